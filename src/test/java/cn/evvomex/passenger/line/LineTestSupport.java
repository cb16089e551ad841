package cn.evvomex.passenger.line;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.bean.LatLngEntity;

/** What the carpool and parcel tests share: the home screen's tabs, destinations, pickers and orders placed beforehand. */
abstract class LineTestSupport extends TestSupport {

    /** Tianfu Square (天府广场) in 成都, next to the located start, and two line ends. */
    static final double[] DEYANG = {31.1400, 104.3990};
    static final double[] CHONGQING = {29.6107, 106.5515};

    static final String TEL = "13822220007";

    static Store.User signIn() {
        return signIn(TEL);
    }

    /** The home screen, logged in, on a tab whose fragment has located its start. */
    static <T extends Fragment> T homeTab(int tab, Class<T> type) {
        signIn();
        HomepageActivity home = start(HomepageActivity.class);
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(tab).select();
        settle();
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                waitFor(() -> ((TextView) fragment.getView().findViewById(R.id.tv_start_name)).length() > 0);
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The result a destination picker hands back for a place. */
    static Intent destination(double[] point, String name, String city) {
        Intent data = new Intent();
        data.putExtra("latLngEntity", new LatLngEntity(point[0], point[1]));
        data.putExtra("addressName", name);
        data.putExtra("mCityName", city);
        data.putExtra("address", name);
        data.putExtra("poi", name);
        return data;
    }

    /** Waits for a dialog shown after the given one that is not a loading one. */
    static void waitForPicker(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
    }

    /** Places an order from 成都 to 德阳 for tomorrow's first slot through the app's client; returns its id. */
    static int placeOrder(String path, String... params) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
        List<String> form = new ArrayList<>(Arrays.asList("lineId", "1", "startName", "天府广场", "startLat", "30.6598",
                "startLng", "104.0723", "endName", "德阳火车站", "endLat", "" + DEYANG[0], "endLng", "" + DEYANG[1],
                "startAppointment", day + " 08:00", "endAppointment", day + " 10:00"));
        form.addAll(Arrays.asList(params));
        return publish(path, form.toArray(new String[0]));
    }
}

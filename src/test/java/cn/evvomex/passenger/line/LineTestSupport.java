package cn.evvomex.passenger.line;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.Store;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.OrderIdRESP;

import static org.robolectric.Shadows.shadowOf;

/** What the carpool and parcel tests share: the home screen's tabs, destinations, pickers and orders placed beforehand. */
abstract class LineTestSupport extends TestSupport {

    /** Tianfu Square (天府广场) in 成都, next to the located start, and two line ends. */
    static final double[] DEYANG = {31.1400, 104.3990};
    static final double[] CHONGQING = {29.6107, 106.5515};

    static final String TEL = "13822220007";

    /** Logs a user in; the screens the start opened are no business of the tests. */
    static Store.User signIn() {
        return signIn(TEL);
    }

    static Store.User signIn(String tel) {
        Store.User user = login(tel);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return user;
    }

    /**
     * Clicks a view with the main looper run before and after: ButterKnife lets one click through
     * until a task it posts has run, and its gate is shared by every screen.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Sets the wheels of the dialog shown last (a picker or a confirmation) and presses its confirm button. */
    static void confirm(int... wheels) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < wheels.length; i++) {
            pickers.get(i).setValue(wheels[i]);
        }
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /** Waits for a dialog shown after the given one that is not a loading one. */
    static void waitForPicker(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Tells the open screens that an order moved on, as the push receiver does. */
    static void statusChanged() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("cn.evvomex.passenger.order.status.change.broadcast"));
    }

    /** Places an order from 成都 to 德阳 for tomorrow's first slot through the app's client; returns its id. */
    static int placeOrder(String path, String... params) {
        Map<String, String> form = new HashMap<>();
        form.put("lineId", "1");
        form.put("startName", "天府广场");
        form.put("startLat", "30.6598");
        form.put("startLng", "104.0723");
        form.put("endName", "德阳火车站");
        form.put("endLat", "" + DEYANG[0]);
        form.put("endLng", "" + DEYANG[1]);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
        form.put("startAppointment", day + " 08:00");
        form.put("endAppointment", day + " 10:00");
        for (int i = 0; i < params.length; i += 2) {
            form.put(params[i], params[i + 1]);
        }
        AtomicReference<Object> reply = new AtomicReference<>();
        ApiClient.getInstance(null).request("http://api.example:80/" + path, 2, form, OrderIdRESP.class, new ResultCallback<OrderIdRESP>() {
            @Override
            public void onSuccess(OrderIdRESP response) {
                reply.set(response.getResultObject());
            }

            @Override
            public void onFailure(String msg) {
                reply.set(msg);
            }
        });
        waitFor(() -> reply.get() != null);
        cn.evvomex.passenger.bean.ResultOrderId id = (cn.evvomex.passenger.bean.ResultOrderId) reply.get();
        return id.getLineOrderId() + id.getExpressOrderId();
    }
}

// Stand-in for the Baidu location SDK's LocationClient (a device): it reports the position set by the Java
// system properties baidu.location.lat / baidu.location.lng (default 30.6586, 104.0647, Chengdu city
// centre), with baidu.location.city / baidu.location.addr as its address when the option asks for one.
// A lat or lng that is no number gives a failed fix (TypeCriteriaException, coordinates 0). Fixes go to the
// registered listeners on the main thread: one right after start(), then one every scanSpan ms when
// scanSpan >= 1000, until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        try {
            location.latitude = Double.parseDouble(System.getProperty("baidu.location.lat", "30.6586"));
            location.longitude = Double.parseDouble(System.getProperty("baidu.location.lng", "104.0647"));
            location.locType = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            location.radius = option.openGps ? 10f : 40f;
        } catch (NumberFormatException e) {
            location.latitude = 0;
            location.longitude = 0;
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        if (option.isNeedAddress) {
            location.city = System.getProperty("baidu.location.city", "成都市");
            location.addrStr = System.getProperty("baidu.location.addr", "四川省成都市青羊区人民南路一段");
        }
        return location;
    }
}

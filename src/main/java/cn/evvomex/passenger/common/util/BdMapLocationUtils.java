/*
 * Singleton that runs a single Baidu location fix and reports it to a listener. Each call to
 * startLocation builds its own LocationClient on the application context, and the client stops
 * itself on the first result, so concurrent calls do not share a client. A GPS or network fix
 * passes its real coordinates; any other result type still invokes the listener, but with latitude
 * and longitude both set to 0.
 */
package cn.evvomex.passenger.common.util;

import cn.evvomex.passenger.application.BPCApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度单次定位工具类
 */
public class BdMapLocationUtils {

    private static BdMapLocationUtils instance;

    private BdMapLocationUtils() {
    }

    public static synchronized BdMapLocationUtils getInstance() {
        if (instance == null) {
            instance = new BdMapLocationUtils();
        }
        return instance;
    }

    /**
     * 定位一次，结果在主线程回调；定位失败时经纬度为0
     *
     * @param listener    回调 (城市, 纬度, 经度, 地址, 原始定位)
     * @param needAddress 是否需要城市和地址，为false时两者为null
     */
    public void startLocation(final BdLocationSuccessListener listener, boolean needAddress) {
        // Uses the application instance rather than an Activity, so the client does not hold a
        // page in memory.
        final LocationClient client = new LocationClient(BPCApplication.getInstance());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests Baidu's bd09ll coordinate type, which matches the coordinates the Baidu map
        // overlays in this app draw with.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(needAddress);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first callback makes this a one-shot fix; without it the client
                // would keep delivering updates.
                client.stop();
                int type = location.getLocType();
                // Only these two location types count as success.
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    listener.locationResult(location.getCity(), location.getLatitude(), location.getLongitude(),
                            location.getAddrStr(), location);
                } else {
                    // City and address are still passed on, so they may be set even when the
                    // coordinates are reported as 0.
                    listener.locationResult(location.getCity(), 0, 0, location.getAddrStr(), location);
                }
            }
        });
        client.start();
    }

    public interface BdLocationSuccessListener {
        void locationResult(String city, double lat, double lng, String addrStr, BDLocation location);
    }
}

/*
 * Sets up process-wide services when the app starts and exposes the single instance through a
 * static getter. It also holds the current city and the Baidu trace client and trace object shared
 * with other code. Startup initializes the GreenDao database, the image loader with default
 * settings and the API session before creating the trace objects.
 */
package cn.evvomex.passenger.application;

import android.app.Application;
import android.provider.Settings;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.net.ApiClient;

/**
 * 应用入口：初始化数据库、图片加载、网络会话和鹰眼轨迹
 */
public class BPCApplication extends Application {

    /** 鹰眼轨迹服务ID（百度鹰眼控制台创建的 service） */
    private static final long TRACE_SERVICE_ID = 0L;

    private static BPCApplication instance;

    /** 当前定位城市 */
    private String cityName;

    /** 鹰眼轨迹 */
    public Trace trace;
    public LBSTraceClient traceClient;
    public boolean isTraceStarted = false;
    public boolean isGatherStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        GreenDaoDBUtil.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ApiClient.initSession();
        traceClient = new LBSTraceClient(getApplicationContext());
        trace = new Trace(TRACE_SERVICE_ID, entityName());
    }

    public static BPCApplication getInstance() {
        return instance;
    }

    public void setCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

    /** 轨迹对象，停止轨迹后（trace 置空）重新创建 */
    public Trace getTrace() {
        // The trace field is public, so other code may set it to null; this recreates it with the
        // same service ID and device-based entity name.
        if (trace == null) {
            trace = new Trace(TRACE_SERVICE_ID, entityName());
        }
        return trace;
    }

    /** 轨迹实体名：本机的设备ID */
    private String entityName() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

/*
 * Reads this app's own version name and code from the PackageManager and wraps them in a small
 * AppInfo value. getAppInfo returns null if the lookup fails, so callers must check for null.
 */
package cn.evvomex.passenger.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /** 当前应用的版本信息，取不到时返回 null */
    public static AppInfo getAppInfo(Context context) {
        try {
            // Flags 0 requests no extra details; version name and code are always filled in.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.versionName, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Has no setters, so an AppInfo keeps its values once built.
     */
    public static class AppInfo {

        private String versionName;
        private int versionCode;

        public AppInfo(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}

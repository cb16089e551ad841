/*
 * Static get and put helpers over a single private SharedPreferences file. Missing strings read as
 * null and missing ints as 0, unless a default is passed.
 */
package cn.evvomex.passenger.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具
 */
public class SPUtils {

    private static final String FILE_NAME = "bpc_config";

    /**
     * Looks up the same named file on every call; Android returns the same instance for that name.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** 读取字符串，不存在时返回 null */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /** 读取整数，不存在时返回 0 */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        // Reading a key that was stored as a different type throws ClassCastException.
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}

// Stand-in for Umeng Share's logger com.umeng.socialize.utils.Log; writes to the Android log.
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}

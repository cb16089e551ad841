// Stand-in for the Baidu map SDK's SDKInitializer: the native engine it loads can't run here, so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}

// Stand-in for the Baidu navigation SDK's BaiduNaviCommonModule (the guide screen as a module): there is no
// guidance engine here. Its view is a plain view, it consumes no key events, and going back ends the
// guidance (OnNavigationListener.onNaviGuideEnd).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

public class BaiduNaviCommonModule {

    private final Activity activity;
    private BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = new View(activity);
    }

    public View getView() {
        return view;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }

    public void onBackPressed(boolean isFromDialog) {
        if (listener != null) {
            listener.onNaviGuideEnd();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** Answers in the same bundle under "module.ret" whether the module consumed the request: never here. */
    public boolean setModuleParams(int key, Bundle params) {
        params.putBoolean("module.ret", false);
        return true;
    }
}

// Stand-in for the Baidu navigation SDK's NaviModuleFactory: hands out the stand-in guide module.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {

    private static final NaviModuleFactory MANAGER = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return MANAGER;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleName, Activity activity, int type,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}

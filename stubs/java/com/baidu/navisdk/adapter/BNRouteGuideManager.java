// Stand-in for the Baidu navigation SDK's BNRouteGuideManager: there is no guidance engine here. The guide
// view is a plain view, the customised layer and end node are only kept, and going back ends the guidance
// (OnNavigationListener.onNaviGuideEnd).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();

    private OnNavigationListener listener;
    private List<CustomizedLayerItem> layerItems = new ArrayList<>();
    private boolean layerShown;
    private BNRoutePlanNode endNode;

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        final double longitude;
        final double latitude;
        final BNRoutePlanNode.CoordinateType coordinateType;
        final Drawable icon;
        final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new View(activity);
    }

    /**
     * This is empty here, as are onResume, onPause, onStop and onConfigurationChanged. In the SDK,
     * these lifecycle calls drive the guidance engine and its view.
     */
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

    public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
        endNode = node;
        // This always returns true here, and no new route is planned to the new end.
        return true;
    }

    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems = new ArrayList<>(items);
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
    }
}

// Stand-in for the Baidu map SDK's UiSettings: remembers the gesture switches; there are no gestures to switch here.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}

/*
 * Static helpers to open the phone dialer with a number, and to place a popup next to an anchor
 * view, flipping it above when the space below is too small.
 */
package cn.evvomex.passenger.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨号和弹窗位置计算
 */
public class PhoneUtils {

    /** 打开拨号界面 */
    public static void dial(Activity activity, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        activity.startActivity(intent);
    }

    /**
     * 计算弹窗显示位置：默认在 anchor 下方，下方空间不够时显示在上方
     *
     * @return {x, y} 屏幕坐标
     */
    public static int[] calculatePopWindowPos(View anchor, View contentView) {
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchor.getHeight();
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // UNSPECIFIED lets the content report its natural height before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int[] windowPos = new int[2];
        windowPos[0] = anchorLoc[0];
        // Example: screen height 1920, anchor top 1500, anchor height 100 and window height 400
        // leave 320 below, which is less than 400, so y = 1500 - 400 = 1100. An anchor near the
        // top can therefore yield a negative y.
        if (screenHeight - anchorLoc[1] - anchorHeight < windowHeight) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}

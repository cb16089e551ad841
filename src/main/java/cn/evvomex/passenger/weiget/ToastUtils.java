/*
 * Shows toasts through one shared Toast and one content view, both created lazily from the context
 * of the first call. Every public method passes an application context to a private showToast,
 * which sets the text and duration on the shared toast and shows it, so quick calls update one
 * toast instead of stacking new ones. Any exception while showing is caught and printed.
 */
package cn.evvomex.passenger.weiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.evvomex.passenger.R;

/**
 * description ：Toast 工具类
 */
public class ToastUtils {
    /**
     * Static state reused by every call; the public methods pass the application context, so these
     * references are not tied to an activity.
     */
    private static Toast toast;
    private static View toastView;

    private ToastUtils() {

    }

    @SuppressLint("ShowToast")
    private static void prepareToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        if (toastView == null) {
            // A toast built with new Toast has no view of its own; the view from makeText carries
            // the message text view that setText needs.
            toastView = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        }
        toast.setView(toastView);
    }

    public static void showShort(final Context context, final CharSequence message) {
        // Only this overload lets a null context through, passing null on; the other overloads
        // call getApplicationContext on their context directly.
        showToast(context == null ? null : context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, final int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(final Context context, final CharSequence message) {
        showToast(context.getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, final int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_LONG);

    }

    /**
     * 程序异常Toast
     */
    public static void showError(final Context context, final CharSequence message) {
        // Shows the error_intent_parameter string, a "-" and the given message, with long
        // duration.
        showToast(context.getApplicationContext(), context.getResources().getString(R.string.error_intent_parameter) + "-" + message, Toast.LENGTH_LONG);
    }

    private static void showToast(final Context context, final CharSequence message, final int duration) {
        // A failure here, such as a null context on first use, is printed and no toast is shown.
        try {
            prepareToast(context);
            toast.setText(message);
            toast.setDuration(duration);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void showToast(Context context, final int resId, final int duration) {
        // Resource id 0 is never a valid id, so such a call shows nothing.
        if (resId != 0) {
            try {
                prepareToast(context);
                toast.setText(resId);
                toast.setDuration(duration);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

/*
 * Builds and shows a two-button AlertDialog from resource ids or strings, and reports the user's
 * choice to a CompletionListener through onComplete or onCancel. The public showDialog overloads
 * pass straight to a private showDialogInternal of matching parameter types, and all three
 * internal overloads run the same steps, differing only in whether title and message are resource
 * ids or text. A null button label falls back to 确定 or 取消. The static dialogShowing flag is set
 * once a dialog is shown and cleared in the button handlers.
 */
package cn.evvomex.passenger.weiget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.evvomex.passenger.callback.CompletionListener;

/**
 * description ：系统弹窗组件
 */
public class DialogUtils {

    /**
     * One flag shared by every dialog from this class: it turns true after show and false only
     * when one of the two buttons is clicked, so a second dialog just sets it again.
     */
    public static boolean dialogShowing = false;

    /**
     * 展示弹窗
     *
     * @param context
     * @param title   标题resId
     * @param message 内容resId
     */
    public static void showDialog(Context context, int title, int message, boolean cancelable, String cancelTest, String completeTest, CompletionListener listener) {
        // Both arguments are ints, so this resolves to the resource-id overload of
        // showDialogInternal.
        showDialogInternal(context, title, message, cancelable, cancelTest, completeTest, listener);
    }

    /**
     * 展示弹窗
     *
     * @param context
     * @param title   标题string
     * @param message 内容string
     */
    public static void showDialog(Context context, String title, String message, boolean cancelable, String cancelTest, String completeTest, CompletionListener listener) {
        // Both arguments are Strings, so this resolves to the text overload of showDialogInternal.
        showDialogInternal(context, title, message, cancelable, cancelTest, completeTest, listener);
    }

    /**
     * The listener must be non-null, because both button handlers call it without a check.
     */
    private static void showDialogInternal(Context context, int title, int message, boolean cancelable, String cancelTest, String completeTest, final CompletionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancelable false the back key and outside touches do not close the dialog, so the
        // user has to press one of the buttons.
        builder.setCancelable(cancelable);

        builder.setTitle(title);
        builder.setMessage(message);
        // Only null is replaced; an empty string is kept and gives a button with no label.
        if (completeTest == null)
            completeTest = "确定";
        if (cancelTest == null) {
            cancelTest = "取消";
        }
        builder.setNegativeButton(cancelTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is cleared before the listener runs, so the listener already sees
                // dialogShowing as false.
                dialogShowing = false;
                listener.onCancel();
            }
        });

        builder.setPositiveButton(completeTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShowing = false;
                listener.onComplete();
            }
        });

        builder.show();
        // Set after show returns; show is called on the builder, so no dialog reference is kept
        // here.
        dialogShowing = true;

    }

    /**
     * Same steps as the resource-id version, with title and message given as text.
     */
    private static void showDialogInternal(Context context, String title, String message, boolean cancelable, String cancelTest, String completeTest, final CompletionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        builder.setTitle(title);
        builder.setMessage(message);
        if (completeTest == null)
            completeTest = "确定";
        if (cancelTest == null) {
            cancelTest = "取消";
        }
        builder.setNegativeButton(cancelTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShowing = false;
                listener.onCancel();
            }
        });

        builder.setPositiveButton(completeTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShowing = false;
                listener.onComplete();
            }
        });

        builder.show();
        dialogShowing = true;

    }

    /**
     * Same steps again, with a resource-id title and a text message.
     */
    private static void showDialogInternal(Context context, int title, String message, boolean cancelable, String cancelTest, String completeTest, final CompletionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        builder.setTitle(title);
        builder.setMessage(message);
        if (completeTest == null)
            completeTest = "确定";
        if (cancelTest == null) {
            cancelTest = "取消";
        }
        builder.setNegativeButton(cancelTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShowing = false;
                listener.onCancel();
            }
        });

        builder.setPositiveButton(completeTest, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogShowing = false;
                listener.onComplete();
            }
        });

        builder.show();
        dialogShowing = true;

    }

}

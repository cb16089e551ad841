/*
 * A ProgressDialog that swaps in the progress_dialog_internet layout and shows a message in its
 * progress_msg view. The message passed to a constructor is applied in onCreate, and updateMessage
 * changes it afterwards through the messageView reference found there. onTouchEvent is overridden
 * to return false without passing the event to the base dialog.
 */
package cn.evvomex.passenger.weiget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvomex.passenger.R;

/**
 *  description ：系统进度组件
 */
public class LoadingDialog extends ProgressDialog {

    private Context context;

    private String message;

    /**
     * Set only in onCreate, so updateMessage must not be called before the dialog has been
     * created, or this is still null.
     */
    TextView messageView;

    private ImageView imageView;

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        this.context = context;
    }

    public LoadingDialog(Context context, String message, boolean isCancelable) {
        super(context);
        this.message = message;
    }

    public LoadingDialog(Context context, String message, boolean isCancelable, View.OnClickListener clickListener) {
        super(context);
        this.message = message;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog_internet);
        messageView = (TextView) findViewById(R.id.progress_msg);
        // An empty message leaves the layout's own text in the view.
        if (!"".equals(message)) {
            TextView textView = (TextView) findViewById(R.id.progress_msg);
            textView.setText(message);
        }

    }

    public void updateMessage(String message) {
        // Forces the view visible before the new text is set.
        this.messageView.setVisibility(View.VISIBLE);
        this.messageView.setText(message);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        // Thin wrapper that registers the listener through the dialog's own setOnDismissListener.
        this.setOnDismissListener(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super skips Dialog's own touch handling, which is where
        // a touch outside the window would cancel it.
        return false;
    }
}

/*
 * Draws a vertical strip of 27 equal rows, A to Z then #, and turns touches on it into letter
 * choices. dispatchTouchEvent maps the touch's y to a row, stores it in choose and calls
 * invalidate; onDraw then paints that row in the highlight colour. Each new row goes once to the
 * listener and to the optional floating TextView, and lifting or cancelling the touch clears both.
 */
package cn.evvomex.passenger.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条，A-Z 和 #
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * 当前选中的字母下标，-1 表示未选中
     */
    private int choose = -1;

    private Paint paint = new Paint();

    /**
     * 显示当前字母的浮层
     */
    private TextView textDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division gives every row the same height and drops any remainder at the bottom;
        // for example, a 540 px view gives 20 px rows.
        int singleHeight = getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#4B90FF") : Color.parseColor("#666666"));
            paint.setAntiAlias(true);
            // Text fills 70% of a row and never drops below 1 px; 20 px rows give 14 px text.
            paint.setTextSize(Math.max(singleHeight * 0.7f, 1f));
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits at the bottom edge of row i, so the glyphs rise into their own
            // row.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset clears colour, size and anti-aliasing, which is why all three are set again on
            // every pass.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Row under the finger: y 250 in a 540 px view gives 250 / 540 * 27 = 12.5, truncated to
        // 12, which is M.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (c != choose && c >= 0 && c < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[c]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Consuming every event keeps the whole gesture, including its up or cancel, coming to
        // this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}

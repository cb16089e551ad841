/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when a touch is released over that icon. All constructors end
 * in the three-argument one, which runs init after super so the drawables from the layout already
 * exist. The focus and text-change callbacks both drive setClearIconVisible, and onTouchEvent only
 * reacts while the icon is in the slot. It also offers a horizontal shake animation.
 */
package cn.evvomex.passenger.weiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import cn.evvomex.passenger.R;

/**
 * description ：带清除功能的 TextEdit
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * The icon is kept here even while hidden, because hiding sets the right slot to null and
     * showing puts this same drawable back.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle attribute as the default style so the view keeps the
        // normal edit-text look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取　clearIcon 的图片
        clearIcon = getCompoundDrawables()[2];
        // If the layout set no right drawable, btn_cancel_input is used instead.
        if (clearIcon == null) {
            clearIcon = android.support.v4.content.ContextCompat.getDrawable(super.getContext(), R.mipmap.btn_cancel_input);
        }

        // setCompoundDrawables uses the drawable's current bounds, so without this the icon would
        // have no size and would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon
                .getIntrinsicHeight());
        // 默认隐藏“清除”图标
        setClearIconVisible(false);
        // 设置焦点改变监听器
        setOnFocusChangeListener(this);
        // 设置内容改变监听器
        addTextChangedListener(this);
    }

    /**
     * 获取屏幕坐标后，进行点击判断，看是否点击到了 clearIcon
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is non-null only while the icon is visible, so taps on the hidden icon's
        // area do nothing special.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit test on x only: for width 400, right padding 20 and icon width 40, a release
                // with 340 < x < 380 clears the text.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon again.
                    this.setText("");
                }
            }
        }

        // The event still reaches the normal EditText handling for cursor and focus.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            // 有焦点的时候，有则显示，没有则隐藏
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // s is the text after the edit, so the icon appears on the first character and disappears
        // when the field becomes empty.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 是否显示clearIcon
     *
     * @param isVisible
     */
    protected void setClearIconVisible(boolean isVisible) {
        Drawable right = isVisible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置晃动动画
     */
    public void startShake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     * @return
     */
    public static Animation createShakeAnimation(int counts) {

        // Moves from 0 to 10 px on x; CycleInterpolator(counts) runs that sine wave counts times
        // within the 1000 ms, so 5 gives five swings in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;

    }

}

/*
 * Counts down on a send-code Button, disabling it and showing the seconds left on each tick, then
 * re-enabling it with a retry label when time runs out. Callers start it with start().
 */
package cn.evvomex.passenger.common.util;

import android.os.CountDownTimer;
import android.widget.Button;

import cn.evvomex.passenger.common.config.ApiConstants;

/**
 * 发送验证码按钮的倒计时
 */
public class TimeCount extends CountDownTimer {

    private final Button button;

    public TimeCount(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, because CountDownTimer fires the first tick right when start()
        // is called.
        button.setEnabled(false);
        // Integer division drops the remainder, so the label rounds the time left down to whole
        // units.
        button.setText(millisUntilFinished / ApiConstants.MILLIS_PER_SECOND + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setEnabled(true);
    }
}

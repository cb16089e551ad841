/*
 * A TextView that counts down days, hours, minutes and seconds, reposting itself as a Runnable
 * every MILLIS_PER_SECOND milliseconds and rewriting its text on each tick. setTimes loads the
 * start value, start begins the loop, and stop clears the running flag so the next run removes
 * pending callbacks and ends. The loop also ends on its own when every unit reaches zero.
 */
package cn.evvomex.passenger.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.evvomex.passenger.common.config.ApiConstants;

/**
 *  description ：倒计时
 */
public class TimerTextView extends TextView implements Runnable {
    private long days, hours, minutes, seconds;
    private boolean running = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs an array of at least four entries in the order days, hours, minutes, seconds; the
     * values are taken as given, without normalizing.
     */
    public void setTimes(long[] times) {
        days = times[0];
        hours = times[1];
        minutes = times[2];
        seconds = times[3];
    }

    private void tick() {
        // tick 1 second
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                minutes = 59;
                hours--;

                if (hours < 0) {
                    hours = 23;
                    days--;
                }
            }
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        // Removing pending callbacks first keeps a second start call from running two loops at
        // once.
        removeCallbacks(this);
        run();
    }

    public void stop() {
        running = false;
    }


    @Override
    public void run() {
        if (running) {
            // Only ticks while some unit is positive, so a zero countdown never goes below zero.
            if (days > 0 || hours > 0 || minutes > 0 || seconds > 0) {
                tick();
            }
            setText("剩余" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒");
            // At zero the flag is cleared and no further run is posted.
            if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                running = false;
            } else {
                postDelayed(this, ApiConstants.MILLIS_PER_SECOND);
            }
        } else {
            // Reached on the first run after stop, which drops any pending callback.
            removeCallbacks(this);
        }
    }

}

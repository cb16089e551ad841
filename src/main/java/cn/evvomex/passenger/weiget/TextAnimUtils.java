/*
 * Animates a number in a TextView counting up from 0 to a target value by showing a precomputed
 * list of rising values at even intervals. setTextWithAnimation builds the list with
 * generateSteps, wraps it in a TextAnimator that reposts itself on the view, and records it in
 * RUNNING. A new call on the same view replaces the entry and removes the old animator's
 * callbacks, so only the newest count runs. Values are shown with two decimals.
 */
package cn.evvomex.passenger.weiget;

import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * description ：价格动画
 */
public class TextAnimUtils {

    /**
     * Weak keys let a view be collected while its entry is still here; the synchronized wrapper
     * guards the map against access from more than one thread.
     */
    private static final Map<TextView, TextAnimator> RUNNING =
            Collections.synchronizedMap(new WeakHashMap<TextView, TextAnimator>());

    public static void setTextWithAnimation(TextView textView, float value) {
        setTextWithAnimation(textView, value, 500);
    }

    public static void setTextWithAnimation(TextView textView, float value, long duration) {
        // Zero skips the animation and shows "0.00" at once.
        if (value == 0) {
            textView.setText(formatFloat(value, 2));
            return;
        }
        long liveTime = duration;
        // Number of steps for the duration: 500 ms gives 0.5 * 100 = 50.
        int delayCount = (int) (liveTime / 1000.0F * TICKS_PER_SECOND);
        Float[] formatValues = generateSteps(value, delayCount);
        TextAnimator animator = new TextAnimator(textView, formatValues, liveTime);
        // put returns the animator already running on this view, if any; removing its callbacks
        // stops that older count before the new one is posted.
        TextAnimator previous = RUNNING.put(textView, animator);
        if (previous != null) {
            textView.removeCallbacks(previous);
        }
        textView.post(animator);
    }

    private static Float[] generateSteps(float value, int steps) {
        Random random = new Random();
        List<Float> formatValues = new LinkedList<Float>();
        formatValues.add(0.0F);
        float max = value;
        float temp = value;
        float sum = 0;
        while (true) {
            // Each increment is random in [0, 2*value/steps), about value/steps on average; for
            // value 10 and 50 steps that is up to 0.4, averaging 0.2.
            float next = random.nextFloat() * max * 2 / steps;//本次动画的增量值
            next = roundFloat(next, 2);
            System.out.println("next:" + next);
            // Stops at the first increment that would pass the target. Durations under 10 ms give
            // steps 0, which makes next infinite or NaN; that fails this test, so only 0 and the
            // target are shown.
            if (!(temp - next >= 0)) {
                break;
            }
            temp -= next;
            sum = roundFloat(sum + next, 2);
            formatValues.add(sum);
        }
        // The last shown value is the exact target, whatever the rounded sums reached.
        formatValues.add(max);
        return formatValues.toArray(new Float[]{});
    }

    private static final int TICKS_PER_SECOND = 100;

    static class TextAnimator implements Runnable {
        private final TextView textView;
        private Float[] values;
        private long intervalMillis;

        private int index = 0;

        TextAnimator(TextView textView, Float[] values, long liveTime) {
            this.textView = textView;
            this.values = values;
            // Integer division spreads the duration over all values: 500 ms over 52 values gives 9
            // ms per value.
            this.intervalMillis = liveTime / values.length;
        }

        @Override
        public void run() {
            // All values shown: the animator removes its map entry only if it is still the current
            // one, so a newer animator on the same view stays registered.
            if (index > values.length - 1) {
                textView.removeCallbacks(this);
                if (RUNNING.get(textView) == this) {
                    RUNNING.remove(textView);
                }
                return;
            }
            textView.setText(formatFloat(values[index++], 2));
            // Pending copies of this runnable are removed before reposting, so only one tick is
            // ever queued per animator.
            textView.removeCallbacks(this);
            textView.postDelayed(this, intervalMillis);
        }
    }

    public static String formatFloat(float num, int precision) {
        // Uses the default locale, so the decimal separator may be a comma; roundFloat fixes
        // Locale.US because Float.parseFloat only accepts a '.' separator.
        return String.format("%." + precision + "f", num);
    }

    public static float roundFloat(float value, int newScale) {
        // Formats with a '.' decimal separator and parses the text back. Example: 3.14159 with
        // scale 2 gives 3.14.
        return Float.parseFloat(String.format(Locale.US, "%." + newScale + "f", value));
    }

}

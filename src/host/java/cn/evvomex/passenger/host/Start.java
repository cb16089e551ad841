/*
 * The program's start in its host, Robolectric (no test): starts the backend stand-in on loopback,
 * then the app from its launcher SplashActivity (with BPCApplication) through the permission
 * request on to HomepageActivity, and prints what that screen shows.
 */
package cn.evvomex.passenger.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import cn.evvomex.passenger.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's runner supplies the Android environment that the test needs: the application, the
 * main looper and the shadows. That is why main runs this class through JUnit instead of calling
 * start directly.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Runs the single test and prints each failure's stack trace to standard error. The exit
        // status is 0 only when the run succeeded, so a calling script can check it.
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The servers must be listening before the splash screen is set up, since setup runs its
        // lifecycle and any request it sends needs an answer.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these beforehand on the shadow application means the screens' permission checks
        // find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Polls up to 100 times, 50 ms apart (about 5 seconds). Replies come back on background
        // threads and reach the screen only as tasks posted to the main looper, and idling runs
        // those tasks.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
            Thread.sleep(50);
        }
        // Throwing here fails the test, so main exits with 1.
        if (next == null) {
            throw new IllegalStateException("SplashActivity started no screen");
        }
        // The next screen is built from the class named in the started intent, and the intent is
        // passed along so that its extras reach the activity. asSubclass throws if that class is
        // not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs the main looper for about one second (20 rounds of 50 ms) so replies asked for
        // during setup can fill the screen. Unlike the loop above, there is no condition to stop
        // on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Title: " + home.getTitle());
        StringBuilder texts = new StringBuilder();
        // Starting at the decor view gathers the text of the whole window, not only the content
        // layout.
        collect(home.getWindow().getDecorView(), texts);
        System.out.println("Shows:" + texts);
    }

    /**
     * Depth-first, in child order, adding one line for each visible TextView with text, including
     * subclasses such as buttons and edit texts. A view that is not visible is skipped together
     * with its whole subtree, even children marked visible, because the check returns before
     * descending.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

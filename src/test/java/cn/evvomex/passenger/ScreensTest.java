/*
 * Opens every activity the package manager lists for the app with Robolectric's full setup, and
 * gathers each failure instead of stopping at the first.
 */
package cn.evvomex.passenger;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen of the manifest opens: its layout and the resources it uses are there. */
public class ScreensTest extends TestSupport {

    @Test
    public void everyScreenOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("cn.evvomex.passenger", PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : screens) {
            // Catching Throwable also records errors such as missing classes or resources, so one
            // broken screen does not hide the others.
            try {
                Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class)).setup();
            } catch (Throwable e) {
                // The screen name plus the exception keeps each entry readable in the final
                // message.
                failed.add(screen.name + ": " + e);
            }
        }
        // Comparing with an empty list makes the assertion message list every screen that failed,
        // all at once.
        assertEquals(new ArrayList<String>(), failed);
    }
}

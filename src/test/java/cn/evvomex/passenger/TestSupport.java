package cn.evvomex.passenger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import cn.evvomex.passenger.activity.SplashActivity;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend stand-in on loopback, the app's permissions, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
    }

    /**
     * Runs what is left on the main looper: ButterKnife turns clicks back on by a posted message, and
     * one that never runs would leave the next test's clicks ignored.
     */
    @After
    public void finishMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for replies that change nothing a test can wait on. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen an activity started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A request through the app's own client (setup of what another screen makes); fails on a refusal. */
    protected static <T> T post(String path, Class<T> type, String... params) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        AtomicReference<Object> reply = new AtomicReference<>();
        ApiClient.getInstance(null).request("http://api.example:80/" + path, path.contains("upload") ? 3 : 2, map, type,
                new ResultCallback<T>() {
                    @Override
                    public void onSuccess(T response) {
                        reply.set(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        reply.set(new AssertionError(msg));
                    }
                });
        waitFor(() -> reply.get() != null);
        if (reply.get() instanceof AssertionError) {
            throw (AssertionError) reply.get();
        }
        return type.cast(reply.get());
    }

    /**
     * Logs a user in the way the app restores a session at its start: the saved token, then the
     * launcher, which fetches the user and keeps it. Returns the stand-in's record of the user.
     */
    protected static Store.User login(String tel) {
        Store.User user = backend.store.userByTel(tel);
        if (user == null) {
            user = backend.store.addUser(tel, "123456");
        }
        user.token = "token-" + tel;
        SPUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN_ID", user.token);
        start(SplashActivity.class);
        waitFor(() -> GreenDaoDBUtil.queryUser() != null);
        return user;
    }
}

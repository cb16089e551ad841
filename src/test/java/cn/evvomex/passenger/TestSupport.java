package cn.evvomex.passenger;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import cn.evvomex.passenger.activity.SplashActivity;
import cn.evvomex.passenger.bean.ResultOrderId;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.OrderIdRESP;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend stand-in on loopback, the app's permissions, waiting for replies, and what the tests share. */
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

    /** Waits for the activity to start a screen (after a reply) and returns its intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of a screen's pull-to-refresh list. */
    protected static ListView list(Activity screen, int pullToRefreshList) {
        return ((PullToRefreshListView) screen.findViewById(pullToRefreshList)).getRefreshableView();
    }

    /**
     * Clicks a view with the main looper run before and after: ButterKnife lets one click through
     * until a task it posts has run, and its gate is shared by every screen.
     */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the wheels of a dialog (a picker or a confirmation) in their order and presses its confirm button. */
    protected static void confirm(Dialog dialog, int... wheels) {
        List<NumberPicker> pickers = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), pickers);
        for (int i = 0; i < wheels.length; i++) {
            pickers.get(i).setValue(wheels[i]);
        }
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same for the dialog shown last. */
    protected static void confirm(int... wheels) {
        confirm(ShadowDialog.getLatestDialog(), wheels);
    }

    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Tells the open screens that an order moved on, as the push receiver does. */
    protected static void statusChanged() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("cn.evvomex.passenger.order.status.change.broadcast"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request through the app's own client: the parsed reply, or the refusal's message. */
    protected static <T> Object request(String path, Class<T> type, String... params) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        AtomicReference<Object> reply = new AtomicReference<>();
        ApiClient.getInstance(null).request("https://api.example/" + path, path.contains("upload") ? 3 : 2, map, type,
                new ResultCallback<T>() {
                    @Override
                    public void onSuccess(T response) {
                        reply.set(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        reply.set(msg);
                    }
                });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** A request through the app's own client (setup of what another screen makes); fails on a refusal. */
    protected static <T> T post(String path, Class<T> type, String... params) {
        Object reply = request(path, type, params);
        if (reply instanceof String) {
            throw new AssertionError(reply);
        }
        return type.cast(reply);
    }

    /** Publishes an order through the path the app's confirm screen calls; returns its id. */
    protected static int publish(String path, String... params) {
        ResultOrderId id = post(path, OrderIdRESP.class, params).getResultObject();
        return id.getOrderId() + id.getLineOrderId() + id.getExpressOrderId();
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
        // a second login in one test finds the first user stored until this one's reply comes
        waitFor(() -> GreenDaoDBUtil.queryUser() != null && tel.equals(GreenDaoDBUtil.queryUser().getTel()));
        return user;
    }

    /** Logs a user in; the screens the start opened are no business of the test. */
    protected static Store.User signIn(String tel) {
        Store.User user = login(tel);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return user;
    }

    /**
     * Asks for an SMS code the way the screen does (btn_send_sms, then the picture code shown in its
     * dialog) and returns the code the stand-in's SMS gateway sent to the phone.
     */
    protected static String smsCode(Activity screen, String tel) {
        int mark = backend.log().size();
        screen.findViewById(R.id.btn_send_sms).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String picture = lastLine(mark, "picture code ");
        ((EditText) dialog.findViewById(R.id.et_auth_code)).setText(picture.split(" ")[2]);
        dialog.findViewById(R.id.btn_sure).performClick();
        String sms = lastLine(mark, "SMS to " + tel + ": ");
        return sms.substring(sms.length() - 6);
    }

    /** The stand-in's last log line since a mark with this start, once no more such lines come. */
    private static String lastLine(int from, String prefix) {
        waitFor(() -> !lines(from, prefix).isEmpty());
        int seen;
        do {
            seen = lines(from, prefix).size();
            settle();
        } while (lines(from, prefix).size() != seen);
        return lines(from, prefix).get(seen - 1);
    }

    private static List<String> lines(int from, String prefix) {
        List<String> lines = new ArrayList<>();
        for (String line : backend.log().subList(from, backend.log().size())) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }
}

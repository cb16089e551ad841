/*
 * Runs the account flows on real activities against the backend Store. It covers starting through
 * the splash screen with a saved or stale token, the update check, logging in by SMS code or
 * password, registering, resetting a password and logging out. A session lives in three places
 * that the tests check together: the token under TOKEN_ID in shared preferences, the user and
 * cookie rows in the GreenDao database, and the user record in the Store. Most tests type into a
 * screen, click its button, wait for the screen to finish or for a toast, then compare those
 * places. Failure tests check instead that nothing reached the Store.
 */
package cn.evvomex.passenger.home;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.AccountApi;
import backend.Store;
import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.ForgetPasswordActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.LoginActivity;
import cn.evvomex.passenger.activity.RegisterActivity;
import cn.evvomex.passenger.activity.SettingActivity;
import cn.evvomex.passenger.activity.SplashActivity;
import cn.evvomex.passenger.bean.UserBean;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.greendao.gen.DaoMaster;
import cn.evvomex.passenger.greendao.gen.UserConfigTBDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and its session, the update check, the configs, log in, register, reset, log out. */
public class AccountTest extends ScreenTest {

    /**
     * Reads the saved session token. The tests expect an empty string once the app has cleared it
     * and null when nothing was ever written.
     */
    private static String token() {
        return SPUtils.getString(RuntimeEnvironment.getApplication(), "TOKEN_ID");
    }

    /**
     * Waits for the splash screen to start its next activity, requires that activity to be the
     * home screen, and returns the intent so callers can start it.
     */
    private static Intent homeAfter(SplashActivity splash) {
        Intent next = waitForStart(splash);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void savedSessionIsRestoredAtStart() {
        // A token the Store knows, also saved locally, makes a valid saved session.
        Store.User user = backend.store.addUser("13811150001", "123456");
        user.token = "token-13811150001";
        SPUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN_ID", user.token);
        homeAfter(start(SplashActivity.class));
        assertEquals("13811150001", GreenDaoDBUtil.queryUser().getTel());
        assertFalse(backend.askedInClear("user/info.json"));
    }

    @Test
    public void staleTokenClearsTheLocalData() {
        // A local user plus a token the Store does not know; starting the app must wipe both.
        UserBean old = new UserBean();
        old.setUserId(1);
        old.setTel("13811150002");
        GreenDaoDBUtil.insertUser(old);
        SPUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN_ID", "stale-token");
        homeAfter(start(SplashActivity.class));
        assertNull(GreenDaoDBUtil.queryUser());
        // An empty string rather than the stale value shows the app wrote a cleared token.
        assertEquals("", token());
    }

    @Test
    public void updateCheckOffersANewerVersionAndSaysWhenThereIsNone() {
        SettingActivity setting = start(SettingActivity.class);
        // A version entry with code 2 and no forced update is offered to the user. The package
        // bytes served at its url then fail the app's signature check.
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("code", 2);
        version.put("log", "修复已知问题");
        version.put("url", "/download/passenger-2.apk");
        version.put("mustUpdate", false);
        byte[] apk = "a package not signed like the app".getBytes();
        // AccountApi's collections are static and shared by every test, so the finally block
        // removes both entries even when an assertion fails.
        AccountApi.versions.add(version);
        AccountApi.packages.put("/download/passenger-2.apk", apk);
        try {
            setting.findViewById(R.id.tv_update).performClick();
            waitFor(() -> dialogWith("有新版本更新啦!") != null);
            assertNotNull(dialogWith("修复已知问题"));

            // 立即更新: the whole package is downloaded, then the app's signature check refuses it
            confirm(dialogWith("有新版本更新啦!"));
            // Confirming the offer brings up a progress dialog that tracks the download.
            ProgressDialog download = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !download.isShowing());
            assertTrue(backend.log().contains("package download/passenger-2.apk served, " + apk.length + " bytes"));
            // Progress 100 and the logged byte count show the whole package arrived before it was
            // refused; afterwards no file is left and no activity is started.
            assertEquals(100, download.getProgress());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "CarpoolAutoUpdate/carpool_passenger.apk").exists());
            assertNull(shadowOf(setting).getNextStartedActivity());
        } finally {
            AccountApi.versions.remove(version);
            AccountApi.packages.remove("/download/passenger-2.apk");
        }
        // With the entry removed, the same click finds nothing newer.
        setting.findViewById(R.id.tv_update).performClick();
        waitFor(() -> "恭喜您当前版本为最新版本!".equals(toast()));
        assertNull(dialogWith("有新版本更新啦!"));
    }

    @Test
    public void registerScreenReachedFromTheHomeSyncsTheUserConfigs() {
        // The home screen is started with the intent the splash screen produced.
        HomepageActivity home = start(HomepageActivity.class, homeAfter(start(SplashActivity.class)));
        // Waits until the home screen has stored its cookie before moving on to login.
        waitFor(() -> GreenDaoDBUtil.queryCookie() != null);
        home.findViewById(R.id.ll_user_info).performClick();
        LoginActivity login = start(LoginActivity.class, nextStarted(home));
        login.findViewById(R.id.tv_register).performClick();
        start(RegisterActivity.class, nextStarted(login));
        // Opens a session on the app's bpc.db to read the configs the screens stored. Two are
        // expected, and the first holds the phone number checked.
        UserConfigTBDao configs = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "bpc.db").getUserConfigTBDao();
        waitFor(() -> configs.count() == 2);
        assertEquals("02812345678", configs.loadAll().get(0).getCfgValue());
    }

    @Test
    public void newUserLogsInWithAnSmsCodeAndSetsAPassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, "13811150003");
        type(login, R.id.et_sms_code, smsCode(login, "13811150003"));
        login.findViewById(R.id.btn_login).performClick();
        // An unknown number logging in by code has no password yet, so a dialog with a password
        // field follows.
        waitFor(() -> dialogWith(R.id.et_password) != null);
        Dialog dialog = dialogWith(R.id.et_password);
        ((android.widget.EditText) dialog.findViewById(R.id.et_password)).setText("654321");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(login::isFinishing);
        assertEquals("13811150003", GreenDaoDBUtil.queryUser().getTel());
        assertEquals("654321", backend.store.userByTel("13811150003").password);
        // The locally saved token must equal the one the Store gave the user, and the number is
        // kept under tel.
        assertEquals(backend.store.userByTel("13811150003").token, token());
        assertEquals("13811150003", SPUtils.getString(login, "tel"));
    }

    @Test
    public void userLogsInWithAPassword() {
        backend.store.addUser("13811150004", "pass1234");
        LoginActivity login = start(LoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tab)).getTabAt(1).select();
        type(login, R.id.et_phone_number, "13811150004");
        type(login, R.id.et_password, "pass1234");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("13811150004", GreenDaoDBUtil.queryUser().getTel());
        assertEquals(backend.store.userByTel("13811150004").token, token());
        assertFalse(backend.askedInClear("author/authorize.json"));
    }

    @Test
    public void userRegisters() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone_number, "13811150005");
        type(register, R.id.et_sms_code, smsCode(register, "13811150005"));
        type(register, R.id.et_password, "reg12345");
        type(register, R.id.et_extension_code, "FRIEND1");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        assertEquals("恭喜您,注册成功", toast());
        assertEquals("reg12345", backend.store.userByTel("13811150005").password);
        // The extension code typed in is stored with the new user.
        assertEquals("FRIEND1", backend.store.userByTel("13811150005").extensionCode);
    }

    @Test
    public void userResetsAForgottenPassword() {
        backend.store.addUser("13811150006", "old12345");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.et_phone_number, "13811150006");
        type(forget, R.id.et_sms_code, smsCode(forget, "13811150006"));
        type(forget, R.id.et_password, "new12345");
        forget.findViewById(R.id.btn_ok).performClick();
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("new12345", backend.store.userByTel("13811150006").password);
        assertFalse(backend.askedInClear("modifyUserPwd.json"));
    }

    @Test
    public void userLogsOut() {
        login("13811150007");
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.tv_exit).performClick();
        // Logging out needs confirming in a dialog; after that the screen finishes and the user,
        // cookie and token are all cleared.
        confirm(dialogWith("确定要退出登陆?"));
        assertTrue(setting.isFinishing());
        assertNull(GreenDaoDBUtil.queryUser());
        assertNull(GreenDaoDBUtil.queryCookie());
        assertEquals("", token());
    }

    /** Inputs the screens check themselves: each shows the screen's own message and nothing goes to the server. */
    @Test
    public void wrongInputsShowTheScreensOwnMessageAndSendNothing() {
        // Each step leaves one field missing or wrong and settles the looper before reading the
        // toast.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, "13811150008");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("请输入短信验证码", toast());

        ((TabLayout) login.findViewById(R.id.tab)).getTabAt(1).select();
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // On the password tab, an empty password field is rejected first.
        assertEquals("请输入6到16位密码", toast());

        // Seven digits fail the phone check even when the password length is valid.
        type(login, R.id.et_phone_number, "1381115");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertEquals("请输入正确的手机号码", toast());

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone_number, "13811150008");
        type(register, R.id.et_password, "123456");
        register.findViewById(R.id.btn_register).performClick();
        settle();
        assertEquals("请输入短信验证码", toast());

        // The SMS button opens a dialog, and confirming that dialog empty gives its own message.
        register.findViewById(R.id.btn_send_sms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("请输入验证码!", toast());
        assertNull(backend.store.userByTel("13811150008"));
        // Null here, unlike the empty string after logout, shows no session was ever saved.
        assertNull(token());
    }

    @Test
    public void refusedPermissionsStillLeadToTheHomeScreen() {
        // All four permissions are denied before the splash screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The result is delivered by hand under request code 101, with every permission denied.
        splash.onRequestPermissionsResult(101, asked, refused);
        homeAfter(splash);
        // Startup still reaches the home screen, and a toast reports the refusal.
        assertEquals("无法获得必要的系统授权信息", toast());
    }

    @Test
    public void refusedPasswordOnAScreenWithoutACaptchaShowsTheMessage() {
        // The code is requested on one login screen and then used on a second, freshly started
        // one.
        LoginActivity asking = start(LoginActivity.class);
        type(asking, R.id.et_phone_number, "13811150009");
        String code = smsCode(asking, "13811150009");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, "13811150009");
        type(login, R.id.et_sms_code, code);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> dialogWith(R.id.et_password) != null);
        Dialog dialog = dialogWith(R.id.et_password);
        // The phone field is changed to another number after the code check. The server then
        // refuses the password, and the first number's Store record keeps no password.
        type(login, R.id.et_phone_number, "13811150010");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("654321");
        dialog.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "手机号与登录用户不符".equals(toast()));
        assertNull(backend.store.userByTel("13811150009").password);
    }
}

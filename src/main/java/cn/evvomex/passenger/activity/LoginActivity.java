/*
 * Drives a sign-in screen with two tabs: tab 0 signs in with a phone number and SMS code, tab 1
 * with a phone number and password. An SMS code is requested through a captcha dialog, and a
 * countdown on the send button starts once the server accepts. SMS login either opens a
 * set-password dialog for a new user or loads the user's profile, while password login chains an
 * authorize call, a token exchange and the profile load. Each successful path ends in
 * handleUserInfo, which saves the user and closes the activity. currentTab, captchaImage and the
 * shared loading indicator tie these steps together.
 */
package cn.evvomex.passenger.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.QuickLoginInfoBean;
import cn.evvomex.passenger.bean.UserBean;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.RegularUtils;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.common.util.TimeCount;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AuthorizeRESP;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.QuickLoginRESP;
import cn.evvomex.passenger.net.response.UserRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.btn_send_sms)
    Button btnSendSms;
    @Bind(R.id.rl_sms_code)
    RelativeLayout rlSmsCode;
    @Bind(R.id.til_password)
    TextInputLayout tilPassword;
    @Bind(R.id.ll_wx)
    LinearLayout llWx;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    /**
     * Position of the selected tab: 0 shows the SMS-code fields and makes btn_login call
     * loginWithSmsCode, 1 shows the password fields and calls loginWithPassword.
     */
    private int currentTab = 0;
    /**
     * Built once in onCreate around btnSendSms and started only after the server accepts an SMS
     * code request.
     */
    private TimeCount timeCount;
    /**
     * Image view of the most recently opened captcha dialog; loadCaptcha always draws into it, and
     * it stays null until the first captcha dialog is shown.
     */
    private ImageView captchaImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the bound ids resolve, and precede every use of the bound
        // fields below.
        ButterKnife.bind(this);
        toolbar.setTitle("欢迎使用示例出行-一路畅行");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the password field feeds the watcher that toggles btnLogin's enabled state.
        etPassword.addTextChangedListener(new LoginButtonWatcher());
        // Prefills the phone number saved by the last successful sign-in; an exception only prints
        // its trace and leaves the field empty.
        try {
            String tel = SPUtils.getString(this, "tel");
            if (tel != null && !"".equals(tel)) {
                etPhoneNumber.setText(tel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timeCount = new TimeCount(ApiConstants.MILLIS_PER_MINUTE, ApiConstants.MILLIS_PER_SECOND, btnSendSms);
        // The first tab is selected before the tab listener is attached, so updateTabViews must be
        // called here to show the fields for tab 0.
        setupTabs();
        updateTabViews();
    }


    private void setupTabs() {
        tab.setTabMode(TabLayout.MODE_FIXED);
        // Passing true selects this tab as it is added, which matches currentTab's initial 0.
        tab.addTab(tab.newTab().setText(R.string.login_phone_number), true);
        tab.addTab(tab.newTab().setText(R.string.login_password));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order the tabs were added: 0 for SMS code, 1 for password.
                currentTab = tab.getPosition();
                updateTabViews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void updateTabViews() {
        // A position other than 0 or 1 leaves every visibility unchanged.
        switch (currentTab) {
            case 0:
                // The SMS tab hides the password field, the llWx row and the register link, and
                // shows the SMS-code row with its send button.
                tilPassword.setVisibility(View.GONE);
                llWx.setVisibility(View.GONE);
                rlSmsCode.setVisibility(View.VISIBLE);
                tvRegister.setVisibility(View.GONE);
                break;
            case 1:
                tilPassword.setVisibility(View.VISIBLE);
                rlSmsCode.setVisibility(View.GONE);
                llWx.setVisibility(View.VISIBLE);
                tvRegister.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_send_sms, R.id.tv_forget_pwd, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                showCaptchaDialog();
                break;
            case R.id.btn_login:
                // The same button signs in either way; currentTab decides which request is built.
                switch (currentTab) {
                    case 0:
                        loginWithSmsCode();
                        break;
                    case 1:
                        loginWithPassword();
                        break;
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void loginWithSmsCode() {
        // The loading indicator appears before validation, so every early return below has to
        // dismiss it again.
        showLoading("登录中...");
        if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
            dismissLoading();
            return;
        } else if (TextUtils.isEmpty(etSmsCode.getText())) {
            Toast.makeText(this, getString(R.string.error_invalid_sms_code), Toast.LENGTH_SHORT).show();
            dismissLoading();
            return;
        }
        // The entered SMS code is sent under both securityCode and code.
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("tel", etPhoneNumber.getText().toString().trim());
        params.put("securityCode", etSmsCode.getText().toString().trim());
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", "http://www.service.example/");
        params.put("code", etSmsCode.getText().toString().trim());
        ApiClient.getInstance(this).request("https://p.service.example//author/sms/login.json", 2, params, QuickLoginRESP.class, new ResultCallback<QuickLoginRESP>() {
            @Override
            public void onSuccess(QuickLoginRESP response) {
                dismissLoading();
                // A null info object ends the flow with the indicator hidden and no message shown.
                QuickLoginInfoBean quickLoginInfoBean = response.getResultObject().getInfo();
                if (quickLoginInfoBean != null) {
                    String tokenId = quickLoginInfoBean.getToken();
                    // The token is saved before the profile is fetched, so it stays stored even if
                    // that later request fails.
                    SPUtils.putString(LoginActivity.this, "TOKEN_ID", tokenId);
                    // A new user must set a password first; that dialog's success also ends in
                    // handleUserInfo.
                    if (quickLoginInfoBean.isIsNewUser()) {
                        showSetPasswordDialog();
                    } else {
                        fetchUserInfo(tokenId);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoading();
                ToastUtils.showShort(LoginActivity.this, errMsg);
            }
        });

    }

    /**
     * Runs three requests in sequence (authorize, then fetchAccessToken, then fetchUserInfo), each
     * started from the previous one's success.
     */
    protected void loginWithPassword() {
        showLoading("登录中...");
        if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
            dismissLoading();
            return;
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            Toast.makeText(this, getString(R.string.error_invalid_password), Toast.LENGTH_SHORT).show();
            dismissLoading();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("response_type", "code");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("phone", etPhoneNumber.getText().toString());
        params.put("password", etPassword.getText().toString());
        ApiClient.getInstance(this).request("https://p.service.example/author/authorize.json",
                2, params, AuthorizeRESP.class, new ResultCallback<AuthorizeRESP>() {
                    @Override
                    public void onSuccess(AuthorizeRESP response) {
                        // The loading indicator stays visible across the chained requests; only a
                        // failure or handleUserInfo hides it.
                        fetchAccessToken(response.getResultObject().getCode());
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        ToastUtils.showShort(LoginActivity.this, errMsg);
                    }
                });

    }

    /**
     * 用授权码换取令牌
     */
    protected void fetchAccessToken(String code) {
        // Exchanges the authorization code from loginWithPassword for a token, stores it under the
        // same key the SMS path uses, then loads the profile.
        HashMap<String, String> params = new HashMap<>();
        params.put("grant_type", "authorization_code");
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("code", code);
        params.put("redirect_uri", "http://www.service.example/");
        ApiClient.getInstance(this).request("https://p.service.example/author/accessToken.json", 2,
                params, AuthorizeRESP.class, new ResultCallback<AuthorizeRESP>() {
                    @Override
                    public void onSuccess(AuthorizeRESP response) {
                        String token = response.getResultObject().getToken();
                        SPUtils.putString(LoginActivity.this, "TOKEN_ID", token);
                        fetchUserInfo(token);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        ToastUtils.showShort(LoginActivity.this, errMsg);
                    }
                });

    }

    /**
     * Shared by both sign-in paths; the loading indicator shown earlier is still up and is hidden
     * by handleUserInfo or by the failure branch.
     */
    private void fetchUserInfo(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiClient.getInstance(this).request("https://p.service.example/user/info.json", 2, params,
                UserRESP.class, new ResultCallback<UserRESP>() {
                    @Override
                    public void onSuccess(UserRESP response) {
                        handleUserInfo(response);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        ToastUtils.showShort(LoginActivity.this, errMsg);
                    }
                });
    }

    /**
     * Called from fetchUserInfo and from the set-password dialog, both of which leave the loading
     * indicator showing.
     */
    private void handleUserInfo(UserRESP response) {
        dismissLoading();
        UserBean userBean = response.getResultObject().getUser();
        if (userBean != null) {
            // Stores the user locally and keeps the phone number so onCreate can prefill it on the
            // next visit.
            GreenDaoDBUtil.insertUser(userBean);
            SPUtils.putString(LoginActivity.this, "tel", userBean.getTel());
            ToastUtils.showLong(LoginActivity.this, "登陆成功");
            // Closing the activity returns to the screen that opened it; sign-in is complete only
            // here.
            finish();
        } else {
            // With no user object the activity stays open so the user can try again.
            dismissLoading();
            ToastUtils.showShort(this, "获取用户信息 失败");
        }

    }


    /**
     * 加载验证码
     */
    private void loadCaptcha() {
        // Memory and disk caching are turned off because the captcha always comes from the same
        // URL; cached images would show an old captcha again instead of a new one.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.bg_auth_code_loading)
                .showImageOnFail(R.mipmap.bg_auth_code_fail)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Draws into whichever captchaImage the latest dialog assigned, so a reload after that
        // dialog closes targets a detached view.
        ImageLoader.getInstance()
                .displayImage("https://p.service.example/common/getImgCode.png",
                        captchaImage, options);
    }


    /**
     * Opens a fresh dialog on every send-SMS click; entering the captcha requests an SMS code for
     * the phone number in the main form.
     */
    public void showCaptchaDialog() {
        final Dialog captchaDialog = new Dialog(LoginActivity.this, R.style.Translucent_NoTitle);
        captchaDialog.setTitle("需要验证码");
        captchaDialog.setContentView(R.layout.dialog_auth_code_layout);
        final EditText authCodeEdit = (EditText) captchaDialog.findViewById(R.id.et_auth_code);
        // Overwrites the shared field so loadCaptcha and the failure handlers refer to this
        // dialog's image.
        captchaImage = (ImageView) captchaDialog.findViewById(R.id.iv_pic);
        loadCaptcha();
        // Tapping the image fetches a new captcha.
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        captchaDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String captchaCode = authCodeEdit.getText().toString().trim();

                // Both checks return before any request, leaving the dialog open for correction.
                if (TextUtils.isEmpty(captchaCode)) {
                    ToastUtils.showShort(LoginActivity.this, "请输入验证码!");
                    return;
                }
                if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
                    Toast.makeText(LoginActivity.this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading("请稍等...");
                HashMap<String, String> params = new HashMap<>();
                params.put("imgCode", captchaCode);
                params.put("tel", etPhoneNumber.getText().toString());
                ApiClient.getInstance(LoginActivity.this).request(
                                "https://p.service.example/securityCode.json", 2, params, BaseRESP.class,
                        new ResultCallback<BaseRESP>() {
                            @Override
                            public void onSuccess(BaseRESP response) {
                                dismissLoading();
                                ToastUtils.showShort(LoginActivity.this, response.getReturnMsg());
                                // The countdown starts only after the server accepts, then the
                                // dialog closes.
                                timeCount.start();
                                captchaDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                dismissLoading();
                                // A rejected request shows a new captcha so the user can enter it
                                // again.
                                loadCaptcha();
                                ToastUtils.showShort(LoginActivity.this, errMsg);
                            }
                        });

            }
        });
        captchaDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaDialog.dismiss();
            }
        });
        // Touching outside does not close it; only the buttons (or the system back action) do.
        captchaDialog.setCanceledOnTouchOutside(false);
        captchaDialog.show();
    }

    /**
     * Shown after SMS login reports a new user; the phone number is read from the main form, not
     * from this dialog.
     */
    public void showSetPasswordDialog() {
        final Dialog setPasswordDialog = new Dialog(LoginActivity.this, R.style.Translucent_NoTitle);
        setPasswordDialog.setContentView(R.layout.dialog_setting_password_layout);
        final EditText passwordEdit = (EditText) setPasswordDialog.findViewById(R.id.et_password);
        final EditText extensionCodeEdit = (EditText) setPasswordDialog.findViewById(R.id.et_extension_code);
        setPasswordDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString().trim();

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(LoginActivity.this, R.string.prompt_password);
                    return;
                }
                showLoading("请稍等...");
                HashMap<String, String> params = new HashMap<>();
                params.put("password", password);
                params.put("tel", etPhoneNumber.getText().toString().trim());
                String extensionCode = extensionCodeEdit.getText().toString().trim();
                // The extension code is optional and is sent only when it has content.
                if (!"".equals(extensionCode)) {
                    params.put("extensionCode", extensionCode);
                }
                ApiClient.getInstance(LoginActivity.this).request(
                                "https://p.service.example//sms/add/pw.json", 2, params, UserRESP.class,
                        new ResultCallback<UserRESP>() {
                            @Override
                            public void onSuccess(UserRESP response) {
                                // Closes this dialog before handleUserInfo, which saves the user
                                // and finishes the activity.
                                setPasswordDialog.dismiss();
                                handleUserInfo(response);

                            }

                            @Override
                            public void onFailure(String errMsg) {
                                dismissLoading();
                                // Reloads a captcha only if a captcha dialog was opened earlier in
                                // this activity, since captchaImage is null until then.
                                if (captchaImage != null) {
                                    loadCaptcha();
                                }
                                ToastUtils.showShort(LoginActivity.this, errMsg);
                            }
                        });
            }
        });
        setPasswordDialog.setCanceledOnTouchOutside(false);
        setPasswordDialog.show();
    }

    /**
     * Attached to the password field only; it controls whether btnLogin can be pressed.
     */
    class LoginButtonWatcher implements TextWatcher {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Holds the sequence passed in before each edit so afterTextChanged can read its
            // length.
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both branches set the same text color, so only the enabled state differs between
            // them.
            if (lastText.length() > 0) {
                btnLogin.setEnabled(true);
                btnLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
            } else {
                btnLogin.setEnabled(false);
                btnLogin.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
            }
        }
    }

}

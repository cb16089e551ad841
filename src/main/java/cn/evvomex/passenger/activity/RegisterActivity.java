/*
 * Registers a passenger account from a phone number, password and SMS code, with an optional
 * extension code. Tapping send-SMS opens a dialog showing an image code from the server. The typed
 * code and the phone number are posted, and on success the dialog closes and the timer tied to the
 * send button starts. Tapping register checks the fields in order and posts them, closing the
 * screen on success. The authCodeImage field is shared between the dialog and loadAuthCode, so the
 * dialog must assign it before any image load.
 */
package cn.evvomex.passenger.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.RegularUtils;
import cn.evvomex.passenger.common.util.TimeCount;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.UserRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.et_sms_code)
    EditText etSmsCode;

    @Bind(R.id.btn_send_sms)
    Button rvSendSms;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_extension_code)
    EditText etExtensionCode;

    /**
     * Set each time showAuthCodeDialog builds a dialog; loadAuthCode draws into whichever image
     * view was assigned last.
     */
    private ImageView authCodeImage;
    /**
     * Built from the minute and second constants together with the send button, and started only
     * after a successful SMS-code request.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind so that rvSendSms is already non-null when it is passed
        // in.
        timeCount = new TimeCount(ApiConstants.MILLIS_PER_MINUTE, ApiConstants.MILLIS_PER_SECOND, rvSendSms);
        toolbar.setTitle("注册");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When a cookie is stored, the base class syncs user configs; with none, this step is
        // skipped.
        if (GreenDaoDBUtil.queryCookie() != null) {
            super.syncUserConfigs();
        }
    }

    @OnClick({R.id.btn_send_sms, R.id.btn_register})
    public void onClick(View view) {
        // Both buttons share this handler, which dispatches on the clicked view's id; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_send_sms:
                showAuthCodeDialog();
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        //手机号判断
        if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
            // Checks stop at the first failure, so the user sees one toast at a time: phone format
            // first, then an empty password, then an empty SMS code.
            Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
        //密码判断
        } else if (TextUtils.isEmpty(etPassword.getText())) {
            Toast.makeText(this, getString(R.string.error_invalid_password), Toast.LENGTH_SHORT).show();
        //验证码判断
        } else if (TextUtils.isEmpty(etSmsCode.getText())) {
            Toast.makeText(this, getString(R.string.error_invalid_sms_code), Toast.LENGTH_SHORT).show();
        } else {
            // Both callbacks dismiss the indicator, so it stays up until the request ends either
            // way.
            showLoading("请稍等...");
            HashMap<String, String> params = new HashMap<>();
            //手机号
            params.put("tel", etPhoneNumber.getText().toString());
            //密码
            params.put("password", etPassword.getText().toString());
            //验证码
            params.put("securityCode", etSmsCode.getText().toString());
            // Only the extension code is trimmed, and it is sent only when non-empty. For example,
            // "  " trims to "" and the key is left out, while phone and password go as typed.
            String extensionCode = etExtensionCode.getText().toString().trim();
            if (!"".equals(extensionCode)) {
                params.put("extensionCode", extensionCode);
            }
            ApiClient.getInstance(this).request("https://p.carpool.example/register.json", 2, params, UserRESP.class, new ResultCallback<UserRESP>() {
                @Override
                public void onSuccess(UserRESP response) {
                    dismissLoading();
                    ToastUtils.showLong(RegisterActivity.this, "恭喜您,注册成功");
                    // On success the activity finishes, returning to the previous screen.
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    dismissLoading();
                    ToastUtils.showShort(RegisterActivity.this, errorMsg);
                }
            });
        }
    }

    /**
     * 加载图形验证码
     */
    private void loadAuthCode() {
        // Memory and disk caching are both off, so each call fetches a new image code instead of
        // showing a stale one. RGB_565 keeps the bitmap smaller than a full-alpha config.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.bg_auth_code_loading)
                .showImageOnFail(R.mipmap.bg_auth_code_fail)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The loading placeholder shows while fetching, and the fail image shows on error.
        ImageLoader.getInstance().displayImage("https://p.carpool.example/common/getImgCode.png", authCodeImage, options);
    }

    public void showAuthCodeDialog() {
        // A new dialog, and with it a new image view in authCodeImage, is built on every send-SMS
        // tap.
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setTitle("需要验证码");

        dialog.setContentView(R.layout.dialog_auth_code_layout);
        final EditText authCodeEdit = (EditText) dialog.findViewById(R.id.et_auth_code);
        // Must be assigned before loadAuthCode runs, because that method draws into this field.
        authCodeImage = (ImageView) dialog.findViewById(R.id.iv_pic);
        loadAuthCode();
        // Tapping the image fetches a fresh code.
        authCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAuthCode();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String authCode = authCodeEdit.getText().toString().trim();
                // An empty image code stops here without a request; the phone check below runs
                // only after this.
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(RegisterActivity.this, "请输入验证码!");
                    return;
                }
                //手机号判断
                if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
                } else {
                    showLoading("请稍等...");
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("imgCode", authCode);
                    params.put("tel", etPhoneNumber.getText().toString());
                    ApiClient.getInstance(RegisterActivity.this).request("https://p.carpool.example/securityCode.json", 2, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
                        @Override
                        public void onSuccess(BaseRESP response) {
                            dismissLoading();
                            ToastUtils.showShort(RegisterActivity.this, response.getReturnMsg());
                            // The timer starts only after the server accepts the request, and the
                            // dialog closes at the same time.
                            timeCount.start();
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoading();
                            // On failure a fresh image is loaded and the dialog stays open, so the
                            // user retries against a new code.
                            loadAuthCode();
                            ToastUtils.showShort(RegisterActivity.this, errorMsg);
                        }
                    });
                }
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it; the cancel button or a successful request
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

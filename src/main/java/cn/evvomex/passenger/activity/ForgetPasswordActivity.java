/*
 * Resets a forgotten password in two stages. The send-code button opens a dialog where an image
 * captcha and the phone number request an SMS code. When that request succeeds, a TimeCount
 * countdown starts on the send button and the dialog closes. The confirm button then posts the
 * phone, new password and SMS code, and closes the screen on success. ivPic is shared between the
 * dialog and loadAuthCodeImage, so the image load only works once showAuthCodeDialog has assigned
 * it.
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
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.btn_send_sms)
    Button btnSendSms;

    /**
     * Image view of the most recently opened captcha dialog. It is null until showAuthCodeDialog
     * runs the first time, and each new dialog overwrites it.
     */
    private ImageView ivPic;

    /**
     * Countdown that TimeCount runs on btnSendSms once an SMS code has been sent. It is started
     * only from the success callback of the code request.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        // This has to come after ButterKnife.bind, or btnSendSms would still be null when handed
        // to TimeCount. The total length and tick interval both come from ApiConstants.
        timeCount = new TimeCount(ApiConstants.MILLIS_PER_MINUTE, ApiConstants.MILLIS_PER_SECOND, btnSendSms);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The base class's user configs are synced only when a cookie is stored.
        if (GreenDaoDBUtil.queryCookie() != null) {
            super.syncUserConfigs();
        }
    }

    @OnClick({R.id.btn_send_sms, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_sms:
                showAuthCodeDialog();
                break;
            case R.id.btn_ok:
                submitNewPassword();
                break;
        }
    }

    /**
     * The checks run in order: phone format, then a non-empty password, then a non-empty SMS code.
     * The first one that fails shows a toast and returns, so no request is sent. The password gets
     * no check beyond being non-empty.
     */
    private void submitNewPassword() {
        if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText())) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.error_invalid_password), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText())) {
            Toast.makeText(ForgetPasswordActivity.this, getString(R.string.error_invalid_sms_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator shown here is dismissed in both callbacks, on success and on
        // failure.
        showLoading("");
        Map<String, String> params = new HashMap<>();
        params.put("tel", etPhoneNumber.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("securityCode", etSmsCode.getText().toString());
        // On success the screen closes. On failure the server's message is shown and the typed
        // input stays in place for another try.
        ApiClient.getInstance(this).request("https://p.carpool.example/modifyUserPwd.json", 2, params, UserRESP.class, new ResultCallback<UserRESP>() {
            @Override
            public void onSuccess(UserRESP response) {
                dismissLoading();
                ToastUtils.showShort(ForgetPasswordActivity.this, "密码修改成功");
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(ForgetPasswordActivity.this, msg);
            }
        });
    }

    /**
     * Both caches are off, so each call downloads the captcha URL again instead of reusing an
     * earlier image. RGB_565 stores two bytes per pixel instead of the four of ARGB_8888.
     */
    private void loadAuthCodeImage() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.bg_auth_code_loading)
                .showImageOnFail(R.mipmap.bg_auth_code_fail)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage("https://p.carpool.example/common/getImgCode.png", ivPic, options);
    }

    /**
     * Each call builds a new dialog. The captcha image loads right away and reloads when tapped.
     */
    public void showAuthCodeDialog() {
        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_auth_code_layout);
        final EditText etAuthCode = (EditText) dialog.findViewById(R.id.et_auth_code);
        ivPic = (ImageView) dialog.findViewById(R.id.iv_pic);
        loadAuthCodeImage();
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAuthCodeImage();
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a captcha of only spaces counts as empty and sends no
                // request.
                String authCode = etAuthCode.getText().toString().trim();
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(ForgetPasswordActivity.this, "");
                    return;
                }
                // The phone number is checked here as well, because the code request sends it
                // along with the captcha text.
                if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
                    Toast.makeText(ForgetPasswordActivity.this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading("");
                Map<String, String> params = new HashMap<>();
                params.put("imgCode", authCode);
                params.put("tel", etPhoneNumber.getText().toString());
                ApiClient.getInstance(ForgetPasswordActivity.this).request("https://p.carpool.example/securityCode.json", 2, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
                    @Override
                    public void onSuccess(BaseRESP response) {
                        dismissLoading();
                        // On success the countdown starts and the dialog closes. On failure the
                        // dialog stays open and a new captcha image is loaded for the next
                        // attempt.
                        ToastUtils.showShort(ForgetPasswordActivity.this, response.getReturnMsg());
                        timeCount.start();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        loadAuthCodeImage();
                        ToastUtils.showShort(ForgetPasswordActivity.this, msg);
                    }
                });
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it. The cancel button closes it, and so does a
        // successful code request.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

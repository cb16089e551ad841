/*
 * Runs at launch to ask for location, phone state and storage permissions, then decides how to
 * reach the home screen. The permission result is forwarded to AndPermission, which calls
 * permissionCallback, and checkLoginToken follows whether the permissions were granted or not. A
 * stored token triggers a user-info request, whose outcome either stores the user or clears local
 * data. Every path ends in goToHomepage, which starts HomepageActivity and finishes this one.
 */
package cn.evvomex.passenger.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.UserBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.UserRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.permission.core.AndPermission;
import com.permission.core.PermissionListener;
import com.permission.core.Rationale;
import com.permission.core.RationaleListener;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The listener fields this request uses are set by instance initializers, so they already
        // exist when onCreate runs.
        requestPermissions();
    }

    private void requestPermissions() {
        // Both callbacks check for request code 101 before acting, and any other code is ignored.
        AndPermission.with(this)
                .requestCode(101)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(permissionRationaleListener)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's result to AndPermission, which reports it to permissionCallback; the
        // splash screen moves on only from there.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    //权限监听
    private RationaleListener permissionRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale request) {
            // Confirming resumes the pending request, and declining cancels it.
            DialogUtils.showDialog(SplashActivity.this, "授权提示", "系统无法获取必要授权信息，请把权限赐给我吧！", true, "拒绝", "给你", new CompletionListener() {
                @Override
                public void onComplete() {
                    request.resume();
                }

                @Override
                public void onCancel() {
                    request.cancel();
                }
            });
        }
    };

    //权限监听回调
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == 101) {
                checkLoginToken();
            }
        }

        @Override
        public void onFailed(int requestCode) {
            // A refusal still goes on to the token check after a long toast, so the app continues
            // without the permissions.
            if (requestCode == 101) {
                ToastUtils.showLong(SplashActivity.this, "无法获得必要的系统授权信息");
                checkLoginToken();
            }
        }
    };

    private void checkLoginToken() {
        // A null or empty stored token skips the network call and goes straight home.
        final String localToken = SPUtils.getString(this, "TOKEN_ID");
        if (null != localToken && !"".equals(localToken)) {
            fetchUserInfo(localToken);
        } else {
            goToHomepage();
        }
    }

    /**
     * 获取用户信息
     *
     * @param token 秘钥
     */
    private void fetchUserInfo(String token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        ApiClient.getInstance(this).request("https://p.carshare.example/user/info.json", 2, map, UserRESP.class, new ResultCallback<UserRESP>() {
            @Override
            public void onSuccess(UserRESP userRESP) {
                // A returned user is stored locally before going home; a missing one goes home and
                // shows a toast.
                UserBean userBean = userRESP.getResultObject().getUser();
                if (userBean != null) {
                    GreenDaoDBUtil.insertUser(userBean);
                    goToHomepage();
                } else {
                    goToHomepage();
                    ToastUtils.showShort(SplashActivity.this, "获取用户信息 失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                // Home is started first on every failure. A message equal to the text 1003 clears
                // local data without a toast, and any other message is toasted.
                goToHomepage();
                if (String.valueOf(1003).equals(msg)) {
                    GreenDaoDBUtil.cleanData(SplashActivity.this);
                } else {
                    ToastUtils.showShort(SplashActivity.this, msg);
                }
            }
        });
    }

    private void goToHomepage() {
        Intent homepageIntent = new Intent(this, HomepageActivity.class);
        startActivity(homepageIntent);
        // A fade replaces the default transition, and finish removes the splash screen from the
        // back stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

}

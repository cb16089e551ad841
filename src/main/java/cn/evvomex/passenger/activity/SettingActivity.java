/*
 * Shows the settings screen and acts on each tapped row by its view id. The rows open address
 * management, check for updates, show a not-available tip for the pay password, open two guide
 * pages in WebViewActivity with title and url extras, or ask to log out. The logout dialog clears
 * local data through GreenDaoDBUtil and closes the screen, but only when confirmed.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_common_address)
    TextView tvCommonAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Binding comes before the toolbar setup because it is what assigns toolbar.
        ButterKnife.bind(this);

        toolbar.setTitle("设置");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Each id listed here needs a matching case below; a listed id with no case would reach the
     * switch and do nothing.
     */
    @OnClick({R.id.tv_common_address, R.id.tv_update, R.id.tv_setting_pay_password, R.id.tv_riding_guide, R.id.tv_user_guide, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_common_address:    //设置常用地址
                startActivity(new Intent(this, ManageCommonAddrActivity.class));
                break;
            case R.id.tv_update:    //检测更新
                super.checkUpdate(true);
                break;
            case R.id.tv_setting_pay_password:  //设置支付密码
                showTip("抱歉,该地区暂未开通,无法为您提供该服务,敬请期待");
                break;
            case R.id.tv_riding_guide:  //乘车指南
                // Both guide rows launch the same WebViewActivity and differ only in their title
                // and url extras.
                Intent ridingGuideIntent = new Intent(SettingActivity.this, WebViewActivity.class);
                ridingGuideIntent.putExtra("title", "乘车指南");
                ridingGuideIntent.putExtra("url", "http://s.carshare.example/guide/rideGuide.html");
                startActivity(ridingGuideIntent);
                break;
            case R.id.tv_user_guide:    //用户指南
                Intent userGuideIntent = new Intent(SettingActivity.this, WebViewActivity.class);
                userGuideIntent.putExtra("title", "用户指南");
                userGuideIntent.putExtra("url", "http://s.carshare.example/guide/userAgreement.html");
                startActivity(userGuideIntent);
                break;
            case R.id.tv_exit:  //退出
                showLogoutDialog();
                break;
        }
    }

    //注销帐号提示
    private void showLogoutDialog() {
        String title = "提示";
        String desc = "确定要退出登陆?";
        String btnCancelText = "取消";
        String btnSubmitText = "确定";
        // Only onComplete acts: it toasts, clears stored data and finishes. onCancel leaves
        // everything as it is.
        DialogUtils.showDialog(this, title, desc, true, btnCancelText, btnSubmitText, new CompletionListener() {
            @Override
            public void onComplete() {
                ToastUtils.showShort(SettingActivity.this, "已退出");
                GreenDaoDBUtil.cleanData(SettingActivity.this);
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

}

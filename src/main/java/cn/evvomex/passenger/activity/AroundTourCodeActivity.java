/*
 * Lets a logged-in user enter a friend's bargain code and submit it to the server. On each resume
 * the clipboard is read, and text containing the marker "[PCYKJ]" is put into the input field. A
 * click checks login and non-empty input, then submitBargainCode posts the code with the marker
 * removed. On success the input panel is replaced by a result panel showing the new and previous
 * prices. The clipboard is emptied after a success that returns a log and after any failure, so
 * the next resume does not refill the same code.
 */
package cn.evvomex.passenger.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.TravelOrderBargainLog;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BargainLogRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.HashMap;

public class AroundTourCodeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_reduce_price)
    Button btnReducePrice;
    @Bind(R.id.ll_input)
    LinearLayout llInput;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_result_str)
    TextView tvResultStr;
    @Bind(R.id.ll_result)
    LinearLayout llResult;

    /**
     * Obtained in onCreate and used by both onResume and clearClipboard.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_tour_code);
        ButterKnife.bind(this);
        toolbar.setTitle("活动码");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClipData primaryClip;
        String pasteText;
        // Runs on every resume, so a code copied in another app fills the field when the user
        // returns, including after coming back from the login screen.
        primaryClip = clipboardManager.getPrimaryClip();
        try {
            pasteText = primaryClip.getItemAt(0).getText().toString();
            // Only text carrying the marker overwrites the field; any other clipboard text leaves
            // what the user typed. The whole text, marker included, is placed and stripped later
            // at submit time.
            if (pasteText.contains("[PCYKJ]")) {
                etCode.setText(pasteText);
            }
        } catch (Exception e) {
            // 剪贴板为空或没有文本
        }
    }

    /**
     * Reached through the debounced click listener set up when the views are bound.
     */
    @OnClick(R.id.btn_reduce_price)
    public void onViewClicked() {
        if (isLoggedIn()) {
            // Only a completely empty field is rejected here; surrounding whitespace is removed
            // later in submitBargainCode.
            if (TextUtils.isEmpty(etCode.getText().toString())) {
                ToastUtils.showShort(this, "请输入活动码");
            } else {
                submitBargainCode();
            }
        } else {
            ToastUtils.showShort(this, "您还未登陆，登陆后再为您的好友砍价吧");
            // A user who is not logged in is sent to LoginActivity, and this screen stays
            // underneath for when they return.
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void submitBargainCode() {
        showLoading("提交中...");
        String url = "https://api.example/travel/bargain.do";
        HashMap<String, String> params = new HashMap<>();
        // Trims first, then removes the marker wherever it appears, e.g. " [PCYKJ]AB12 " becomes
        // "AB12".
        params.put("bargainCode", etCode.getText().toString().trim().replace("[PCYKJ]", ""));
        ApiClient.getInstance(AroundTourCodeActivity.this).request(url, 2, params,
                BargainLogRESP.class, new ResultCallback<BargainLogRESP>() {
                    @Override
                    public void onSuccess(BargainLogRESP data) {
                        TravelOrderBargainLog bargainLog = data.getResultObject().getBargainLog();
                        // With no log in the result the panels stay unchanged and the clipboard is
                        // kept; only the loading dialog is dismissed.
                        if (bargainLog != null) {
                            llInput.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                            String currentPrice = ConvertUtils.formatGoldWithout0(bargainLog.getBargainPrice());
                            String prePrice = ConvertUtils.formatGoldWithout0(bargainLog.getBeforeBargainPrice());
                            tvPrice.setText(currentPrice);
                            tvResultStr.setText("帮砍价前的订单实际价格为" + prePrice + "元，感谢你的支持\n我又朝0元出行又近了一步");
                            // Emptying the clipboard stops onResume from putting the already used
                            // code back into the field.
                            clearClipboard();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The clipboard is also emptied on failure, so a rejected code is not
                        // pasted again on the next resume.
                        clearClipboard();
                        dismissLoading();
                        ToastUtils.showShort(AroundTourCodeActivity.this, msg);
                    }
                });
    }

    private void clearClipboard() {
        // The new clip is an empty plain-text item labeled "text"; since it has no marker,
        // onResume leaves the field untouched.
        ClipData clipData = ClipData.newPlainText("text", "");
        clipboardManager.setPrimaryClip(clipData);
    }
}

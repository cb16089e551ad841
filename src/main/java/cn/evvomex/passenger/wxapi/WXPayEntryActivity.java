/*
 * Activity that shows a pay-result layout and passes each intent it receives to the WeChat API,
 * which calls back onReq or onResp on this object. A pay response opens a dialog reporting success
 * or the failing error code, and confirming the dialog closes the activity.
 */
package cn.evvomex.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.BaseActivity;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.weiget.DialogUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_pay_result);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		
        // handleIntent reads the WeChat data in the intent and dispatches it to onReq or onResp
        // here.
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the intent just handled when the
		// activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Incoming requests are ignored; only responses produce any effect.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: response to a WeChat pay request
		if (resp.getType() == 5) {
			// errCode 0 means success; any other value is appended to the failure text, so errCode
			// -2 shows "微信支付失败-2".
			DialogUtils.showDialog(this, "支付结果", resp.errCode == 0 ? "微信支付成功" : "微信支付失败" + resp.errCode, true, "", "确定", new CompletionListener() {
				
				@Override
				public void onComplete() {
					// Confirming the dialog finishes the activity.
					finish();
				}
				
				@Override
				public void onCancel() {
					
				}
				
			});
		}
	}
}

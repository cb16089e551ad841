/*
 * Runs a group-tour order screen in two modes chosen by the pageType extra. Mode 1 lets the user
 * pick a head count, verify a phone number through an image code and then an SMS code, and create
 * an order with a deposit. Any other mode loads an existing order, shows its status, shares a
 * price-cutting link and pays the remainder. Network callbacks fill fields such as prePayBean,
 * travelOrderPrice, balance, travelGroup and bargainCode, which the click handlers read later.
 * Payment goes createOrder or payFinal, then Alipay, WeChat Pay or immediate success, depending on
 * the server reply.
 */
package cn.evvomex.passenger.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import cn.evvomex.passenger.alipay.AuthResult;
import cn.evvomex.passenger.alipay.PayResult;
import cn.evvomex.passenger.bean.AroundTourPayBean;
import cn.evvomex.passenger.bean.HotAroundTourDetailBean;
import cn.evvomex.passenger.bean.PayResultBean;
import cn.evvomex.passenger.bean.TravelGroup;
import cn.evvomex.passenger.bean.TravelOrder;
import cn.evvomex.passenger.bean.TravelOrderPrice;
import cn.evvomex.passenger.bean.TravelSpot;
import cn.evvomex.passenger.bean.WeiXinPayReqBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.RegularUtils;
import cn.evvomex.passenger.common.util.TimeCount;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AroundTourPayRESP;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.HotAroundTourDetailRESP;
import cn.evvomex.passenger.net.response.PayResultPayRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拼行界面
 */
public class AroundTourSubmitOrderActivity extends BaseActivity {
    /**
     * These are the mode values for the pageType extra. The code tests only for PAGE_ONE_TYPE, so
     * any value other than 1 and -1 takes the existing-order path.
     */
    private static final int PAGE_ONE_TYPE = 1;
    private static final int PAGE_TWO_TYPE = 2;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_page_one)
    RelativeLayout rlPageOne;
    @Bind(R.id.rl_page_two)
    RelativeLayout rlPageTwo;
    @Bind(R.id.btn_reduce_price)
    Button btnReducePrice;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.rl_code)
    RelativeLayout rlCode;
    @Bind(R.id.ll_add_subtract)
    LinearLayout llAddSubtract;
    @Bind(R.id.btn_send_sms)
    Button btnSendSms;
    @Bind(R.id.btn_reduce_detail)
    TextView btnReduceDetail;
    @Bind(R.id.tv_front_price)
    TextView tvFrontPrice;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_final_price)
    TextView tvFinalPrice;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_people)
    TextView tvPeople;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_travel_type)
    ImageView ivTravelType;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.rl_page_three)
    RelativeLayout rlPageThree;
    @Bind(R.id.tv_pay_deadline)
    TextView tvPayDeadline;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Created only in mode 1, wrapping btnSendSms. It is started only after the SMS request
     * succeeds.
     */
    private TimeCount smsCountDown;
    /**
     * In mode 1 this holds a group id, sent as travelGroupId; in the other mode it holds an order
     * id, sent as travelOrderId. -1 means the extra was missing.
     */
    private int travelId;
    private int pageType;
    //计算需要显示的数量 默认为1
    private int peopleCount = 1;
    private AlertDialog.Builder payDialogBuilder;
    /**
     * The row checked in the pay-method dialog. It is reset to 0 each time the dialog opens, to
     * match the item the dialog checks by default.
     */
    private int selectedPayIndex;
    /**
     * Set by onJoinClicked before the dialog is shown. When it is false, confirming ignores
     * selectedPayIndex and sends no third-party method.
     */
    private boolean thirdPayEnabled = false;
    /**
     * The latest getPrePrice result. It is replaced on every head-count change, and onJoinClicked
     * reads its deposit and third-party amounts.
     */
    private AroundTourPayBean prePayBean;
    //页面二
    private String bargainCode;
    /**
     * Assigned only by the existing-order load; the group-detail load in mode 1 uses a local
     * variable of the same name. shareBargain reads this field's id.
     */
    TravelGroup travelGroup;
    /**
     * The balance from the existing-order load. onJoinClicked compares it with payFinalPrice, in
     * the same raw units, to decide whether a third-party payment is needed.
     */
    private Integer balance;
    /**
     * Prices from the existing-order load. onJoinClicked reads payFinalPrice here as a raw
     * integer, before any formatting.
     */
    private TravelOrderPrice travelOrderPrice;
    //上面加载图片信息
    private DisplayImageOptions imageOptions;
    //页面3
    private String spotName = "";
    /**
     * Text for the price breakdown dialog. It is built only by the existing-order load, so it
     * stays null until that load succeeds.
     */
    private String priceSummary;
    /**
     * The pay-choice dialog's title. onJoinClicked sets it just before calling
     * showPayChoiceDialog, which reads it.
     */
    private String payDialogText;
    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(AroundTourSubmitOrderActivity.this, "", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AroundTourSubmitOrderActivity.this, "", Toast.LENGTH_SHORT).show();

            // throwable can be null here, so the log line is guarded.
            if (throwable != null) {
                com.umeng.socialize.utils.Log.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AroundTourSubmitOrderActivity.this, "您把分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * The picture view inside the SMS dialog. It is kept in a field so that refreshAuthCode, which
     * takes no arguments, can reload it from the dialog's listeners and from the failure callback.
     * It always points at the most recently opened dialog.
     */
    private ImageView authCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_tour_submit_order);
        // Runs the generated ViewBinder. It must come before any use of the bound fields below.
        ButterKnife.bind(this);
        //获取参数
        travelId = getIntent().getIntExtra("id", -1);
        // Without an id there is nothing to load, so the screen closes. The return stops the rest
        // of onCreate from setting up views for a finishing activity.
        if (travelId == -1) {
            ToastUtils.showShort(this, "");
            finish();
            return;
        }
        pageType = getIntent().getIntExtra("pageType", -1);
        // A missing mode also closes the screen, since every later branch depends on pageType.
        if (pageType == -1) {
            finish();
            return;
        }

        //准备参数
        if (pageType == PAGE_ONE_TYPE) {
            //加载金额信息
            loadPrePrice();
            // Mode 1 shows the head-count stepper, the SMS code row and an editable phone field,
            // and hides the bargain detail link and the pay deadline.
            toolbar.setTitle("");
            btnReduceDetail.setVisibility(View.GONE);
            rlPageOne.setVisibility(View.VISIBLE);
            rlPageTwo.setVisibility(View.GONE);
            etPhoneNumber.setEnabled(true);
            llAddSubtract.setVisibility(View.VISIBLE);
            rlCode.setVisibility(View.VISIBLE);
            // Built only in this branch, so the SMS countdown exists only in mode 1.
            smsCountDown = new TimeCount(ApiConstants.MILLIS_PER_MINUTE, ApiConstants.MILLIS_PER_SECOND, btnSendSms);
            tvPayDeadline.setVisibility(View.GONE);
            // Prefills the phone number from the locally stored user. A failing database query is
            // only logged, so the screen still opens with an empty field.
            try {
                //默认显示手机号码
                UserTB user = GreenDaoDBUtil.queryUser();
                if (user != null) {
                    etPhoneNumber.setText(user.getTel());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other modes show the order read-only: the phone field is locked, and the stepper and
            // SMS row are hidden. loadOrderDetail later picks between the remaining-balance panel
            // and the status panel based on the order status.
            toolbar.setTitle("");
            btnReduceDetail.setVisibility(View.VISIBLE);
            rlPageOne.setVisibility(View.GONE);
            rlPageTwo.setVisibility(View.VISIBLE);
            etPhoneNumber.setEnabled(false);
            llAddSubtract.setVisibility(View.GONE);
            rlCode.setVisibility(View.GONE);
            tvPayDeadline.setVisibility(View.VISIBLE);
        }
        //标题
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built in onCreate so it exists before onResume's load reaches bindTravelInfo, which is
        // the method that uses it.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.notice_loading_pic) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.drawable.notice_loading_pic) // 设置图片加载/解码过程中错误时候显示的图片
                .showImageForEmptyUri(R.drawable.notice_loading_pic) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .build(); // 创建配置过得DisplayImageOption对象

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, for example on return from a payment app or the
        // bargain detail screen, so the shown status and prices are fetched again. Only exceptions
        // thrown synchronously are caught here.
        try {
            loadOrderDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_reduce_price, R.id.btn_join, R.id.btn_reduce_detail, R.id.rl_page_two, R.id.btn_pay, R.id.iv_subtract, R.id.iv_add, R.id.btn_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reduce_price:
                shareBargain();
                break;
            case R.id.btn_join:
            // Both buttons share the payment flow. onJoinClicked branches on pageType to choose
            // between creating an order and paying the remainder.
            case R.id.btn_pay:
                //点击支付会有弹出框
                onJoinClicked();
                break;
            case R.id.btn_reduce_detail:
                Intent intent = new Intent(this, AroundTourBargainDetailActivity.class);
                intent.putExtra("id", travelId);
                startActivity(intent);
                break;
            case R.id.rl_page_two:
                showPriceDialog();
                break;
            case R.id.iv_subtract:
                // Keeps the count at 1 or more: at 1, (1 - 1) > 0 is false and nothing changes.
                if ((peopleCount - 1) > 0) {
                    peopleCount--;
                    tvNum.setText(peopleCount + "");
                    // Each change fetches prices for the new count from the server; the shown
                    // deposit is not calculated locally.
                    loadPrePrice();
                }
                break;
            case R.id.iv_add:
                // No upper limit is applied here; whatever count results is sent to the price
                // request.
                peopleCount++;
                tvNum.setText(peopleCount + "");
                loadPrePrice();
                break;
            case R.id.btn_send_sms:
                //向用户发送短信验证码
                requestSmsCode();
                break;
        }
    }

    /**
     * 分享砍价
     */
    private void shareBargain() {
        // The share link built below uses bargainCode and travelGroup's id, which only the
        // existing-order load sets, so sharing depends on that load having finished. These four
        // entries limit the share sheet's targets.
        SHARE_MEDIA[] platList = {
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.SMS
        };
        //图片对象
        UMImage shareImage = new UMImage(this, "http://s.yixing.example/icon.png");
        //超链接对象
        UMWeb shareWebLink = new UMWeb("http://s.yixing.example/bargain/xbargain.html?bargain=[PCYKJ]" + bargainCode + "&travelGroupId=" + travelGroup.getId());
        shareWebLink.setTitle("快来帮我的拼车游砍价吧");
        //设置小图
        shareWebLink.setThumb(shareImage);
        shareWebLink.setDescription("我正在参加易行" + spotName + "活动，点击即可帮我砍价，0元出行就看你的啦。易行，让出行更简单！");
        // Opens the share panel; outcomes arrive in shareListener.
        new ShareAction(this)
                .withText("欢迎使用易行")
                .withMedia(shareWebLink)
                .setDisplayList(platList)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 申请获得短信验证码
     */
    public void requestSmsCode() {
        //输入验证码对话框
        String tel = etPhoneNumber.getText().toString();
        // Rejects a malformed number before any dialog opens or any image code is fetched.
        if (!RegularUtils.isMobileSimple(tel)) {
            Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is built on every tap. It holds the image code picture, its input field,
        // and the confirm and cancel buttons.
        final Dialog bottomDialog = new Dialog(this, R.style.Translucent_NoTitle);
        bottomDialog.setTitle("");
        bottomDialog.setContentView(R.layout.dialog_auth_code_layout);
        final EditText authCodeEdit = (EditText) bottomDialog.findViewById(R.id.et_auth_code);
        authCodeImage = (ImageView) bottomDialog.findViewById(R.id.iv_pic);
        //加载验证码
        refreshAuthCode();
        // Tapping the picture fetches a new image code.
        authCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshAuthCode();
            }
        });
        bottomDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String authCode = authCodeEdit.getText().toString().trim();
                // Empty input stops here with a toast and sends no request.
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort(AroundTourSubmitOrderActivity.this, "");
                    return;
                }
                // The phone number is checked again on confirm, using the field's current text.
                if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
                    Toast.makeText(AroundTourSubmitOrderActivity.this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading("");
                //请求验证码
                HashMap<String, String> params = new HashMap<>();
                // The image code and phone number go in one request. On success, the reply's
                // message is shown to the user as it arrives.
                params.put("imgCode",authCode);
                params.put("tel", etPhoneNumber.getText().toString());
                ApiClient.getInstance(AroundTourSubmitOrderActivity.this).request("https://p.yixing.example/securityCode.json", 2, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
                    @Override
                    public void onSuccess(BaseRESP result) {
                        dismissLoading();
                        ToastUtils.showShort(AroundTourSubmitOrderActivity.this, result.getReturnMsg());
                        // The countdown starts and the dialog closes only on success. On failure
                        // the dialog stays open with a new picture, so the user can try again.
                        smsCountDown.start();
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        // Loads a new picture, so the next attempt is made against a fresh image
                        // code.
                        refreshAuthCode();
                        ToastUtils.showShort(AroundTourSubmitOrderActivity.this,errorMsg);
                    }
                });
            }
        });
        bottomDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Outside taps no longer close the dialog; cancel or a successful request does.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.show();
    }

    private void refreshAuthCode() {
        // Memory and disk caching are both off, so each call downloads a new image from the same
        // address instead of reusing a cached one.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.bg_auth_code_loading) // 设置图片在下载期间显示的图片
                .showImageOnFail(R.mipmap.bg_auth_code_fail) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); // 创建配置过得DisplayImageOption对象

        ImageLoader.getInstance().displayImage("https://p.yixing.example/common/getImgCode.png", authCodeImage, options);
    }

    /**
     * 创建订单
     */
    private void createOrder(String thirdPayType) {
        // Checks again the inputs that onJoinClicked validated, because this runs later, from the
        // dialog's confirm button.
        if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_invalid_sms_code), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        // travelId is the group id here. peopleCount is the stepper value at confirm time.
        params.put("travelGroupId", travelId + "");
        params.put("numOfPeople", peopleCount + "");
        params.put("thirdPayType", thirdPayType);
        params.put("phoneNum", etPhoneNumber.getText().toString().trim());
        params.put("securityCode", etCode.getText().toString().trim());
        ApiClient.getInstance(this).request("https://p.yixing.example/travel/addTravelOrder.do", 2, params, PayResultPayRESP.class, new ResultCallback<PayResultPayRESP>() {
            @Override
            public void onSuccess(PayResultPayRESP result) {
                dismissLoading();
                // payType picks the next step. 2 passes the order string to Alipay; 1 passes the
                // prepared request to WeChat Pay; 0 means the server already finished the payment.
                // Any other value does nothing beyond closing the loading indicator.
                PayResultBean payResult = result.getResultObject().getPayResult();
                //0为完成支付
                int payType = payResult.getPayType();
                if (payType == 2) {
                    String orderInfo = payResult.getAlipayOrderInfo();
                    startAlipay(orderInfo);
                } else if (payType == 0) {
                    onPaySuccess();
                } else if (payType == 1) {
                    WeiXinPayReqBean mchPayApp = payResult.getMchPayApp();
                    if (mchPayApp != null) {
                        startWeixinPay(mchPayApp);
                    } else {
                        ToastUtils.showLong(AroundTourSubmitOrderActivity.this, "weixinpay为空");
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(AroundTourSubmitOrderActivity.this, errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 微信支付
     *
     * @param mchPayApp 微信支付所需要的参数对象
     */
    private void startWeixinPay(WeiXinPayReqBean mchPayApp) {
        //微信支付动作
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "");
        // Compares the installed WeChat client's supported API level with a fixed minimum. Below
        // it, no payment request is sent and the user is told to update.
        boolean isPaySupported = msgApi
                .getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            PayReq req = new PayReq();
            req.appId = mchPayApp.getAppId();
            req.partnerId = mchPayApp.getPartnerId();
            req.prepayId = mchPayApp.getPrepayId();
            req.nonceStr = mchPayApp.getNonceStr();
            req.timeStamp = mchPayApp.getTimeStamp();
            req.packageValue = mchPayApp.getPackageValue();
            req.sign = mchPayApp.getSign();
            req.extData = "yixing";

            ToastUtils.showShort(this, "正在调起支付");
            // Only hands the request to the WeChat client. This class reads no result from it, and
            // onResume reloads details when the screen returns.
            msgApi.sendReq(req);
        } else {
            ToastUtils.showShort(this, "请安装最新版微信或升级当前微信客户端,您当前的微信客户端不支持支付功能.");
        }
    }

    /**
     * 支付宝
     *
     * @param orderInfo
     */
    private void startAlipay(final String orderInfo) {
        if (orderInfo != null) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
            // goes back through messageHandler with what = 1.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(AroundTourSubmitOrderActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    messageHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort(this, "orderInfo为空");
        }
    }

    /**
     * 支付宝回调
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created on the thread that builds the activity, so this code runs
            // there, where toasts and starting activities are allowed. what selects how obj is
            // read; this class sends only 1.
            switch (msg.what) {
                case 1: {
                    // The map comes from payV2 on the background thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPaySuccess();
                    } else {
                        ToastUtils.showLong(AroundTourSubmitOrderActivity.this, "");
                    }
                    break;
                }
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong(AroundTourSubmitOrderActivity.this, "" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 授权失败
                        ToastUtils.showLong(AroundTourSubmitOrderActivity.this, "" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付处理成功
     */
    private void onPaySuccess() {
        // Opens the user's tour list and finishes this screen, so pressing back from the list does
        // not return to this order form.
        ToastUtils.showLong(this, "订单支付成功");
        startActivity(new Intent(this, MyAroundTourListActivity.class));
        finish();
    }

    /**
     * 展示选择支付方式的对话框
     *
     * @param payMethodsList
     */
    private void showPayChoiceDialog(List<String> payMethodsList) {
        // Matches the dialog's default checked item 0, so confirming without touching the list
        // uses the first row.
        selectedPayIndex = 0;
        String[] items = payMethodsList.toArray(new String[payMethodsList.size()]);
        payDialogBuilder = new AlertDialog.Builder(this);
        payDialogBuilder.setTitle(payDialogText);
        payDialogBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedPayIndex = which;
            }
        });
        payDialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With third-party pay, row 0 sends WXPAY and row 1 sends ALIPAY, matching the two
                // rows onJoinClicked adds. The mode decides between creating a new order and
                // paying the remainder.
                if (thirdPayEnabled) {
                    switch (selectedPayIndex) {
                        case 0:
                            //微信支付标识
                            if (pageType == PAGE_ONE_TYPE) {
                                createOrder("WXPAY");
                            } else {
                                payFinal("WXPAY");
                            }
                            break;
                        case 1:
                            //阿里支付
                            if (pageType == PAGE_ONE_TYPE) {
                                createOrder("ALIPAY");
                            } else {
                                payFinal("ALIPAY");
                            }
                            break;
                    }
                } else {
                    // Reached when onJoinClicked found no third-party amount due. No method is
                    // named, whatever row was checked.
                    if (pageType == PAGE_ONE_TYPE) {
                        createOrder("");
                    } else {
                        payFinal("");
                    }
                }
            }
        });
        // The negative button only closes the dialog; nothing is sent.
        payDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        payDialogBuilder.show();
    }

    /**
     * 展示剩余金额计算
     */
    private void showPriceDialog() {
        // Shows priceSummary. Both callbacks are empty, so the dialog only informs the user.
        DialogUtils.showDialog(this, "", priceSummary, true, "", "", new CompletionListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 加载订单详细
     */
    private void loadOrderDetail() {
        // One loading indicator covers either request. Both the success and failure callbacks of
        // each request dismiss it.
        showLoading("");
        if (pageType == PAGE_ONE_TYPE) {
            //请求拼车明细
            HashMap<String, String> params1 = new HashMap<>();
            params1.put("travelGroupId", "" + travelId);
            // Mode 1 sends the group id. The result fills the header, people count and times; the
            // price fields are left to loadPrePrice.
            ApiClient.getInstance(this).request("https://p.yixing.example/common/travel/getTravelGroup.do", 2,
                    params1,
                    HotAroundTourDetailRESP.class,
                    new ResultCallback<HotAroundTourDetailRESP>() {
                        @Override
                        public void onSuccess(HotAroundTourDetailRESP result) {
                            HotAroundTourDetailBean resultObject = result.getResultObject();
                            if (resultObject != null) {
                                TravelSpot travelSpot = resultObject.getTravelSpot();
                                // This is a local variable, so the travelGroup field is not set in
                                // this mode.
                                TravelGroup travelGroup = resultObject.getTravelGroup();
                                //加载拼车部分信息
                                bindTravelInfo(travelSpot, travelGroup);
                                tvTitle.setText(travelSpot.getSpotName());
                                // Turns each backslash-newline pair in the description into a
                                // plain newline.
                                tvExplain.setText(resultObject.getDescription().replace("\\\n", "\n"));
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ToastUtils.showShort(AroundTourSubmitOrderActivity.this, errorMsg);
                            dismissLoading();
                        }
                    });

        } else {
            //加载最近参与的订单
            HashMap<String, String> params = new HashMap<>();
            params.put("travelOrderId", "" + travelId);
            // This mode sends the order id. The same response type also carries prices, balance
            // and the order itself, which are kept in fields for the pay, share and price dialog
            // flows.
            ApiClient.getInstance(this).request("https://p.yixing.example/travel/getTravelOrder.do", 2, params, HotAroundTourDetailRESP.class, new ResultCallback<HotAroundTourDetailRESP>() {
                @Override
                public void onSuccess(HotAroundTourDetailRESP result) {
                    HotAroundTourDetailBean resultObject = result.getResultObject();
                    if (resultObject != null) {
                        TravelSpot travelSpot = resultObject.getTravelSpot();
                        travelGroup = resultObject.getTravelGroup();
                        travelOrderPrice = resultObject.getTravelOrderPrice();
                        TravelOrder travelOrder = resultObject.getTravelOrder();
                        //加载拼车部分信息
                        bindTravelInfo(travelSpot, travelGroup);
                        balance = resultObject.getBalance();
                        // shareBargain later uses this code to build the share link.
                        bargainCode = travelOrder.getBargainCode();
                        // Amounts go through formatGoldWithout0 only for display. The raw integers
                        // stay in travelOrderPrice for onJoinClicked's comparison.
                        String price = ConvertUtils.formatGoldWithout0(travelOrderPrice.getPrice());
                        String bargainMoney = ConvertUtils.formatGoldWithout0(travelOrderPrice.getBargainPrice());
                        String payFrontPrice = ConvertUtils.formatGoldWithout0(travelOrderPrice.getPayFrontPrice());
                        String payFinalPrice = ConvertUtils.formatGoldWithout0(travelOrderPrice.getPayFinalPrice());
                        tvTitle.setText(travelSpot.getAreaName() + travelSpot.getSpotName());
                        tvFinalPrice.setText(payFinalPrice + "");
                        tvPrice2.setText(price + "");
                        etPhoneNumber.setText(travelOrder.getPhoneNum());
                        tvNum.setText(travelOrder.getNumOfPeople() + "");
                        tvExplain.setText(resultObject.getDescription().replace("\\\n", "\n"));
                        // Text for showPriceDialog: the full price, the deposit paid, the amount
                        // cut by friends, and the remaining amount.
                        priceSummary = price + "\n" +
                                "已付定金：" + "¥" + payFrontPrice + "\n" +
                                "好友砍价：" + "¥" + bargainMoney +
                                "" + payFinalPrice;

                        // The deadline shown is the group's registration end time, formatted with
                        // a separate pattern from the departure time.
                        String payDeadline = TimeUtils.milliseconds2String(travelGroup.getRegEndTime(), TimeUtils.PINCHE_DETAIL_SDF);
                        tvPayDeadline.setText("" + payDeadline);
                        tvPayDeadline.setVisibility(View.VISIBLE);
                        // The status decides the lower panel. 0 and 200 keep the remaining-balance
                        // panel; -100, -200 and 400 show the status panel with a message and hide
                        // the deadline. Any other status keeps the visibility already set.
                        switch (travelOrder.getStatus()) {
                            case 0:
                            case 200:
                                rlPageThree.setVisibility(View.GONE);
                                rlPageTwo.setVisibility(View.VISIBLE);
                                break;
                            case -100:
                                tvStatus.setText("您已取消该拼团");
                                rlPageThree.setVisibility(View.VISIBLE);
                                rlPageTwo.setVisibility(View.GONE);
                                tvPayDeadline.setVisibility(View.GONE);
                                break;
                            case -200:
                                tvStatus.setText("非常抱歉本次拼团失败了,已退还您所交费用");
                                rlPageThree.setVisibility(View.VISIBLE);
                                rlPageTwo.setVisibility(View.GONE);
                                tvPayDeadline.setVisibility(View.GONE);
                                break;
                            case 400:
                                tvStatus.setText("");
                                rlPageThree.setVisibility(View.VISIBLE);
                                rlPageTwo.setVisibility(View.GONE);
                                tvPayDeadline.setVisibility(View.GONE);
                                break;
                        }
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.showShort(AroundTourSubmitOrderActivity.this, errorMsg);
                    dismissLoading();
                }
            });
        }
    }

    /**
     * 加载所有需要加载的值
     */
    private void loadPrePrice() {
        // Runs at creation and after each count change, so calls can overlap. Whichever reply
        // arrives last sets prePayBean and the shown prices.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("travelGroupId", "" + travelId);
        params.put("numOfPeople", "" + peopleCount);
        ApiClient.getInstance(this).request("https://p.yixing.example/travel/getPrePrice.do", 2, params, AroundTourPayRESP.class, new ResultCallback<AroundTourPayRESP>() {
            @Override
            public void onSuccess(AroundTourPayRESP result) {
                prePayBean = result.getResultObject();
                dismissLoading();
                // A null result sets prePayBean to null and leaves the previously shown prices on
                // screen.
                if (prePayBean != null) {
                    tvFrontPrice.setText("" + ConvertUtils.formatGoldWithout0(prePayBean.getFrontPrice()));
                    tvPrice.setText("" + ConvertUtils.formatGoldWithout0(prePayBean.getPrice()));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(AroundTourSubmitOrderActivity.this, errorMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 绑定拼团信息
     *
     * @param travelSpot
     * @param travelGroup
     */
    private void bindTravelInfo(TravelSpot travelSpot, TravelGroup travelGroup) {
        // When no spot is present, nothing is bound. When a spot is present, travelGroup must be
        // non-null too, since it is read without its own check.
        if (travelSpot != null) {
            // spotName is used in the share description.
            spotName = travelSpot.getAreaName() + travelSpot.getSpotName();
            ImageLoader.getInstance().displayImage(travelSpot.getHeadImage(), ivImg, imageOptions);
            int minNumber = travelGroup.getMinNumber();
            int joinNumber = travelGroup.getJoinNumber();
            // With a positive minimum, the text shows both the joined count and the minimum;
            // otherwise it shows only the joined count with a fixed message.
            if (minNumber > 0) {
                tvPeople.setText(joinNumber+""+minNumber+"");
            } else {
                tvPeople.setText(joinNumber + "人已参加，参团即可成行");
            }
            String time = TimeUtils.milliseconds2String(travelGroup.getDepartureTime(), TimeUtils.AROUND_TOUR_DETAIL_SDF);
            // Type 0 shows a departure~return time range with one icon; any other type shows only
            // the departure time, with a different icon.
            if (travelGroup.getType() == 0) {
                String returnTime = TimeUtils.milliseconds2String(travelGroup.getReturnTime(), TimeUtils.AROUND_TOUR_DETAIL_SDF);
                tvTime.setText(time + "~" + returnTime);
                ivTravelType.setImageResource(R.drawable.ic_wangfan);
            } else {
                ivTravelType.setImageResource(R.drawable.ic_dancheng);
                tvTime.setText(time);
            }
        }
    }

    /**
     * 加入
     */
    private void onJoinClicked() {
        // Builds the method list and dialog title from prices already loaded: mode 1 uses
        // prePayBean, and other modes use travelOrderPrice and balance.
        List<String> payMethods = new ArrayList<>();
        if (pageType == PAGE_ONE_TYPE) {
            if (!RegularUtils.isMobileSimple(etPhoneNumber.getText().toString())) {
                Toast.makeText(this, getString(R.string.error_invalid_tel), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastUtils.showShort(this, "");
                return;
            }
            //计算出现的金额
            Integer thirdPayPrice = prePayBean.getThirdPayPrice();
            // A positive third-party price gives two method rows. subPrice is the part taken from
            // the balance: for example, a deposit of 100 and a third-party price of 60 gives 40
            // deducted.
            if (thirdPayPrice != null && thirdPayPrice > 0) {
                thirdPayEnabled = true;
                payMethods.add("");
                payMethods.add("");
                Integer subPrice = prePayBean.getFrontPrice() - thirdPayPrice;
                if (subPrice == 0) {
                    payDialogText = "" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "";
                    showPayChoiceDialog(payMethods);
                } else {
                    payDialogText = "" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "元(余额已扣除" + ConvertUtils.formatGoldWithout0(subPrice) + "";
                    showPayChoiceDialog(payMethods);
                }

            } else {
                // No third-party amount, so there is one row, and the title shows the full
                // deposit.
                thirdPayEnabled = false;
                payDialogText = "" + ConvertUtils.formatGoldWithout0(prePayBean.getFrontPrice()) + "";
                payMethods.add("");
                showPayChoiceDialog(payMethods);
            }

        } else {
            Integer payFinalPrice = travelOrderPrice.getPayFinalPrice();
            // When the balance is below the remainder, a third party pays the difference. For
            // example, a remainder of 300 and a balance of 120 shows 180 to pay and 120 deducted;
            // a zero balance shows the whole 300.
            if (balance < payFinalPrice) {
                thirdPayEnabled = true;
                payMethods.add("");
                payMethods.add("");
                if (balance == 0) {
                    payDialogText = "" + ConvertUtils.formatGoldWithout0(payFinalPrice) + "";
                    showPayChoiceDialog(payMethods);
                } else {
                    payDialogText = "" + ConvertUtils.formatGoldWithout0(payFinalPrice - balance) + "元(余额已扣除" + ConvertUtils.formatGoldWithout0(balance) + "";
                    showPayChoiceDialog(payMethods);
                }

            } else {
                // The balance covers the remainder, so there is one row and the title shows the
                // full remainder.
                thirdPayEnabled = false;
                payDialogText = "" + ConvertUtils.formatGoldWithout0(travelOrderPrice.getPayFinalPrice()) + "";
                payMethods.add("");
                showPayChoiceDialog(payMethods);
            }
        }

    }

    /**
     * 支付尾款
     *
     * @param thirdPayType
     */
    private void payFinal(String thirdPayType) {
        HashMap<String, String> params = new HashMap<>();
        // travelId is the order id in this mode. The reply is handled by payType, exactly as in
        // createOrder.
        params.put("travelOrderId", "" + travelId);
        params.put("thirdPayType", "" + thirdPayType);
        ApiClient.getInstance(this).request("https://p.yixing.example/travel/payFinal.do", 2, params, PayResultPayRESP.class, new ResultCallback<PayResultPayRESP>() {
            @Override
            public void onSuccess(PayResultPayRESP result) {
                dismissLoading();
                PayResultBean payResult = result.getResultObject().getPayResult();
                //0为完成支付
                int payType = payResult.getPayType();
                if (payType == 2) {
                    String orderInfo = payResult.getAlipayOrderInfo();
                    startAlipay(orderInfo);
                } else if (payType == 0) {
                    onPaySuccess();
                } else if (payType == 1) {
                    WeiXinPayReqBean mchPayApp = payResult.getMchPayApp();
                    if (mchPayApp != null) {
                        startWeixinPay(mchPayApp);
                    } else {
                        ToastUtils.showLong(AroundTourSubmitOrderActivity.this, "weixinpay为空");
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(AroundTourSubmitOrderActivity.this, errorMsg);
                dismissLoading();
            }
        });
    }
}

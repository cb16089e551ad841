/*
 * Shows one order's driver, fare breakdown and payment choices, then pays it through the backend
 * from balance, Alipay or WeChat. The intent supplies orderType (0 to 4) and orderId; onResume
 * calls loadOrder, which picks one of five loaders by orderType, three of which first wait for a
 * location fix before posting to the server. Each loader's callback hands the result to a matching
 * show method that fills the driver panel, the price-detail list and the payment area, sets the
 * shared fields useThirdPay and orderCouponId, and wires btnPay to requestPay. The reply to
 * requestPay decides whether payment finished from balance or continues in the Alipay SDK, whose
 * result returns through payHandler, or in the WeChat SDK. Picking a coupon in CouponActivity sets
 * selectedCouponId and reloads the order so the server reprices it.
 */
package cn.evvomex.passenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.PriceDetailAdapter;
import cn.evvomex.passenger.alipay.AuthResult;
import cn.evvomex.passenger.alipay.PayResult;
import cn.evvomex.passenger.bean.AirdromeOrderBean;
import cn.evvomex.passenger.bean.AirdromeOrderPriceBean;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.KuaicheDriverInfoBean;
import cn.evvomex.passenger.bean.KuaicheOrderBean;
import cn.evvomex.passenger.bean.KuaichePriceBean;
import cn.evvomex.passenger.bean.KuaidiOrderBean;
import cn.evvomex.passenger.bean.KuaidiOrderPriceDetailBean;
import cn.evvomex.passenger.bean.LineOrderBean;
import cn.evvomex.passenger.bean.PayResultBean;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.ResultAirdromeOrder;
import cn.evvomex.passenger.bean.ResultKuaicheOrder;
import cn.evvomex.passenger.bean.ResultKuaidiOrder;
import cn.evvomex.passenger.bean.ResultLineOrder;
import cn.evvomex.passenger.bean.ResultSFCUserOrder;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.bean.SFCPrePriceBean;
import cn.evvomex.passenger.bean.SfcDriverInfoBean;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;
import cn.evvomex.passenger.bean.WeiXinPayReqBean;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromeOrderRESP;
import cn.evvomex.passenger.net.response.KuaicheOrderRESP;
import cn.evvomex.passenger.net.response.KuaidiOrderRESP;
import cn.evvomex.passenger.net.response.LineOrderRESP;
import cn.evvomex.passenger.net.response.PayResultPayRESP;
import cn.evvomex.passenger.net.response.SfcOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDLocation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理支付
 * 初始化传递 orderId orderType
 */
public class PaymentActivity extends BaseActivity {

    /**
     * Message codes that payHandler switches on; payByAlipay's worker thread posts SDK_PAY_FLAG
     * together with the SDK's result map.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝支付结果消息
    private static final int SDK_AUTH_FLAG = 2;//支付宝授权结果消息

    /**
     * The bound fields are package-private so the view binder in the same package can assign them;
     * they are filled by ButterKnife.bind in onCreate and must not be touched before
     * setContentView.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_driver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_driver_car)
    TextView tvDriverCar;
    @Bind(R.id.rtb_stars)
    RatingBar rtbStars;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.lv_price_detail)
    ListView lvPriceDetail;
    @Bind(R.id.rl_balance)
    RelativeLayout rlBalance;
    @Bind(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @Bind(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @Bind(R.id.tv_choose_pay_type)
    TextView tvChoosePayType;
    @Bind(R.id.iv_alipay_money)
    ImageView ivAlipayMoney;//支付宝钱上的对勾
    @Bind(R.id.iv_weixin_money)
    ImageView ivWeixinMoney;//微信钱上的对勾
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;//需要支付...
    /**
     * Container of the driver panel; the three driver-info methods show it when they have data and
     * hide it otherwise.
     */
    @Bind(R.id.view_driver_info)
    View viewDriverInfo;


    /**
     * 加载处理状态的广播
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onResume and unregistered in onPause, so a
            // status-change broadcast reloads the order only while this screen is in the
            // foreground; the reload reuses the current selectedCouponId.
            if (intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                loadOrder();
            }

        }
    };
    /**
     * Created with no looper argument during field initialisation, so it is tied to the thread
     * that constructs the activity, the main thread; this lets the Alipay worker thread hand its
     * result back for toasts and finish().
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”时授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong(PaymentActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showLong(PaymentActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()));

                    }
                    break;
                }
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong(PaymentActivity.this, "支付成功");
                        finish();
                    } else {
                        ToastUtils.showLong(PaymentActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //订单类型
    private int orderType = 0;//0:拼车(线路) 1:机场 2:顺风车 3:快车 4:快递
    private int orderId = 0;//订单的id
    private PriceDetailAdapter priceAdapter;
    /**
     * Set to true by a show method when the server reports a positive thirdPayPrice; btnPay's
     * listener reads it at click time and requestPay then sends thirdPayType.
     */
    private boolean useThirdPay = false;//使用第三方支付（微信，支付宝）
    /**
     * Coupon id the server reports on the price object; a show method overwrites it only with a
     * positive value, and requestPay sends it as couponId unless it is still -1.
     */
    private Integer orderCouponId = -1;//订单优惠券id
    /**
     * Coupon picked on the coupon page, set in onActivityResult; while it is not -1 each loader
     * adds it as couponId so the server prices the order with it.
     */
    private Integer selectedCouponId = -1;//选择优惠券id
    /**
     * Toggled by tapping the Alipay or WeChat row; its value is sent as thirdPayType only when
     * useThirdPay is true, so it has no effect on balance-only payments.
     */
    private int payType = 1;//1：支付包支付 0：微信支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        toolbar.setTitle("确认支付");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The spinner stays up until a load callback dismisses it; loading starts from onResume,
        // which runs after onCreate.
        showLoading("加载中...");
        // Both extras default to -1 so a missing value is caught by the check below instead of
        // loading order 0 of type 0.
        orderType = getIntent().getIntExtra("orderType", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        if (orderType == -1 || orderId == -1) {
            dismissLoading();
            ToastUtils.showShort(this, "Intent参数错误");
            finish();
            return;
        }
        // One adapter is created for the life of the screen; each show method clears and refills
        // it on every load.
        priceAdapter = new PriceDetailAdapter(this);
        lvPriceDetail.setAdapter(priceAdapter);

    }

    /**
     * 打开优惠券页面
     */
    public void openCouponPage(String subCate, int orderId) {
        // Request code 1 is the one onActivityResult handles. The coupon rows built by the show
        // methods carry setCoupon(true), an order id and a subCate, the same values this method
        // takes.
        Intent intent = new Intent(this, CouponActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("subCate", subCate);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, 1);
    }

    private void loadOrder() {
        // Called from onResume, from the status broadcast, after a balance payment succeeds and
        // after a coupon is chosen; an unknown orderType shows an error and closes the screen.
        if (orderType == 0) {//0:拼车(线路)
            loadLineOrder();
        } else if (orderType == 3) {//3:快车
            loadKuaicheOrder();
        } else if (orderType == 1) {//1:机场
            loadAirdromeOrder();
        } else if (orderType == 2) {//2:顺风车
            loadSfcOrder();
        } else if (orderType == 4) {//4:快递
            loadKuaidiOrder();
        } else {
            ToastUtils.showError(this, "Intent参数类型错误orderType" + orderType);
            finish();
        }
    }

    @OnClick({R.id.rl_price, R.id.rl_alipay, R.id.rl_weixin})
    public void onClick(View view) {
        // Handles the three rows the binder wires to this method; btnPay is wired separately by
        // the show methods.
        switch (view.getId()) {
            case R.id.rl_price:
                // Toggles the price-detail list and swaps the arrow on tvMoney to match. setBounds
                // is needed because setCompoundDrawables draws each drawable at its own bounds,
                // which are empty on a freshly loaded drawable.
                if (lvPriceDetail.getVisibility() == View.VISIBLE) {
                    lvPriceDetail.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_price_down_arrows);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoney.setCompoundDrawables(null, null, drawable, null);
                } else {
                    lvPriceDetail.setVisibility(View.VISIBLE);
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_price_up_arrows);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoney.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.rl_alipay:
                // Selecting Alipay: payType 1, green check on the Alipay amount, transparent
                // drawable on the WeChat one. Nothing is sent until btnPay is tapped.
                payType = 1;
                ivAlipayMoney.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_green_check));
                ivWeixinMoney.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_touming));

                break;
            case R.id.rl_weixin:
                // Selecting WeChat mirrors the Alipay case with payType 0 and the checks swapped.
                payType = 0;
                ivAlipayMoney.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_touming));
                ivWeixinMoney.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_green_check));
                break;
            default:
                break;
        }
    }


    /**
     * 请求支付
     *
     * @param useThirdPayType 是否使用三方支付
     * @param couponId        使用优惠券id
     */
    private void requestPay(boolean useThirdPayType, int couponId) {
        // Builds the form for the pay call. orderType maps to subCate as 0 PINCHE, 1 AIRDROME, 2
        // TAIL_WIND, 3 KUAICHE, 4 EXPRESS; any other type leaves subCate out.
        showLoading("正在付款中...");
        Map<String, String> params = new HashMap<>();
        if (orderType == 0) {
            params.put("subCate", "PINCHE");
        } else if (orderType == 1) {//1:机场
            params.put("subCate", "AIRDROME");
        } else if (orderType == 2) {
            params.put("subCate", "TAIL_WIND");
        } else if (orderType == 3) {
            params.put("subCate", "KUAICHE");
        } else if (orderType == 4) {
            params.put("subCate", "EXPRESS");
        }
        params.put("orderId", orderId + "");
        // Balance-only orders omit thirdPayType, so the user's Alipay or WeChat choice is sent
        // only when part of the price must be paid outside the balance.
        if(useThirdPayType){
            params.put("thirdPayType", payType + "");// 0：微信支付   1：支付宝支付
        }
        // couponId is the orderCouponId passed by btnPay; -1 means no coupon and the parameter is
        // left out.
        if (couponId != -1) {
            params.put("couponId", couponId + "");
        }
        ApiClient.getInstance(this).request("https://p.rideshare.example/order/pay.json", 2, params, PayResultPayRESP.class, new ResultCallback<PayResultPayRESP>() {
            @Override
            public void onSuccess(PayResultPayRESP resp) {
                dismissLoading();
                PayResultBean payResult = resp.getResultObject().getPayResult();
                // The reply uses its own codes, which differ from the request's: 2 Alipay, 1
                // WeChat, 0 balance. For example, choosing WeChat sends thirdPayType "0" and
                // expects payType 1 back. Any other value does nothing beyond dismissing the
                // spinner.
                int resultPayType = payResult.getPayType();
                if (resultPayType == 2) {//支付宝支付
                    String alipayOrderInfo = payResult.getAlipayOrderInfo();
                    payByAlipay(alipayOrderInfo);
                } else if (resultPayType == 0) {//余额支付，不需要使用三方支付，成功
                    ToastUtils.showLong(PaymentActivity.this, "订单支付成功");
                    // Balance payment is complete on the server, so the order is reloaded; if the
                    // reloaded price reports it paid, the show method disables the button and
                    // closes the screen.
                    loadOrder();
                } else if (resultPayType == 1) {//微信支付
                    // A missing WeChat request bean is reported with a toast instead of starting
                    // the SDK.
                    WeiXinPayReqBean mchPayApp = payResult.getMchPayApp();
                    if (mchPayApp != null)
                        payByWeixin(mchPayApp);
                    else
                        ToastUtils.showLong(PaymentActivity.this, "weixinpay为空");

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // No field is changed on failure, so the user can tap pay again with the same
                // coupon and payment choice.
                dismissLoading();
                ToastUtils.showShort(PaymentActivity.this, errorMsg);
            }
        });
    }

    /**
     * 加载快车订单
     */
    private void loadKuaicheOrder() {
        // Fast-car orders load without a location fix, keyed by orderId.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId + "");
        if (selectedCouponId != -1) {//当使用优惠券时设置
            params.put("couponId", selectedCouponId + "");
        }
        ApiClient.getInstance(this).request("https://p.rideshare.example/user/order/details.json", 2, params, KuaicheOrderRESP.class, new ResultCallback<KuaicheOrderRESP>() {
            @Override
            public void onSuccess(KuaicheOrderRESP resp) {
                dismissLoading();
                ResultKuaicheOrder resultObject = resp.getResultObject();
                // A reply without a result object cannot be shown, so the screen closes after the
                // toast.
                if (resultObject != null) {
                    showKuaicheOrder(resultObject);
                } else {
                    ToastUtils.showShort(PaymentActivity.this, "详情加载失败");
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the previous display, if any, stays as it was.
                dismissLoading();
                ToastUtils.showShort(PaymentActivity.this, errorMsg);
            }
        });
    }

    /**
     * 加载快递订单
     */
    private void loadKuaidiOrder() {
        //获取当前定位
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                // The request is built inside the location callback, so nothing is sent until a
                // fix arrives; coordinates go out as their default string form, keyed by
                // expressOrderId.
                Map<String, String> params = new HashMap<>();
                params.put("expressOrderId", orderId + "");
                params.put("lng", longitude + "");
                params.put("lat", latitude + "");
                if (selectedCouponId != -1) {//当使用优惠券时设置
                    params.put("couponId", selectedCouponId + "");
                }
                ApiClient.getInstance(PaymentActivity.this).request("https://p.rideshare.example/details/express/order.json", 2, params, KuaidiOrderRESP.class, new ResultCallback<KuaidiOrderRESP>() {
                    @Override
                    public void onSuccess(KuaidiOrderRESP resp) {
                        dismissLoading();
                        ResultKuaidiOrder resultObject = resp.getResultObject();
                        // A missing result object closes the screen, as in the other loaders.
                        if (resultObject != null) {
                            showKuaidiOrder(resultObject);
                        } else {
                            ToastUtils.showShort(PaymentActivity.this, "详情加载失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showShort(PaymentActivity.this, errorMsg);
                    }
                });

            }
        }, true);
    }

    /**
     * 加载线路订单
     */
    private void loadLineOrder() {
        //获取当前定位
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                Map<String, String> params = new HashMap<>();
                // Same pattern as the express loader, keyed by lineOrderId.
                params.put("lineOrderId", orderId + "");
                params.put("lng", longitude + "");
                params.put("lat", latitude + "");
                if (selectedCouponId != -1) {//当使用优惠券时设置
                    params.put("couponId", selectedCouponId + "");
                }
                ApiClient.getInstance(PaymentActivity.this).request("https://p.rideshare.example/details/line/order.json", 2, params, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
                    @Override
                    public void onSuccess(LineOrderRESP resp) {
                        dismissLoading();
                        ResultLineOrder resultObject = resp.getResultObject();
                        if (resultObject != null) {
                            showLineOrder(resultObject);
                        } else {
                            ToastUtils.showShort(PaymentActivity.this, "详情加载失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showShort(PaymentActivity.this, errorMsg);
                    }
                });

            }
        }, true);
    }

    /**
     * 加载机场订单
     */
    protected void loadAirdromeOrder() {
        //获取当前定位
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                Map<String, String> params = new HashMap<>();
                // Same pattern again, keyed by airdromeOrderId.
                params.put("airdromeOrderId", orderId + "");
                params.put("lng", longitude + "");
                params.put("lat", latitude + "");
                if (selectedCouponId != -1) {//当使用优惠券时设置
                    params.put("couponId", selectedCouponId + "");
                }
                ApiClient.getInstance(PaymentActivity.this).request("https://p.rideshare.example/details/airdrome/order.json", 2, params, AirdromeOrderRESP.class, new ResultCallback<AirdromeOrderRESP>() {
                    @Override
                    public void onSuccess(AirdromeOrderRESP resp) {
                        dismissLoading();
                        ResultAirdromeOrder resultObject = resp.getResultObject();
                        if (resultObject != null) {
                            showAirdromeOrder(resultObject);
                        } else {
                            ToastUtils.showShort(PaymentActivity.this, "详情加载失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoading();
                        ToastUtils.showShort(PaymentActivity.this, errorMsg);
                    }
                });

            }
        }, true);
    }

    /**
     * 加载顺风车订单
     */
    private void loadSfcOrder() {
        Map<String, String> params = new HashMap<>();
        // Ride-along orders load without a location fix, keyed by tailWindUserOrderId.
        params.put("tailWindUserOrderId", orderId + "");
        if (selectedCouponId != -1) {//当使用优惠券时设置
            params.put("couponId", selectedCouponId + "");
        }
        ApiClient.getInstance(this).request("https://p.rideshare.example/tailWind/userOrderDetails.json", 2, params, SfcOrderRESP.class, new ResultCallback<SfcOrderRESP>() {
            @Override
            public void onSuccess(SfcOrderRESP resp) {
                dismissLoading();
                // Only the response itself is checked here; a null result object is passed on and
                // showSfcOrder then leaves the screen unchanged.
                if (resp != null)
                    showSfcOrder(resp.getResultObject());
                else {
                    ToastUtils.showLong(PaymentActivity.this, "获取详情为空");
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(PaymentActivity.this, errorMsg);
            }
        });

    }

    /**
     * 展示快车订单详情
     */
    private void showKuaicheOrder(ResultKuaicheOrder kuaicheOrder) {
        // Fills the screen for a fast-car order: driver panel first, then the total, the paid
        // check, the price rows and the payment area. The pay listener is attached after the price
        // block, even when orderPrice is null.
        if (kuaicheOrder != null) {
            KuaicheOrderBean order = kuaicheOrder.getOrder();
            KuaicheDriverInfoBean driver = kuaicheOrder.getDriver();
            KuaichePriceBean orderPrice = kuaicheOrder.getOrderPrice();
            showKuaicheDriverInfo(driver, kuaicheOrder.getCar());
            if (orderPrice != null) {
                // tvMoney shows payPrices, the amount to pay online; the same value is split below
                // into balance and third-party parts.
                tvMoney.setText(ConvertUtils.formatGoldWithout0(orderPrice.getPayPrices()) + "元");//在线支付需要支付的金额

                // An already-paid order disables the button, shows a toast and closes the screen;
                // the return skips attaching the pay listener.
                if (orderPrice.getPaid()) {//已经支付
                    btnPay.setEnabled(false);
                    btnPay.setText("已支付");
                    btnPay.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    ToastUtils.showLong(this, "订单已支付");
                    finish();
                    return;
                } else {
                    // Each row is added only when its amount is present and positive, in this
                    // order: coupon, thanks fee, start fee, duration, distance, minimum, long
                    // distance, night distance, peak surcharge, tolls, bridge, parking, other. The
                    // coupon row is marked so the adapter can tell it from fee rows.
                    List<ShowPriceDetailBean> list = new ArrayList<>();
                    Integer coupon = orderPrice.getCoupon();
                    if (coupon != null && coupon > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("优惠券抵扣");
                        bean.setCoupon(true);
                        bean.setOrderId(order.getOrderId());
                        bean.setSubCate("KUAICHE");
                        bean.setValue("-" + ConvertUtils.formatGoldWithout0(coupon) + "元");
                        list.add(bean);
                    }
                    Long passengerAddFee = orderPrice.getPassengerAddFee();
                    if (passengerAddFee != null && passengerAddFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("感谢费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(passengerAddFee) + "元");
                        list.add(bean);
                    }
                    Long startFee = orderPrice.getStartFee();
                    if (startFee != null && startFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("起步费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(startFee) + "元");
                        list.add(bean);
                    }
                    Long durationFee = orderPrice.getDurationFee();
                    if (durationFee != null && durationFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        // The title shows the duration in minutes while the value shows the
                        // duration fee.
                        bean.setTitle("时长" + orderPrice.getDuration() + "分钟");
                        bean.setValue(ConvertUtils.formatGoldWithout0(durationFee) + "元");
                        list.add(bean);
                    }
                    Integer distance = orderPrice.getDistance();
                    if (distance != null && distance > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        // The title converts the distance with mToKM while the amount comes from
                        // getDistanceFee, not from the distance itself.
                        bean.setTitle("行驶里程" + ConvertUtils.mToKM(distance) + "KM");
                        bean.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getDistanceFee()) + "元");
                        list.add(bean);
                    }
                    Long minFee = orderPrice.getMinFee();
                    if (minFee != null && minFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("最低消费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(minFee) + "元");
                        list.add(bean);
                    }
                    Long longDistanceFee = orderPrice.getLongDistanceFee();
                    if (longDistanceFee != null && longDistanceFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("长途距离" + ConvertUtils.mToKM(orderPrice.getLongDistance()) + "KM");
                        bean.setValue(ConvertUtils.formatGoldWithout0(longDistanceFee) + "元");
                        list.add(bean);
                    }
                    Long nightDistanceFee = orderPrice.getNightDistanceFee();
                    if (nightDistanceFee != null && nightDistanceFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("夜间距离" + ConvertUtils.mToKM(orderPrice.getNightDistance()) + "KM");
                        bean.setValue(ConvertUtils.formatGoldWithout0(nightDistanceFee) + "元");
                        list.add(bean);
                    }
                    Integer peakPeriodVal = orderPrice.getPeakPeriodVal();
                    if (peakPeriodVal != null && peakPeriodVal > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("高峰期溢价");
                        String peakPeriodType = orderPrice.getPeakPeriodType();
                        // A positive peak value is shown in yuan for type plus and as a multiplier
                        // for type multiple; any other type adds no row even though the value is
                        // positive.
                        if ("plus".equals(peakPeriodType)) {
                            bean.setValue(ConvertUtils.formatGoldWithout0(peakPeriodVal) + "元");
                            list.add(bean);
                        } else if ("multiple".equals(peakPeriodType)) {
                            bean.setValue(ConvertUtils.formatGoldWithout0(peakPeriodVal) + "倍");
                            list.add(bean);
                        }
                    }

                    Long highSpeedFee = orderPrice.getHighSpeedFee();
                    if (highSpeedFee != null && highSpeedFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("高速路过路费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(highSpeedFee) + "元");
                        list.add(bean);
                    }
                    Long bridgeFee = orderPrice.getBridgeFee();
                    if (bridgeFee != null && bridgeFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("路桥费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(bridgeFee) + "元");
                        list.add(bean);
                    }
                    Long stopFee = orderPrice.getStopFee();
                    if (stopFee != null && stopFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("停车费");
                        bean.setValue(ConvertUtils.formatGoldWithout0(stopFee) + "元");
                        list.add(bean);
                    }
                    Long otherFee = orderPrice.getOtherFee();
                    if (otherFee != null && otherFee > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("其他费用");
                        bean.setValue(ConvertUtils.formatGoldWithout0(otherFee) + "元");
                        list.add(bean);
                    }

                    // The adapter is replaced only when there is at least one row; with none, the
                    // rows from an earlier load stay visible.
                    if (list.size() > 0) {
                        priceAdapter.clearItems();
                        priceAdapter.addItems(list);
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                    //orderCouponId
                    Integer couponId = orderPrice.getCouponId();
                    if (couponId!= null && couponId > 0)
                        orderCouponId = couponId;
                    // The balance part is payPrices minus thirdPayPrice. With payPrices 5000 and
                    // thirdPayPrice 2000, balance is 3000 and the text shows both amounts; with
                    // thirdPayPrice 5000, balance is 0 and only the third-party amount is shown.
                    // In both cases the balance row is hidden and the Alipay and WeChat rows are
                    // shown.
                    Long thirdPayPrice = orderPrice.getThirdPayPrice();//需要第三方支付的费用
                    if (thirdPayPrice != null && thirdPayPrice > 0) {//使用第三方支付
                        useThirdPay = true;
                        Long balance = orderPrice.getPayPrices() - thirdPayPrice;//余额支付
                        if (balance == 0) {
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            // The colours are written as inline font tags and rendered by
                            // Html.fromHtml, so the amount stands out from the surrounding words.
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "</font><font color='#414558'>元</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        } else {//展示需要支付 差多少
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice)
                                    + "</font><font color='#414558'>元(余额已扣除</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(balance) + "</font><font color='#414558'>元)</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        }
                    } else {//不使用第三方支付
                        // No third-party amount: only the balance row is shown, with the full
                        // payPrices as the amount paid from balance.
                        rlBalance.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                        rlWeixin.setVisibility(View.GONE);
                        String html = "<font color='#414558'>余额支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(orderPrice.getPayPrices()) + "</font><font color='#414558'>元</font>";
                        tvPayMoney.setText(Html.fromHtml(html));
                        tvChoosePayType.setVisibility(View.VISIBLE);
                    }
                }

            }
            // The listener reads useThirdPay and orderCouponId when the button is tapped, not when
            // it is attached, so a later reload that changes them takes effect without rewiring.
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPay(useThirdPay, orderCouponId);
                }
            });

        }

    }

    /**
     * 展示顺风车订单详情
     */
    private void showSfcOrder(ResultSFCUserOrder resultSFCUserOrder) {
        // Same flow as the fast-car version, for ride-along orders, with the SFC driver panel and
        // payPrice as the amount due.
        if (resultSFCUserOrder != null) {
            SFCOrderBean order = resultSFCUserOrder.getOrder();
            SfcDriverInfoBean driverInfo = resultSFCUserOrder.getDriverInfo();
            SFCPrePriceBean orderPrice = resultSFCUserOrder.getOrderPrice();
            showSfcDriverInfo(driverInfo);
            if (orderPrice != null) {
                tvMoney.setText(ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "元");//在线支付需要支付的金额

                if (orderPrice.getPaid()) {//已经支付
                    btnPay.setEnabled(false);
                    btnPay.setText("已支付");
                    btnPay.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    ToastUtils.showLong(this, "订单已支付");
                    finish();
                    return;
                } else {
                    List<ShowPriceDetailBean> list = new ArrayList<>();
                    Integer couponPrice = orderPrice.getCouponPrice();
                    if (couponPrice != null && couponPrice > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("优惠券抵扣");
                        bean.setCoupon(true);
                        bean.setOrderId(order.getId());
                        bean.setSubCate("TAIL_WIND");
                        bean.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                        list.add(bean);
                    }

                    // A nonzero driver adjustment gets a raise or cut title by its sign; the value
                    // is passed to the formatter as it is, negative included.
                    Integer driverAddPrice = orderPrice.getDriverAddPrice();
                    if (driverAddPrice != null && driverAddPrice != 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        if (driverAddPrice > 0)
                            bean.setTitle("司机加价");
                        else
                            bean.setTitle("司机减价");
                        bean.setValue(ConvertUtils.formatGoldWithout0(driverAddPrice) + "元");
                        list.add(bean);
                    }

                    // The passenger count row is added unconditionally and needs the order object
                    // to be present.
                    ShowPriceDetailBean bean = new ShowPriceDetailBean();
                    bean.setTitle("人数");
                    bean.setValue(order.getNum() + "人");
                    list.add(bean);

                    // A positive base distance is shown with its kilometres, a zero base distance
                    // is titled as a service fee; both use getEssence as the amount, and a null
                    // base distance adds no row.
                    Integer baseKilometer = orderPrice.getBaseKilometer();//基本公里数
                    if (baseKilometer != null && baseKilometer > 0) {
                        ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                        bean1.setTitle("基本公里数" + baseKilometer + "KM");
                        bean1.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getEssence()) + "元");
                        list.add(bean1);
                    } else if (baseKilometer != null && baseKilometer == 0) {
                        ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                        bean1.setTitle("服务费");
                        bean1.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getEssence()) + "元");
                        list.add(bean1);
                    }
                    Integer excessKilometer = orderPrice.getExcessKilometer();//超出公里数
                    if (excessKilometer != null && excessKilometer > 0) {
                        ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                        bean1.setTitle("超出公里数" + excessKilometer + "KM");
                        bean1.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getExcessPrice()) + "元");
                        list.add(bean1);
                    }
                    // The total row is added unconditionally, so the list is never empty here and
                    // the adapter is always refreshed.
                    ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                    bean1.setTitle("订单总价");
                    bean1.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getPrice()) + "元");
                    list.add(bean1);
                    if (list.size() > 0) {
                        priceAdapter.clearItems();
                        priceAdapter.addItems(list);
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                    //orderCouponId
                    Integer couponId = orderPrice.getCouponId();
                    if (couponId!= null && couponId > 0)
                        orderCouponId = couponId;
                    // Same balance split as in the fast-car case, here with Integer amounts:
                    // payPrice 3000 and thirdPayPrice 1000 give balance 2000.
                    Integer thirdPayPrice = orderPrice.getThirdPayPrice();//需要第三方支付的费用
                    if (thirdPayPrice != null && thirdPayPrice > 0) {//使用第三方支付
                        useThirdPay = true;
                        Integer balance = orderPrice.getPayPrice() - thirdPayPrice;//余额支付
                        if (balance == 0) {
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "</font><font color='#414558'>元</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        } else {//展示需要支付 差多少
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice)
                                    + "</font><font color='#414558'>元(余额已扣除</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(balance) + "</font><font color='#414558'>元)</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        }
                    } else {//不使用第三方支付
                        rlBalance.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                        rlWeixin.setVisibility(View.GONE);
                        String html = "<font color='#414558'>余额支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "</font><font color='#414558'>元</font>";
                        tvPayMoney.setText(Html.fromHtml(html));
                        tvChoosePayType.setVisibility(View.VISIBLE);
                    }
                }

            }
            // Same click-time reading of the shared fields as in the other show methods.
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPay(useThirdPay, orderCouponId);
                }
            });

        }

    }

    /**
     * 展示快递订单详情
     */
    private void showKuaidiOrder(ResultKuaidiOrder kuaidiOrder) {
        if (kuaidiOrder != null) {
            // Express orders use the shared driver panel, which needs both driver and car.
            showDriverInfo(kuaidiOrder.getDriver(), kuaidiOrder.getCar());
            KuaidiOrderBean order = kuaidiOrder.getExpressOrder();
            KuaidiOrderPriceDetailBean orderPrice = kuaidiOrder.getExpressOrderPrice();
            if (orderPrice != null) {
                tvMoney.setText(ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "元");//在线支付需要支付的金额

                if (orderPrice.getPaid()) {//已经支付
                    btnPay.setEnabled(false);
                    btnPay.setText("已支付");
                    btnPay.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    ToastUtils.showLong(this, "订单已支付");
                    finish();
                    return;
                } else {
                    List<ShowPriceDetailBean> list = new ArrayList<>();
                    Long couponPrice = orderPrice.getCouponPrice();
                    if (couponPrice != null && couponPrice > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("优惠券抵扣");
                        bean.setCoupon(true);
                        // The order id from getId is converted with intValue for setOrderId,
                        // unlike the other order types, which pass their id directly.
                        bean.setOrderId(new Long(order.getId()).intValue());
                        bean.setSubCate("EXPRESS");
                        bean.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                        list.add(bean);
                    }
                    Long driverAddFee = orderPrice.getDriverAddFee();
                    // A nonzero driver adjustment gets a raise or cut title by its sign.
                    if (driverAddFee != null && driverAddFee != 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        if (driverAddFee > 0)
                            bean.setTitle("司机加价");
                        else
                            bean.setTitle("司机减价");
                        bean.setValue(ConvertUtils.formatGoldWithout0(driverAddFee) + "元");
                        list.add(bean);
                    }
                    // The base price row is added unconditionally, so the list is never empty for
                    // express orders.
                    ShowPriceDetailBean bean = new ShowPriceDetailBean();
                    bean.setTitle("基础价格");
                    bean.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getBasePrice()) + "元");
                    list.add(bean);

                    if (list.size() > 0) {
                        priceAdapter.clearItems();
                        priceAdapter.addItems(list);
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                    //orderCouponId
                    Integer couponId = orderPrice.getCouponId();
                    if (couponId != null && couponId > 0)
                        orderCouponId = couponId;

                    // Same balance split as the other order types: the third-party amount is
                    // subtracted from payPrice to get the part taken from balance.
                    Long thirdPayPrice = orderPrice.getThirdPayPrice();//需要第三方支付的费用
                    if (thirdPayPrice != null && thirdPayPrice > 0) {//使用第三方支付
                        useThirdPay = true;
                        Long balance = orderPrice.getPayPrice() - thirdPayPrice;//余额支付
                        if (balance == 0) {
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "</font><font color='#414558'>元</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        } else {//展示需要支付 差多少
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice)
                                    + "</font><font color='#414558'>元(余额已扣除</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(balance) + "</font><font color='#414558'>元)</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        }
                    } else {//不使用第三方支付
                        rlBalance.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                        rlWeixin.setVisibility(View.GONE);
                        String html = "<font color='#414558'>余额支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "</font><font color='#414558'>元</font>";
                        tvPayMoney.setText(Html.fromHtml(html));
                        tvChoosePayType.setVisibility(View.VISIBLE);
                    }
                }

            }
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPay(useThirdPay, orderCouponId);
                }
            });

        }
    }

    /**
     * 展示线路订单详情
     */
    private void showLineOrder(ResultLineOrder resultLineOrder) {
        if (resultLineOrder != null) {
            // Line orders use the shared driver panel.
            showDriverInfo(resultLineOrder.getDriver(), resultLineOrder.getCar());
            LineOrderBean lineOrder = resultLineOrder.getLineOrder();
            PinChePrePriceDetailBean orderPrice = resultLineOrder.getLineOrderPrice();
            if (orderPrice != null) {
                tvMoney.setText(ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "元");//在线支付需要支付的金额

                if (orderPrice.getPaid()) {//已经支付
                    btnPay.setEnabled(false);
                    btnPay.setText("已支付");
                    btnPay.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    ToastUtils.showLong(this, "订单已支付");
                    finish();
                    return;
                } else {//线路订单
                    List<ShowPriceDetailBean> list = new ArrayList<>();
                    Long couponPrice = orderPrice.getCouponPrice();
                    if (couponPrice != null && couponPrice > 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("优惠券抵扣");
                        bean.setCoupon(true);
                        bean.setOrderId(lineOrder.getLineOrderId());
                        bean.setSubCate("PINCHE");
                        bean.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                        list.add(bean);
                    }
                    Long driverAddFee = orderPrice.getDriverAddFee();
                    if (driverAddFee != null && driverAddFee != 0) {
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        if (driverAddFee > 0)
                            bean.setTitle("司机加价");
                        else
                            bean.setTitle("司机减价");
                        bean.setValue(ConvertUtils.formatGoldWithout0(driverAddFee) + "元");
                        list.add(bean);
                    }
                    // spellCar 1 shows the per-person price, the passenger count and any
                    // multi-person discount; 2 shows the discount and a computed total; any other
                    // value leaves only the coupon and driver rows.
                    if (lineOrder.getSpellCar() == 1) {//拼车=1 包车=2
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("拼车单价");
                        bean.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getUnitPrice()) + "元/人");//单个人的费用
                        list.add(bean);
                        ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                        bean1.setTitle("人数");
                        bean1.setValue(lineOrder.getNum() + "人");
                        list.add(bean1);
                        Long reducePrice = orderPrice.getReducePrice();//减价
                        if (reducePrice != null && reducePrice > 0) {
                            ShowPriceDetailBean bean2 = new ShowPriceDetailBean();
                            bean2.setTitle("一单多人优惠");
                            bean2.setValue("-" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");
                            list.add(bean2);
                        }
                    } else if (lineOrder.getSpellCar() == 2) {//包车
                        Long reducePrice = orderPrice.getReducePrice();//减价
                        if (reducePrice != null && reducePrice > 0) {
                            ShowPriceDetailBean bean = new ShowPriceDetailBean();
                            bean.setTitle("一单多人优惠");
                            bean.setValue("-" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");
                            list.add(bean);
                        }
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("订单总价");
                        // The charter total is unit price times passengers, computed here rather
                        // than read from the server: unitPrice 4000 with 2 passengers gives 8000,
                        // which is then formatted.
                        bean.setValue(ConvertUtils.formatGoldWithout0(Long.valueOf(orderPrice.getUnitPrice() * lineOrder.getNum())) + "元");//包车价格
                        list.add(bean);
                    }
                    if (list.size() > 0) {
                        priceAdapter.clearItems();
                        priceAdapter.addItems(list);
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                    //orderCouponId
                    Integer couponId = orderPrice.getCouponId();
                    if (couponId != null && couponId > 0)
                        orderCouponId = couponId;

                    // Same balance split as the other order types.
                    Long thirdPayPrice = orderPrice.getThirdPayPrice();//需要第三方支付的费用
                    if (thirdPayPrice != null && thirdPayPrice > 0) {//使用第三方支付
                        useThirdPay = true;
                        Long balance = orderPrice.getPayPrice() - thirdPayPrice;//余额支付
                        if (balance == 0) {
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "</font><font color='#414558'>元</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        } else {//展示需要支付 差多少
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice)
                                    + "</font><font color='#414558'>元(余额已扣除</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(balance) + "</font><font color='#414558'>元)</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        }
                    } else {//不使用第三方支付
                        rlBalance.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                        rlWeixin.setVisibility(View.GONE);
                        String html = "<font color='#414558'>余额支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "</font><font color='#414558'>元</font>";
                        tvPayMoney.setText(Html.fromHtml(html));
                        tvChoosePayType.setVisibility(View.VISIBLE);
                    }
                }

            }
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPay(useThirdPay, orderCouponId);
                }
            });

        }

    }

    /**
     * 展示机场订单详情
     */
    private void showAirdromeOrder(ResultAirdromeOrder resultAirdromeOrder) {
        // Airport orders: a cancelled status is checked before any price is shown, so the screen
        // closes without a breakdown.
        if (resultAirdromeOrder != null) {
            showDriverInfo(resultAirdromeOrder.getDriver(), resultAirdromeOrder.getCar());
            AirdromeOrderBean airdromeOrder = resultAirdromeOrder.getAirdromeOrder();
            AirdromeOrderPriceBean orderPrice = resultAirdromeOrder.getAirdromeOrderPrice();
            // Status -100 marks a cancelled order; the title changes, a toast is shown and the
            // screen closes.
            if (airdromeOrder.getStatus() == -100) {//取消订单
                toolbar.setTitle("订单已取消");
                ToastUtils.showLong(this, "订单已取消");
                finish();
                return;
            }
            if (orderPrice != null) {
                tvMoney.setText(ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "元");//在线支付需要支付的金额
                // Unlike the other show methods there is no return here; the pay listener is
                // attached only inside the unpaid branch, so nothing is wired for a paid order.
                if (orderPrice.isPaid()) {//已经支付
                    btnPay.setEnabled(false);
                    btnPay.setText("已支付");
                    btnPay.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    ToastUtils.showLong(this, "订单已支付");
                    finish();
                } else {
                    // Exceptions while building the breakdown are only printed, so the coupon and
                    // payment setup below still runs when a price field is missing.
                    try {
                        //机场订单
                        List<ShowPriceDetailBean> list = new ArrayList<>();
                        Long baseKilometer = orderPrice.getBaseKilometer();//基本公里数
                        if (baseKilometer != null && baseKilometer > 0) {
                            ShowPriceDetailBean bean1 = new ShowPriceDetailBean();
                            bean1.setTitle("基本公里数" + baseKilometer + "KM");
                            bean1.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getEssence()) + "元");
                            list.add(bean1);
                        }
                        Long excessKilometer = orderPrice.getExcessKilometer();//超出公里数
                        if (excessKilometer != null && excessKilometer > 0) {
                            ShowPriceDetailBean bean = new ShowPriceDetailBean();
                            bean.setTitle("超出公里数" + excessKilometer + "KM");
                            // The excess fee is computed on the client as kilometres times unit
                            // price: 12 km at 150 gives 1800 before formatting.
                            bean.setValue(ConvertUtils.formatGoldWithout0(Long.valueOf(excessKilometer * orderPrice.getUnitPrice())) + "元");
                            list.add(bean);
                        }
                        Long couponPrice = orderPrice.getCouponPrice();
                        if (couponPrice != null && couponPrice > 0) {
                            ShowPriceDetailBean bean = new ShowPriceDetailBean();
                            bean.setTitle("优惠券抵扣");
                            bean.setCoupon(true);
                            bean.setOrderId(airdromeOrder.getId());
                            bean.setSubCate("AIRDROME");
                            bean.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                            list.add(bean);
                        }
                        Long driverAddPrice = orderPrice.getDriverAddPrice();
                        if (driverAddPrice != null && driverAddPrice != 0) {
                            ShowPriceDetailBean bean = new ShowPriceDetailBean();
                            if (driverAddPrice > 0)
                                bean.setTitle("司机加价");
                            else
                                bean.setTitle("司机减价");
                            bean.setValue(ConvertUtils.formatGoldWithout0(driverAddPrice) + "元");
                            list.add(bean);
                        }
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("订单总价");
                        bean.setValue(ConvertUtils.formatGoldWithout0(orderPrice.getPrice()) + "元");
                        list.add(bean);

                        if (list.size() > 0) {
                            priceAdapter.clearItems();
                            priceAdapter.addItems(list);
                            ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //orderCouponId
                    Integer couponId = orderPrice.getCouponId();
                    if (couponId != null && couponId > 0)
                        orderCouponId = couponId;

                    // Same balance split as the other order types.
                    Long thirdPayPrice = orderPrice.getThirdPayPrice();//需要第三方支付的费用
                    if (thirdPayPrice != null && thirdPayPrice > 0) {//使用第三方支付
                        useThirdPay = true;
                        Long balance = orderPrice.getPayPrice() - thirdPayPrice;//余额支付
                        if (balance == 0) {
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice) + "</font><font color='#414558'>元</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        } else {//展示需要支付 差多少
                            rlBalance.setVisibility(View.GONE);
                            rlAlipay.setVisibility(View.VISIBLE);
                            rlWeixin.setVisibility(View.VISIBLE);
                            String html = "<font color='#414558'>需要支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(thirdPayPrice)
                                    + "</font><font color='#414558'>元(余额已扣除</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(balance) + "</font><font color='#414558'>元)</font>";
                            tvPayMoney.setText(Html.fromHtml(html));
                            tvChoosePayType.setVisibility(View.VISIBLE);
                        }
                    } else {//不使用第三方支付
                        rlBalance.setVisibility(View.VISIBLE);
                        rlAlipay.setVisibility(View.GONE);
                        rlWeixin.setVisibility(View.GONE);
                        String html = "<font color='#414558'>余额支付</font><font color='#4B90FF'>" + ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice()) + "</font><font color='#414558'>元</font>";
                        tvPayMoney.setText(Html.fromHtml(html));
                        // In the balance-only case this screen hides the payment-choice label,
                        // whereas the other order types leave it visible.
                        tvChoosePayType.setVisibility(View.GONE);
                    }
                    btnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestPay(useThirdPay, orderCouponId);
                        }
                    });
                }

            }
        }

    }

    /**
     * 展示司机信息
     */
    private void showDriverInfo(DriverBean driver, CarBean car) {
        // The panel needs both driver and car; if either is missing it is hidden with a toast. Any
        // exception while filling it is printed, so the price display that follows still runs.
        try {
            if (driver != null && car != null) {
                viewDriverInfo.setVisibility(View.VISIBLE);
                // The name line joins the nickname and the licence plate; the car line joins
                // colour, brand and type.
                tvDriverName.setText(driver.getNickName() + "·" + car.getLicense());
                tvDriverCar.setText(car.getColor() + "·" + car.getCarBrand() + car.getCarType());
                rtbStars.setRating(driver.getStarNum());
                tvOrderNum.setText(driver.getTotalOrderNum() + "单");
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The phone number is turned into a string by concatenation; a new
                        // listener replaces the old one on each load.
                        PhoneUtils.dial(PaymentActivity.this, driver.getTel() + "");
                    }
                });
            } else {
                viewDriverInfo.setVisibility(View.GONE);
                ToastUtils.showLong(this, "司机信息空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ride-along drivers come as one bean without a separate car: a missing username falls back to
     * a placeholder, the rating is fixed at 5 and the order count is hidden.
     */
    private void showSfcDriverInfo(SfcDriverInfoBean driverInfo) {
        try {
            if (driverInfo != null) {
                viewDriverInfo.setVisibility(View.VISIBLE);
                String username = driverInfo.getUsername();
                if (username == null) {
                    username = "未返回";
                }
                tvDriverName.setText(username + "·" + driverInfo.getLicenceNum());
                tvDriverCar.setText(driverInfo.getCarInfo());
                rtbStars.setRating(5);
                tvOrderNum.setVisibility(View.GONE);
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(PaymentActivity.this, driverInfo.getTel() + "");
                    }
                });
            } else {
                viewDriverInfo.setVisibility(View.GONE);
                ToastUtils.showLong(this, "司机信息空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fast-car drivers: only the driver is checked for null before the panel is shown; a missing
     * nickname falls back to a placeholder and the order count is hidden.
     */
    private void showKuaicheDriverInfo(KuaicheDriverInfoBean driver, CarBean car) {
        try {
            if (driver != null) {
                viewDriverInfo.setVisibility(View.VISIBLE);
                String nickName = driver.getNickName();
                if (nickName == null) {
                    nickName = "未返回";
                }
                tvDriverName.setText(nickName + "·" + car.getLicense());
                // The car line joins brand and type with a dash and leaves out the colour used by
                // the shared panel.
                tvDriverCar.setText(car.getCarBrand() + "-" + car.getCarType());
                rtbStars.setRating(driver.getStarNum());
                tvOrderNum.setVisibility(View.GONE);
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.dial(PaymentActivity.this, driver.getTel() + "");
                    }
                });
            } else {
                viewDriverInfo.setVisibility(View.GONE);
                ToastUtils.showLong(this, "司机信息空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Reloads each time the screen becomes visible, including right after onCreate and after
        // returning from the coupon page, then listens for status broadcasts until onPause.
        super.onResume();
        loadOrder();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);// 注册本地广播接收器
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is
        // registered at most once at a time.
        if (statusReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);// 取消注册本地广播接收器
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the cancel and customer-service items handled below.
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Cancelling is not done from this screen; the user is only told to contact the driver.
        if (id == R.id.menu_cancel_order) {//取消订单
            ToastUtils.showShort(this, "请联系司机取消订单");
            return true;
        } else if (id == R.id.menu_customer_tel) {//客服电话
            // Dials the fixed customer-service number through PhoneUtils.
            PhoneUtils.dial(this, "02800000000");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void payByWeixin(WeiXinPayReqBean payResult) {
        // A new API object is created on each payment; below the minimum supported version the
        // user is asked to upgrade and no request is sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // 570425345 为微信客户端支持支付的最低 API 版本
        boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 570425345;
        if (isPaySupported) {
            PayReq request = new PayReq();
            // Every field of the pay request is copied from the server's bean, so its signature
            // must match these values exactly.
            request.appId = payResult.getAppId();
            request.partnerId = payResult.getPartnerId();
            request.prepayId= payResult.getPrepayId();
            request.nonceStr= payResult.getNonceStr();
            request.timeStamp= payResult.getTimeStamp();
            request.packageValue = payResult.getPackageValue();
            request.sign= payResult.getSign();
            request.extData      = "rideshare"; // optional
            ToastUtils.showShort(this, "正在调起支付");
            // The request is handed to the WeChat app; its result is not handled in this class.
            iwxapi.sendReq(request);
        } else {
            ToastUtils.showShort(this, "请安装最新版微信或升级当前微信客户端,您当前的微信客户端不支持支付功能.");
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */
    private void payByAlipay(final String orderInfo) {
        // A missing order string from the server is reported with a toast and no payment starts.
        if (orderInfo != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PaymentActivity.this);
                    // payV2 blocks until the user finishes in the Alipay flow, which is why it
                    // runs on a separate thread instead of the main thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // The result map travels as msg.obj under SDK_PAY_FLAG; payHandler casts it
                    // back and decides whether to close the screen.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            // 在子线程中调起支付宝支付，结果通过 payHandler 返回
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.showShort(this, "orderInfo为空");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are ignored. onActivityResult runs before onResume, so the new
        // selectedCouponId is already set when onResume reloads; a -1 coupon id from the page
        // causes no extra reload here.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Request code 1 comes from openCouponPage.
                case 1://选择优惠券后加载订单

                    if (resultCode == RESULT_OK) {
                        selectedCouponId = data.getIntExtra("couponId", -1);
                        if (selectedCouponId != -1) {
                            showLoading("价格计算中...");
                            loadOrder();
                        }
                    }

                    break;


            }


        }

    }
}

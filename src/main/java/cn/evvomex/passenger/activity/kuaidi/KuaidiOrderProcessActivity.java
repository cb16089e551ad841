/*
 * Shows the live progress of one delivery order, chosen by the integer extra expressOrderId. Each
 * load first gets the device position, then requests the order details with it; bindOrder fills
 * the address, driver, sender, receiver, time and price views, then updateStatus maps the status
 * to a toolbar title and a six-step list from buildSteps. Loads run on create, on every resume and
 * on each status-change broadcast received while in the foreground. Menu items cancel the order or
 * dial support, and finished orders hand off to payment or feedback.
 */
package cn.evvomex.passenger.activity.kuaidi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.BaseActivity;
import cn.evvomex.passenger.activity.FeedbackActivity;
import cn.evvomex.passenger.activity.PaymentActivity;
import cn.evvomex.passenger.activity.PriceDetailActivity;
import cn.evvomex.passenger.activity.kuaidi.adapter.ProcessListAdapter;
import cn.evvomex.passenger.activity.kuaidi.model.ProcessItem;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.KuaidiOrderBean;
import cn.evvomex.passenger.bean.KuaidiOrderPriceDetailBean;
import cn.evvomex.passenger.bean.PreDistanceBean;
import cn.evvomex.passenger.bean.ResultKuaidiOrder;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.KuaidiOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaidiOrderProcessActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.rl_bottom_price)
    RelativeLayout rlBottomPrice;
    @Bind(R.id.btn_feedback)
    Button btnFeedback;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    @Bind(R.id.tv_start_address)
    TextView tvStartAddress;
    @Bind(R.id.tv_end_address)
    TextView tvEndAddress;
    @Bind(R.id.tv_order_people_num)
    TextView tvOrderPeopleNum;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_passenger_tel)
    TextView tvPassengerTel;
    @Bind(R.id.lv_order_process)
    ListView lvOrderProcess;
    @Bind(R.id.iv_driver_head)
    ImageView ivDriverHead;
    @Bind(R.id.tv_driver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_driver_car)
    TextView tvDriverCar;
    @Bind(R.id.rtb_stars)
    RatingBar rtbStars;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.iv_driver_call)
    ImageView ivDriverCall;
    @Bind(R.id.sv_content)
    ScrollView svContent;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @Bind(R.id.rl_driver_info)
    RelativeLayout rlDriverInfo;

    /**
     * Set from the launch intent in onCreate; -1 means the extra was absent, and the screen then
     * closes before any request uses it.
     */
    private int orderId;
    private ProcessListAdapter adapter;
    /**
     * Filled by bindOrder from the last successful response and null until then; read by the price
     * row handler and by updateStatus for completed orders.
     */
    private KuaidiOrderPriceDetailBean priceDetail;
    /**
     * Read by updateStatus to pick the step for status 200 and by the call button listener, so
     * bindOrder assigns it before calling updateStatus.
     */
    private DriverBean driver;
    /**
     * Optional remaining distance and duration; when null, the driving step shows only its first
     * line.
     */
    private PreDistanceBean preDistance;

    /**
     * Registered in onResume and removed in onPause, so broadcasts arriving while the screen is
     * paused cause no reload; the next onResume reloads anyway.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //订单状态发生变化
            if (action.equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                // Reloads the whole order rather than patching the status, so the title, steps and
                // payment state all follow the new status.
                loadOrder();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidi_order_process);
        ButterKnife.bind(this);

        toolbar.setTitle("订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The loading dialog is closed either below on bad input or by the load callbacks.
        showLoading("加载详情中...");
        orderId = getIntent().getIntExtra("expressOrderId", -1);
        // A missing extra yields the default -1; the screen reports the bad parameter and closes
        // without creating the adapter or loading.
        if (orderId == -1) {
            dismissLoading();
            ToastUtils.showShort(KuaidiOrderProcessActivity.this, "参数错误 expressOrderId:" + orderId);
            finish();
            return;
        }

        // The adapter must exist before any load completes, because updateStatus writes the steps
        // into it.
        adapter = new ProcessListAdapter(KuaidiOrderProcessActivity.this);
        lvOrderProcess.setAdapter(adapter);

        loadOrder();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes status and payment state after the user returns from
        // another screen started here.
        loadOrder();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        LocalBroadcastManager.getInstance(KuaidiOrderProcessActivity.this).registerReceiver(statusReceiver, filter);

        scrollToTop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(KuaidiOrderProcessActivity.this).unregisterReceiver(statusReceiver);
        }
    }


    @OnClick({R.id.ll_price, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.ll_price:
                startPriceDetail("价格明细", priceDetail);
                break;
            case R.id.btn_pay:
                openPayment(false);
                break;

        }
    }

    private void startPriceDetail(String title, KuaidiOrderPriceDetailBean priceBean) {
        // priceBean is whatever bindOrder last stored, which is null before the first load
        // finishes.
        Intent intent = new Intent(KuaidiOrderProcessActivity.this, PriceDetailActivity.class);
        intent.putExtra("subType", 4);
        intent.putExtra("title", title);
        intent.putExtra("kdPriceDetail", priceBean);
        startActivity(intent);
    }

    private void openPayment(boolean needFinish) {
        Intent intent = new Intent(KuaidiOrderProcessActivity.this, PaymentActivity.class);
        intent.putExtra("orderType", 4);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        // needFinish is true only when updateStatus sends a completed, unpaid order here, so the
        // screen leaves the back stack; the pay button passes false and keeps it.
        if (needFinish) {
            finish();
        }
    }

    /**
     * 更新订单状态
     */
    private void updateStatus(int status, long expressOrderId) {
        // Starts empty, so cancelled and unrecognized statuses skip the list refresh at the end.
        List<ProcessItem> items = new ArrayList<>();
        // Status codes are matched exactly. The step index passed to buildSteps is 0 for status 0,
        // 1 for 200, then one more for each further 100, up to 5 for 600.
        if (status == -100) {
            toolbar.setTitle("已取消");
            finish();
        } else if (status == 0) {
            toolbar.setTitle("已受理您的订单");
            items = buildSteps(0);
        } else if (status == 200) {
            toolbar.setTitle("已为您匹配的合适的车辆");
            // For status 200, a driver whose isController is true keeps the first step current;
            // any other driver, or no driver, moves to step 1.
            if (driver != null) {
                if (driver.isController()) {
                    items = buildSteps(0);
                } else {
                    items = buildSteps(1);
                }
            } else {
                items = buildSteps(1);
            }
        } else if (status == 300) {
            toolbar.setTitle("到达约定地点");
            items = buildSteps(2);
        } else if (status == 400) {
            toolbar.setTitle("已取件");
            items = buildSteps(3);
        } else if (status == 500) {
            toolbar.setTitle("前往目的地");
            items = buildSteps(4);
        } else if (status == 600) {
            toolbar.setTitle("完成");
            items = buildSteps(5);
            // A completed order goes to payment if unpaid and to feedback otherwise; both paths
            // close this screen, and the check reads priceDetail stored earlier by bindOrder.
            if (!priceDetail.getPaid()) {
                openPayment(true);
            } else {
                //跳转到评价界面
                Intent intent = new Intent(KuaidiOrderProcessActivity.this, FeedbackActivity.class);
                intent.putExtra("orderId", (int) expressOrderId);
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
            }
        }

        // For matched statuses other than -100 the list has six entries and replaces the adapter
        // contents.
        if (items != null && items.size() > 0) {
            adapter.clear();
            adapter.addItems(items);
            // The list sits inside a scroll view, so its height is recomputed from its children
            // after the items change, then the content is scrolled back to the top.
            ConvertUtils.setListViewHeightBasedOnChildren(lvOrderProcess);
            scrollToTop();
        }
    }

    /**
     * 步骤的构建
     */
    private List<ProcessItem> buildSteps(int position) {
        // The driving text includes distance in kilometres and duration only when a preDistance
        // came with the response.
        String driving = "";
        if (preDistance != null) {
            driving = "您的快件正在配送途中...\n距离" + ConvertUtils.mToKM(preDistance.getDistance()) + "公里    大约" + preDistance.getDuration() + "分钟";
        } else {
            driving = "您的快件正在配送途中...";
        }

        List<ProcessItem> allItems = new ArrayList<>();
        allItems.add(new ProcessItem("已受理您的订单", "平台已受理您的订单，匹配车辆中...", false, false, false));
        allItems.add(new ProcessItem("已为您匹配到合适的车辆", "已为您匹配合适的车辆，请准备好快件并保持电话畅通，耐心等待司机与您联系。", false, false, false));
        allItems.add(new ProcessItem("到达约定地点", "司机已到达约定取件地址,请准备好快件并保持电话畅通，方便司机与您取得联系。", false, false, false));
        allItems.add(new ProcessItem("已取件", "您的包裹已收取,待配送", false, false, false));
        allItems.add(new ProcessItem("前往目的地", driving, false, false, false));
        allItems.add(new ProcessItem("已送达", "", false, true, false));

        List<ProcessItem> items = new ArrayList<>();
        // Every step up to and including position is marked reached, and the one at position is
        // current. Example: position 2 marks steps 0, 1 and 2 reached, with step 2 current and
        // steps 3 to 5 not reached. A position outside 0 to 5 marks all six reached and none
        // current.
        boolean isBeforeCurrent = true;
        for (int i = 0; i < allItems.size(); i++) {
            ProcessItem item = allItems.get(i);
            if (isBeforeCurrent) {
                item.setReached(true);
            } else {
                item.setReached(false);
            }
            if (i == position) {
                item.setCurrent(true);
                isBeforeCurrent = false;
            }
            items.add(item);
        }

        return items;
    }


    /**
     * 把滚动内容自动滚至顶部
     */
    private void scrollToTop() {
        // Posting defers the scroll until queued layout work has run, so fullScroll sees the final
        // content height, including the list height set in updateStatus.
        svContent.post(new Runnable() {
            @Override
            public void run() {
                svContent.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }


    /**
     * 加载当前订单
     */
    protected void loadOrder() {
        // The location is fetched first because the request sends the current longitude and
        // latitude, so the request is issued from inside the location callback.
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String currentCity, double latitude, double longitude, String addrStr, BDLocation location) {

                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("expressOrderId", "" + orderId);
                paramsMap.put("lng", "" + longitude);
                paramsMap.put("lat", "" + latitude);

                ApiClient
                        .getInstance(KuaidiOrderProcessActivity.this)
                        .request("https://p.ride.example/details/express/order.json", 2, paramsMap, KuaidiOrderRESP.class, new ResultCallback<KuaidiOrderRESP>() {
                            @Override
                            public void onSuccess(KuaidiOrderRESP response) {
                                // Both callbacks close the loading dialog opened in onCreate or
                                // left from an earlier load.
                                dismissLoading();
                                ResultKuaidiOrder result = response.getResultObject();
                                // A success response without a result object counts as a failed
                                // load and closes the screen; a request failure only shows the
                                // error and keeps the screen open.
                                if (result != null) {
                                    bindOrder(result);
                                } else {
                                    ToastUtils.showShort(KuaidiOrderProcessActivity.this, "详情加载失败");
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                dismissLoading();
                                ToastUtils.showShort(KuaidiOrderProcessActivity.this, error);
                            }
                        });
            }
        }, true);
    }


    /**
     * 返回的响应结果展现到界面上
     */
    private void bindOrder(ResultKuaidiOrder resultObject) {
        try {
            if (resultObject != null) {
                // The response objects are stored before any view is touched, because
                // updateStatus, buildSteps and the click handlers read them.
                driver = resultObject.getDriver();
                CarBean car = resultObject.getCar();
                KuaidiOrderBean order = resultObject.getExpressOrder();
                priceDetail = resultObject.getExpressOrderPrice();
                preDistance = resultObject.getPreDistance();

                //起点
                tvStartAddress.setText(order.getStartName() + "");
                //终点
                tvEndAddress.setText(order.getEndName() + "");
                //司机
                if (driver != null) {
                    rlDriverInfo.setVisibility(View.VISIBLE);
                    // The name and plate, then the colour, brand and type, come from the car
                    // object returned alongside the driver.
                    tvDriverName.setText(driver.getNickName() + "·" + car.getLicense());
                    tvDriverCar.setText(car.getColor() + "·" + car.getCarBrand() + car.getCarType());
                    rtbStars.setRating(driver.getStarNum());
                    tvOrderNum.setText(driver.getTotalOrderNum() + "单");
                    ivDriverCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String tel = driver.getTel();
                            // Dials only when the driver has a non-empty number; the driver is
                            // read from the field at tap time, so a later load's driver is the one
                            // called.
                            if (tel != null && !"".equals(tel)) {
                                PhoneUtils.dial(KuaidiOrderProcessActivity.this, "" + driver.getTel());
                            }
                        }
                    });
                } else {
                    rlDriverInfo.setVisibility(View.GONE);
                }
                //发件人
                tvOrderPeopleNum.setText("发件人:" + order.getSenderName() + '-' + order.getSenderTel());
                //订单时间
                tvOrderTime.setText(TimeUtils.milliseconds2String(order.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF) + "~" + TimeUtils.milliseconds2String(order.getEndAppointment(), TimeUtils.PINCHE_DETAIL_SDF2));
                //收件人
                tvPassengerTel.setText("收件人:" + order.getReceiverName() + "-" + order.getReceiverTel());

                //更新订单状态
                updateStatus(order.getStatus(), order.getId());

                btnPay.setEnabled(true);
                //是否支付
                if (priceDetail.getPaid()) {
                    btnPay.setVisibility(View.GONE);
                    tvPayStatus.setText("订单已支付");
                } else {
                    btnPay.setVisibility(View.VISIBLE);
                    tvPayStatus.setText("支付金额");
                }
                //应付金额
                price.setText(ConvertUtils.formatGoldWithout0(priceDetail.getPayPrice()) + "元");
                // Builds the coupon line. Example: with a positive coupon price the text is
                // 订单总价:<total>元、优惠券抵扣<coupon>元; with a null or zero coupon price it is only the
                // total part.
                String couponStr = "";
                StringBuffer sb = new StringBuffer();
                //优惠券抵扣
                Long couponPrice = priceDetail.getCouponPrice();
                if (couponPrice != null && couponPrice > 0) {
                    sb.append("优惠券抵扣" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                }
                couponStr = "订单总价:" + ConvertUtils.formatGoldWithout0(priceDetail.getBasePrice()) + "元";
                if (sb != null && !"".equals(sb.toString())) {
                    couponStr = couponStr + "、" + sb.toString();
                }
                tvCouponInfo.setText(couponStr);

            }
        } catch (Exception e) {
            // Any exception while binding is only printed, leaving the views as far as this
            // response had filled them.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; all others are passed to the superclass.
        boolean toReturn = true;
        int id = item.getItemId();
        if (id == R.id.menu_cancel_order) {
            cancelOrder();
        } else if (id == R.id.menu_customer_tel) {
            PhoneUtils.dial(KuaidiOrderProcessActivity.this, "02800000000");
        } else {
            toReturn = super.onOptionsItemSelected(item);
        }
        return toReturn;
    }

    /**
     * 取消订单
     */
    protected void cancelOrder() {
        // The cancel request needs only the order id, not the location. On success the server
        // message is shown and the screen closes; on failure it stays open and shows the error.
        showLoading("正在为您取消订单...");

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("expressOrderId", "" + orderId);

        ApiClient.getInstance(KuaidiOrderProcessActivity.this).request("https://p.ride.example/cancel/express/order.json", 2, paramsMap, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP response) {
                dismissLoading();
                ToastUtils.showShort(KuaidiOrderProcessActivity.this, response.getReturnMsg());
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.showShort(KuaidiOrderProcessActivity.this, error);
            }
        });
    }
}

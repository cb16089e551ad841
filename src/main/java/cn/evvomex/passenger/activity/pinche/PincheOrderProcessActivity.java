/*
 * Shows one carpool line order's details and progress, and refreshes them from the server.
 * onCreate reads the order id from the intent and sets up the step list. loadOrderDetail then gets
 * the current location through the Baidu location helper and sends the id with those coordinates
 * to the detail endpoint. bindOrder stores the driver, price and distance data in fields and fills
 * the views. updateStatus then picks the current step from the order status, rebuilds the list
 * through buildSteps, and may hand off to the payment or feedback screen. The detail is reloaded
 * on each resume and whenever the local status-change broadcast arrives while the screen is
 * resumed; the options menu offers cancellation and a support call.
 */
package cn.evvomex.passenger.activity.pinche;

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
import cn.evvomex.passenger.activity.pinche.adapter.OrderProcessAdapter;
import cn.evvomex.passenger.activity.pinche.model.ProcessStep;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.LineOrderBean;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.PreDistanceBean;
import cn.evvomex.passenger.bean.ResultLineOrder;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.LineOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PincheOrderProcessActivity extends BaseActivity {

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
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_duration_time)
    TextView tvDurationTime;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.tv_coupon_info)
    TextView tvCouponInfo;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_status_detail_info1)
    TextView tvStatusDetailInfo1;
    @Bind(R.id.tv_status_detail_info2)
    TextView tvStatusDetailInfo2;
    @Bind(R.id.rl_driver_info)
    RelativeLayout rlDriverInfo;

    /**
     * Created in onCreate before the first load, because updateStatus fills it on every successful
     * reply.
     */
    private OrderProcessAdapter adapter;
    /**
     * Order id from the launching intent, where -1 means the extra was missing. Every detail,
     * payment and cancel request sends it.
     */
    private int lineOrderId;
    /**
     * Replaced by each bindOrder call. It drives the pay state, the totals, the coupon line and
     * the price-detail screen, so it always holds the last loaded order's prices.
     */
    private PinChePrePriceDetailBean lineOrderPrice;
    /**
     * May be null. buildSteps shows distance and duration only when it is set.
     */
    private PreDistanceBean preDistance;
    /**
     * Null when the order has no driver. updateStatus reads it to choose the waiting step, and the
     * call button reads it at click time.
     */
    private DriverBean driver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinche_order_process);
        ButterKnife.bind(this);

        toolbar.setTitle("订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loading indicator is shown before the id check so that both the error path below and
        // the request callbacks can dismiss it.
        showLoading("加载详情中...");
        lineOrderId = getIntent().getIntExtra("lineOrderId", -1);

        // A missing extra yields the -1 default. The screen then reports the bad id and closes
        // before any adapter setup or request is made.
        if (lineOrderId == -1) {
            dismissLoading();
            ToastUtils.showShort(this, "参数错误 lineOrderId:" + lineOrderId);
            finish();
            return;
        }

        // The adapter must exist before any reply arrives, since bindOrder calls updateStatus,
        // which fills it.
        adapter = new OrderProcessAdapter(this);
        lvOrderProcess.setAdapter(adapter);


        loadOrderDetail();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so a detail request is sent here every time the
        // screen comes to the front, in addition to the one from onCreate.
        loadOrderDetail();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        // The receiver is registered only from here until onPause, so status broadcasts are
        // handled only while the screen is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
        scrollToBottom();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the receiver registered in onResume. A status change broadcast while the
        // screen is paused is not handled here, but the reload in onResume picks it up.
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        }

    }

    /**
     * Handles the pay button and the price row. The price detail gets whatever lineOrderPrice the
     * last bindOrder stored.
     */
    @OnClick({R.id.btn_pay, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                startPriceDetail("价格明细", lineOrderPrice);
                break;
            case R.id.btn_pay:
                startPayment(false);
                break;
        }
    }

    /**
     * Created as a field initializer, so the receiver already exists when onResume first registers
     * it.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                //订单状态发生改变 重新拉取详情
                loadOrderDetail();
            }
        }
    };

    /**
     * Opens the price breakdown with subType 0, the given title and the price bean as intent
     * extras.
     */
    private void startPriceDetail(String title, PinChePrePriceDetailBean pcPriceDetailBean) {
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 0);
        intent.putExtra("title", title);
        intent.putExtra("pcPriceDetail", pcPriceDetailBean);
        startActivity(intent);
    }

    /**
     * Starts payment with orderType 0 and this order's id. When finishActivity is true this screen
     * closes as well, which updateStatus uses for a finished order that is still unpaid.
     */
    private void startPayment(boolean finishActivity) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderType", 0);
        intent.putExtra("orderId", lineOrderId);
        startActivity(intent);
        if (finishActivity) {
            finish();
        }
    }

    /**
     * Maps the status to a toolbar title and a current step index, then refreshes the list. The
     * lineOrderId parameter hides the field of the same name and is the id passed to the feedback
     * screen.
     */
    private void updateStatus(int status, int lineOrderId) {

        // Starts empty, so a cancelled order or any status value not matched below builds no steps
        // and leaves the list unchanged.
        List<ProcessStep> steps = new ArrayList<>();

        if (status == LineOrderBean.LINE_ORDER_STATUS_CANCEL) {
            toolbar.setTitle("已取消");
            tvStatus.setText("订单已取消");
            tvStatusDetailInfo1.setText("取消");
            // A cancelled order sets its texts and then closes the screen right away.
            finish();
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_NEW) {
            toolbar.setTitle("已受理您的订单");
            steps = buildSteps(0);
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_WAITING) {
            toolbar.setTitle("已为您匹配的合适的车辆");
            // For a waiting order the current step is index 1, unless a driver is present and
            // isController() returns true, in which case it stays at index 0. An order with no
            // driver also gets index 1.
            if (driver != null) {
                if (driver.isController()) {
                    steps = buildSteps(0);
                } else {
                    steps = buildSteps(1);
                }
            } else {
                steps = buildSteps(1);
            }
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_GET_TO_START) {//到达约定地点
            toolbar.setTitle("到达约定地点");
            steps = buildSteps(2);
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_ON_CAR) {
            toolbar.setTitle("已上车");
            steps = buildSteps(3);
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_SET_OUT) {
            toolbar.setTitle("前往目的地");
            steps = buildSteps(4);
        } else if (status == LineOrderBean.LINE_ORDER_STATUS_GET_OFF) {
            toolbar.setTitle("完成");
            steps = buildSteps(5);
            // At the finished status the screen always closes. It goes to payment when the price
            // is unpaid, and otherwise to feedback with the order id and type 0.
            if (!lineOrderPrice.getPaid()) {
                startPayment(true);
            } else {
                //已经支付 跳转评价
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("orderId", lineOrderId);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();
            }
        }

        // Replaces the list contents and recomputes the list height from its children through
        // ConvertUtils. It then scrolls the content to the bottom so the current step is in view.
        if (steps != null && steps.size() > 0) {
            adapter.clear();
            adapter.setItems(steps);
            ConvertUtils.setListViewHeightBasedOnChildren(lvOrderProcess);
            scrollToBottom();
        }

    }

    /**
     * Builds the fixed six steps and flags each one against currentIndex. For example,
     * currentIndex 2 marks steps 0, 1 and 2 reached and step 2 current, while steps 3 to 5 are not
     * reached. An index of 6 or more would mark every step reached and none current.
     */
    private List<ProcessStep> buildSteps(int currentIndex) {
        String statusDetailInfo = "";
        // When a distance estimate exists, its views are shown and the figures are appended to the
        // fifth step's text. Otherwise the distance views keep whatever visibility they already
        // had.
        if (preDistance != null) {
            tvStatusDetailInfo2.setVisibility(View.VISIBLE);

            llDistance.setVisibility(View.VISIBLE);
            // The distance is converted by mToKM before display, while the duration is shown as
            // received. The same two values are repeated in the step text below.
            tvDistance.setText(ConvertUtils.mToKM(preDistance.getDistance()) + "");
            tvDurationTime.setText(preDistance.getDuration() + "");
            statusDetailInfo = "正在前往目的地，完成后评价下师傅给他鼓励做得更好。\n" + "距离" + ConvertUtils.mToKM(preDistance.getDistance()) + "公里" + "    大约" + preDistance.getDuration() + "分钟";
        } else {
            statusDetailInfo = "正在前往目的地，完成后评价下师傅给他鼓励做得更好。";
        }
        List<ProcessStep> items = new ArrayList<>();
        items.add(new ProcessStep("已受理您的订单", "平台已受理您的订单，匹配车辆中...", false, false, false));
        items.add(new ProcessStep("已为您匹配到合适的车辆", "已为您匹配合适的车辆，请保持电话畅通，耐心等待司机与您联系。", false, false, false));
        items.add(new ProcessStep("到达约定地点", "保持您手机畅通，方便司机与您取得联系。准备上车", false, false, false));
        items.add(new ProcessStep("已上车", "您已上车，系好安全带，安全出行。", false, false, false));
        items.add(new ProcessStep("前往目的地", statusDetailInfo, false, false, false));
        // Only this last step passes true as the fourth constructor argument.
        items.add(new ProcessStep("完成", "", false, true, false));

        List<ProcessStep> processSteps = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ProcessStep item = items.get(i);
            if (i == currentIndex) {
                item.setCurrent(true);
            }
            // the current step and every step before it are flagged
            if (i <= currentIndex) {
                item.setReached(true);
            } else {
                item.setReached(false);
            }
            processSteps.add(item);
        }
        return processSteps;
    }

    /**
     * Marks the given step as current and returns the same object.
     */
    private ProcessStep highlightStep(ProcessStep step) {
        step.setCurrent(true);
        return step;
    }

    // scrolls the content view to its bottom
    private void scrollToBottom() {
        // Posting delays the scroll until the view's queued work, including the layout of new list
        // content, has run, so fullScroll sees the final content height.
        svContent.post(new Runnable() {
            @Override
            public void run() {
                svContent.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }


    protected void loadOrderDetail() {

        // Each call starts a location request first. The detail request is sent only from the
        // location callback, carrying the order id and that fix's longitude and latitude as
        // strings.
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String adress, BDLocation bdLocation) {
                HashMap<String, String> params = new HashMap<>();
                params.put("lineOrderId", lineOrderId + "");
                params.put("lng", longitude + "");
                params.put("lat", latitude + "");

                ApiClient.getInstance(PincheOrderProcessActivity.this).request("https://p.service.example/details/line/order.json", 2, params, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
                    @Override
                    public void onSuccess(LineOrderRESP response) {
                        // Both outcomes dismiss the loading indicator. A reply without a result
                        // object closes the screen, while a failure only shows its message and
                        // keeps the views from the previous load.
                        dismissLoading();
                        ResultLineOrder order = response.getResultObject();
                        if (order != null) {
                            bindOrder(order);
                        } else {
                            ToastUtils.showShort(PincheOrderProcessActivity.this, "详情加载失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        ToastUtils.showShort(PincheOrderProcessActivity.this, msg);
                    }
                });
            }
        }, true);

    }

    /**
     * Stores the driver, price and distance in fields before calling updateStatus, because
     * updateStatus and buildSteps read those fields. The whole body is inside one try, so an
     * exception part-way through prints its stack trace and leaves the remaining views as they
     * were.
     */
    private void bindOrder(ResultLineOrder order) {
        try {
            if (order == null) {
                return;
            }

            driver = order.getDriver();
            CarBean car = order.getCar();
            LineOrderBean lineOrder = order.getLineOrder();
            lineOrderPrice = order.getLineOrderPrice();
            preDistance = order.getPreDistance();


            tvStartAddress.setText(lineOrder.getStartName() + "");
            tvEndAddress.setText(lineOrder.getEndName() + "");
            if (driver != null) {
                rlDriverInfo.setVisibility(View.VISIBLE);
                // The driver row reads the car bean as well as the driver: name with licence, then
                // colour, brand and type.
                tvDriverName.setText(driver.getNickName() + "·" + car.getLicense());
                tvDriverCar.setText(car.getColor() + "·" + car.getCarBrand() + car.getCarType());
                rtbStars.setRating(driver.getStarNum());
                tvOrderNum.setText(driver.getTotalOrderNum() + "单");
                // The listener reads the driver field when clicked rather than when attached, and
                // dials only a non-empty number.
                ivDriverCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String driverMobile = driver.getTel();
                        if (driverMobile != null && !"".equals(driverMobile)) {
                            PhoneUtils.dial(PincheOrderProcessActivity.this, driver.getTel() + "");
                        }
                    }
                });
            } else {
                rlDriverInfo.setVisibility(View.GONE);
            }


            tvOrderPeopleNum.setText(lineOrder.getNum() + "人");
            // Shows the appointment window as the start and end times, each formatted with its own
            // TimeUtils pattern and joined by a tilde.
            tvOrderTime.setText(TimeUtils.milliseconds2String(lineOrder.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF) + "~" + TimeUtils.milliseconds2String(lineOrder.getEndAppointment(), TimeUtils.PINCHE_DETAIL_SDF2));
            tvPassengerTel.setText(lineOrder.getPassengerTel() + "");

            // Runs before the pay and price views are filled. For a finished order it may start
            // another screen and finish this one.
            updateStatus(lineOrder.getStatus(), lineOrder.getLineOrderId());

            btnPay.setEnabled(true);
            // A paid order hides the pay button and switches the pay status label; the button is
            // enabled again on each bind.
            if (lineOrderPrice.getPaid()) {
                btnPay.setVisibility(View.GONE);
                tvPayStatus.setText("订单已支付");
            } else {
                btnPay.setVisibility(View.VISIBLE);
                tvPayStatus.setText("支付金额");
            }
            price.setText(ConvertUtils.formatGoldWithout0(lineOrderPrice.getPayPrice()) + "元");
            // Builds the discount text: the coupon part first, then the multi-passenger reduction.
            // They are joined by '、' only when both are positive, so a positive coupon with a zero
            // or null reduction gives just the coupon part.
            StringBuffer sbCoupon = new StringBuffer();

            Long couponPrice = lineOrderPrice.getCouponPrice();
            if (couponPrice != null && couponPrice > 0) {
                sbCoupon.append("优惠券抵扣" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
            }
            Long reducePrice = lineOrderPrice.getReducePrice();
            if (reducePrice != null && reducePrice > 0) {
                if (couponPrice != null && couponPrice > 0) {
                    sbCoupon.append("、一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");

                } else {
                    sbCoupon.append("一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");

                }
            }

            // The total shown is the unit price times the passenger count from the price bean, not
            // the pay price shown above.
            String priceStr = "订单总价:" + ConvertUtils.formatGoldWithout0(lineOrderPrice.getUnitPrice() * lineOrderPrice.getNum()) + "元";

            // The discount text is appended after the total, with the same separator, only when it
            // is non-empty.
            if (sbCoupon != null && !"".equals(sbCoupon.toString())) {
                tvCouponInfo.setText(priceStr + "、" + sbCoupon.toString());
            } else {
                tvCouponInfo.setText(priceStr);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_cancel_order) {
            cancelOrder();
            return true;
        } else if (id == R.id.menu_customer_tel) {
            // Dials a fixed support number.
            PhoneUtils.dial(PincheOrderProcessActivity.this, "4000000000");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends only the order id. On success the server's return message is shown and the screen
     * closes whatever that message says. On failure the message is shown and the screen stays
     * open.
     */
    protected void cancelOrder() {
        showLoading("正在为您取消订单...");
        HashMap<String, String> params = new HashMap<>();
        params.put("lineOrderId", lineOrderId + "");

        ApiClient.getInstance(this).request("https://p.service.example/cancel/line/order.json", 2, params, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP response) {
                dismissLoading();
                ToastUtils.showShort(PincheOrderProcessActivity.this, response.getReturnMsg());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(PincheOrderProcessActivity.this, msg);
            }
        });
    }
}

/*
 * Shows one carpool order fetched by id, keeps it current, and offers paying, cancelling and
 * calling. onCreate reads the lineOrderId extra and prepares the price list. On each onResume, and
 * on each local order-status broadcast while the screen is in front, it gets the device location,
 * then requests the order, and showOrderDetail fills the views from the reply. The order status
 * decides the title and the button, and may leave the screen for payment or feedback; the price
 * object decides the paid button state and which price rows appear. lineOrderId is the state
 * shared by the refresh, payment and cancel requests.
 */
package cn.evvomex.passenger.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.PriceDetailAdapter;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.LineOrderBean;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.PreDistanceBean;
import cn.evvomex.passenger.bean.ResultLineOrder;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;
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

/**
 * 拼车-订单详情
 */
public class PinCheOrderDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_driver_name)
    TextView tvDriverName;
    @Bind(R.id.tv_driver_car)
    TextView tvDriverCar;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_operate)
    Button btnOperate;
    @Bind(R.id.rtb_stars)
    RatingBar rtbStars;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_duration_time)
    TextView tvDurationTime;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.rl_num)
    RelativeLayout rlNum;//拼车人数
    @Bind(R.id.lv_price_detail)
    ListView lvPriceDetail;
    @Bind(R.id.rl_split_line)
    RelativeLayout rlSplitLine;

    /**
     * Id taken from the lineOrderId extra, where -1 means it was missing. refreshOrderDetail,
     * goToPayment and cancelOrder all send it as-is.
     */
    private int lineOrderId;

    private PriceDetailAdapter priceDetailAdapter;//费用详情适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinche_order_detail);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set; every @Bind field is null before this line.
        ButterKnife.bind(this);

        toolbar.setTitle("订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The loading indicator shown here is dismissed by the missing-id check below, or by a
        // refresh reply, whether it succeeds or fails.
        showLoading("加载详情中...");
        lineOrderId = getIntent().getIntExtra("lineOrderId", -1);
        if (lineOrderId == -1) {
            dismissLoading();
            ToastUtils.showShort(PinCheOrderDetailActivity.this, "参数错误 lineOrderId:" + lineOrderId);
            // Calling finish() inside onCreate makes Android skip onStart and onResume, so no
            // refresh is ever sent with id -1. The adapter lines below still run, because finish()
            // does not return.
            finish();
        }

        priceDetailAdapter = new PriceDetailAdapter(this);
        lvPriceDetail.setAdapter(priceDetailAdapter);
    }

    /**
     * Tapping the price row toggles the price breakdown and its divider, and flips the arrow on
     * the price text. Tapping the operate button opens payment and keeps this screen open. A
     * disabled button delivers no clicks, so this path does not run while showOrderDetail has
     * disabled the button for a new order or a paid one.
     */
    @OnClick({R.id.rl_price, R.id.btn_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_price:
                // The list's visibility is the toggle's only state. Visible means hide it with the
                // fade-out and a down arrow; anything else means show it with the fade-in and an
                // up arrow.
                if (lvPriceDetail.getVisibility() == View.VISIBLE) {//消失
                    lvPriceDetail.setVisibility(View.GONE);
                    rlSplitLine.setVisibility(View.GONE);
                    lvPriceDetail.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popwindow_menu_fadeout));

                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_price_down_arrows);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                } else {//显示
                    lvPriceDetail.setVisibility(View.VISIBLE);
                    rlSplitLine.setVisibility(View.VISIBLE);
                    lvPriceDetail.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popwindow_menu_fadein));

                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_price_up_arrows);
                    //这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.btn_operate:
                goToPayment(false);
                break;
        }
    }

    /**
     * Starts payment with extras orderType 0 and the order id. isFinish true also closes this
     * screen, as showOrderDetail does for a finished trip that is still unpaid, so back navigation
     * from payment does not land here.
     */
    private void goToPayment(boolean isFinish) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("orderType", 0);
        intent.putExtra("orderId", lineOrderId);
        startActivity(intent);

        if (isFinish) {
            finish();
        }
    }

    /**
     * 刷新
     */
    protected void refreshOrderDetail() {
        // Location comes first because the order request carries the device's latitude and
        // longitude, so the order is requested only once locationResult fires. Both reply paths
        // dismiss the loading indicator. A reply with no order object closes the screen, while a
        // failure only shows the message and keeps whatever was last displayed.
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String street, BDLocation location) {
                HashMap<String, String> paramsMap = new HashMap<>();
                // All values go as strings. For example, id 42 at longitude 104.06 sends
                // lineOrderId "42" and lng "104.06", using Java's default double text.
                paramsMap.put("lineOrderId", "" + lineOrderId);
                paramsMap.put("lng", "" + longitude);
                paramsMap.put("lat", "" + latitude);

                ApiClient.getInstance(PinCheOrderDetailActivity.this).request("https://p.service.example/details/line/order.json", 2, paramsMap, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
                    @Override
                    public void onSuccess(LineOrderRESP response) {
                        dismissLoading();
                        ResultLineOrder resultLineOrder = response.getResultObject();
                        if (resultLineOrder != null) {
                            showOrderDetail(resultLineOrder);
                        } else {
                            ToastUtils.showShort(PinCheOrderDetailActivity.this, "详情加载失败");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        ToastUtils.showShort(PinCheOrderDetailActivity.this, msg);
                    }
                });
            }
        }, true);
    }

    /**
     * Fills the views from one order reply. The whole body sits in a try, so an exception thrown
     * partway is printed and stops the filling, leaving the later views with whatever an earlier
     * reply set.
     */
    private void showOrderDetail(ResultLineOrder resultLineOrder) {
        try {
            if (resultLineOrder == null) {
                return;
            }

            //获取到司机对象
            final DriverBean driverBean = resultLineOrder.getDriver();
            CarBean carBean = resultLineOrder.getCar();
            LineOrderBean lineOrderBean = resultLineOrder.getLineOrder();
            PinChePrePriceDetailBean pinChePrePriceDetailBean = resultLineOrder.getLineOrderPrice();
            PreDistanceBean preDistanceBean = resultLineOrder.getPreDistance();

            // Concatenating with "" turns each value, including a null, into text before setText.
            tvStartName.setText(lineOrderBean.getStartName() + "");
            tvEndName.setText(lineOrderBean.getEndName() + "");

            // Driver name, car, rating, order count and the call action are filled only when a
            // driver is attached. The car object is read inside this block as well, alongside the
            // driver.
            if (driverBean != null) {
                tvDriverName.setText(driverBean.getNickName() + "·" + carBean.getLicense());
                tvDriverCar.setText(carBean.getColor() + "·" + carBean.getCarBrand() + carBean.getCarType());
                rtbStars.setRating(driverBean.getStarNum());
                tvOrderNum.setText(driverBean.getTotalOrderNum() + "单");

                //拨打司机电话
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read at tap time from the captured driver object; a null
                        // or empty number ignores the tap.
                        String tel = driverBean.getTel();
                        if (tel == null || "".equals(tel)) {
                            return;
                        }
                        PhoneUtils.dial(PinCheOrderDetailActivity.this, driverBean.getTel() + "");
                    }
                });
            }

            tvNum.setText(lineOrderBean.getNum() + "人");
            // Shown as the start and end appointment times joined by ~, each rendered with its own
            // TimeUtils format.
            tvTime.setText(TimeUtils.milliseconds2String(lineOrderBean.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF) + "~" + TimeUtils.milliseconds2String(lineOrderBean.getEndAppointment(), TimeUtils.PINCHE_DETAIL_SDF2));
            tvContacts.setText(lineOrderBean.getPassengerTel() + "");

            //按钮状态,默认是可用的
            btnOperate.setEnabled(true);
            // The same button is reused across refreshes, so it is reset to the enabled pay state
            // every time. Without this, a state from an earlier reply, such as disabled while
            // waiting, would stick after the order moves on.
            btnOperate.setText("付款");
            btnOperate.setBackgroundColor(ContextCompat.getColor(PinCheOrderDetailActivity.this, R.color.blue));

            // Status picks the title. Cancelled closes the screen and skips everything below; a
            // new order disables the button; a finished trip leaves for payment or feedback.
            // finish() does not stop this method, so in the finished branch the price and distance
            // sections below still fill before the screen closes.
            int status = lineOrderBean.getStatus();
            if (status == LineOrderBean.LINE_ORDER_STATUS_CANCEL) {
                toolbar.setTitle("订单已取消");
                ToastUtils.showLong(PinCheOrderDetailActivity.this, "订单已取消");
                finish();
            } else {//订单未取消
                if (status == LineOrderBean.LINE_ORDER_STATUS_NEW) {
                    toolbar.setTitle("等待司机抢单");
                    //按钮状态,改为不可用状态
                    btnOperate.setEnabled(false);
                    btnOperate.setText("等待司机抢单");
                    btnOperate.setBackgroundColor(ContextCompat.getColor(PinCheOrderDetailActivity.this, R.color.mainLine));
                } else if (status == LineOrderBean.LINE_ORDER_STATUS_WAITING) {
                    toolbar.setTitle("司机已抢单");
                } else if (status == LineOrderBean.LINE_ORDER_STATUS_GET_TO_START) {
                    toolbar.setTitle("司机已到达约定地点");
                } else if (status == LineOrderBean.LINE_ORDER_STATUS_ON_CAR) {
                    toolbar.setTitle("乘客已上车");
                } else if (status == LineOrderBean.LINE_ORDER_STATUS_SET_OUT) {
                    toolbar.setTitle("前往目的地");
                } else if (status == LineOrderBean.LINE_ORDER_STATUS_GET_OFF) {//行程结束-去评价
                    toolbar.setTitle("行程结束,开始评价");

                    //判断是否已经支付了,已支付,评价,否则去支付
                    boolean isPaid = pinChePrePriceDetailBean != null && pinChePrePriceDetailBean.getPaid();
                    // A missing price object counts as unpaid, so the trip goes to payment. Only
                    // an explicit paid flag sends it to feedback, with the order id and type 0.
                    if (!isPaid) {
                        goToPayment(true);
                    } else {
                        //去评价
                        Intent intent = new Intent(PinCheOrderDetailActivity.this, FeedbackActivity.class);
                        intent.putExtra("orderId", lineOrderBean.getLineOrderId());
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        finish();
                    }
                }

                // Price text and rows are set only when a price object came back; otherwise they
                // keep what an earlier reply set.
                if (pinChePrePriceDetailBean != null) {
                    tvPrice.setText(ConvertUtils.formatGoldWithout0(pinChePrePriceDetailBean.getPayPrice()) + "元");

                    //按钮状态
                    boolean isPaid = pinChePrePriceDetailBean.getPaid();
                    // Paid overrides both the default pay state and the waiting state, because
                    // this runs after the status chain.
                    if (isPaid) {
                        //按钮状态,改为不可用状态
                        btnOperate.setEnabled(false);
                        btnOperate.setText("已支付");
                        btnOperate.setBackgroundColor(ContextCompat.getColor(PinCheOrderDetailActivity.this, R.color.mainLine));
                    }

                    // Rows are added in a fixed order: coupon, then driver adjustment, then the
                    // rows for the carpool type.
                    List<ShowPriceDetailBean> showPriceDetailBeans = new ArrayList<>();
                    showPriceDetailBeans.clear();
                    //优惠券抵扣
                    Long couponPrice = pinChePrePriceDetailBean.getCouponPrice();
                    // Only a positive coupon is listed, with a leading minus; null or zero adds no
                    // row.
                    if (couponPrice != null && couponPrice > 0) {
                        ShowPriceDetailBean infoPrice = new ShowPriceDetailBean();//优惠券
                        infoPrice.setTitle("优惠券抵扣");
                        infoPrice.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                        showPriceDetailBeans.add(infoPrice);
                    }
                    //附加费
                    Long driverAddFee = pinChePrePriceDetailBean.getDriverAddFee();
                    // Any non-zero adjustment is listed and its sign picks the title. The value is
                    // formatted as stored, with no sign added here, unlike the coupon and discount
                    // rows.
                    if (driverAddFee != null && driverAddFee != 0) {
                        ShowPriceDetailBean infoPrice = new ShowPriceDetailBean();//增加费用
                        if (driverAddFee > 0) {//增加
                            infoPrice.setTitle("司机加价");
                        } else {//减少
                            infoPrice.setTitle("司机减价");
                        }
                        infoPrice.setValue(ConvertUtils.formatGoldWithout0(driverAddFee) + "元");
                        showPriceDetailBeans.add(infoPrice);
                    }

                    // spellCar 1 shows the head-count row and lists the unit price, the head count
                    // and any multi-person discount. spellCar 2 hides the head count and lists the
                    // discount, then a total. Any other value adds none of these rows.
                    if (lineOrderBean.getSpellCar() == 1) {
                        rlNum.setVisibility(View.VISIBLE);
                        ShowPriceDetailBean infoPrice = new ShowPriceDetailBean();//单价
                        infoPrice.setTitle("拼车单价");
                        infoPrice.setValue(ConvertUtils.formatGoldWithout0(pinChePrePriceDetailBean.getUnitPrice()) + "元/人");
                        showPriceDetailBeans.add(infoPrice);

                        ShowPriceDetailBean infoPriceNum = new ShowPriceDetailBean();//人数
                        infoPriceNum.setTitle("人数");
                        infoPriceNum.setValue(lineOrderBean.getNum() + "人");
                        showPriceDetailBeans.add(infoPriceNum);
                        //一单多人优惠
                        Long reducePrice = pinChePrePriceDetailBean.getReducePrice();
                        if (reducePrice != null && reducePrice > 0) {
                            ShowPriceDetailBean infoPrice1 = new ShowPriceDetailBean();//一单多人
                            infoPrice1.setTitle("一单多人优惠");
                            infoPrice1.setValue("-" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");
                            showPriceDetailBeans.add(infoPrice1);
                        }
                    } else if (lineOrderBean.getSpellCar() == 2) {
                        rlNum.setVisibility(View.GONE);
                        //一单多人优惠
                        Long reducePrice = pinChePrePriceDetailBean.getReducePrice();
                        if (reducePrice != null && reducePrice > 0) {
                            ShowPriceDetailBean infoPrice1 = new ShowPriceDetailBean();
                            infoPrice1.setTitle("一单多人优惠");
                            infoPrice1.setValue("-" + ConvertUtils.formatGoldWithout0(reducePrice) + "元");
                            showPriceDetailBeans.add(infoPrice1);
                        }

                        ShowPriceDetailBean infoPrice = new ShowPriceDetailBean();//总价
                        infoPrice.setTitle("订单总价");
                        // The total is head count times unit price, computed in long because
                        // unitPrice is long. For example, 3 people at 2500 pass 7500 to the
                        // formatter.
                        long unitPrice = pinChePrePriceDetailBean.getUnitPrice();
                        infoPrice.setValue(ConvertUtils.formatGoldWithout0(lineOrderBean.getNum() * unitPrice) + "元");//拼车总价
                        showPriceDetailBeans.add(infoPrice);
                    }

                    // An empty list leaves the adapter untouched, so rows from an earlier reply
                    // stay on screen; otherwise all rows are replaced.
                    if (showPriceDetailBeans.size() > 0) {
                        priceDetailAdapter.clearItems();
                        priceDetailAdapter.addItems(showPriceDetailBeans);
                        //重新计算listview的高度
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                }

                //设置距离
                if (preDistanceBean != null) {
                    // The distance block appears only when the reply includes an estimate. The
                    // distance goes through mToKM, while the duration is shown as received.
                    llDistance.setVisibility(View.VISIBLE);
                    tvDistance.setText(ConvertUtils.mToKM(preDistanceBean.getDistance()) + "");
                    tvDurationTime.setText(preDistanceBean.getDuration() + "");
                } else {
                    llDistance.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单状态变化监听
     */
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the order-status action triggers a refresh. Registration happens in onResume
            // and removal in onPause, so broadcasts sent while the screen is in the background are
            // missed; the refresh on resume makes up for them.
            if (action.equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                //刷新详情
                refreshOrderDetail();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here covers the first load after onCreate, any return from payment or
        // feedback, and changes missed while unregistered.
        refreshOrderDetail();

        //注册订单状态变化监听
        IntentFilter changePasswordIntentFilter = new IntentFilter();
        changePasswordIntentFilter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        // The filter matches the single order-status action, and LocalBroadcastManager delivers
        // only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(orderStatusReceiver, changePasswordIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != orderStatusReceiver) {
            // Unregistering here pairs with the registration in onResume, so each resume adds
            // exactly one registration.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(orderStatusReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true by leaving isSuper at its default; any other item takes the
        // base class's answer.
        boolean isSuper = true;

        switch (item.getItemId()) {
            case R.id.menu_cancel_order:
                cancelOrder();
                break;
            case R.id.menu_customer_tel:
                // Dials the fixed customer service number.
                PhoneUtils.dial(PinCheOrderDetailActivity.this, "02800000000");
                break;
            default:
                isSuper = super.onOptionsItemSelected(item);
                break;
        }
        return isSuper;
    }

    /**
     * 取消拼车订单
     */
    protected void cancelOrder() {
        // Cancels by sending only the order id. A success reply shows the server's message,
        // whatever it says, and closes the screen; a failure keeps the screen open and shows the
        // error.
        showLoading("正在为您取消订单...");

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lineOrderId", lineOrderId + "");
        ApiClient.getInstance(PinCheOrderDetailActivity.this).request("https://p.service.example/cancel/line/order.json", 2, paramsMap, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP response) {
                dismissLoading();
                ToastUtils.showShort(PinCheOrderDetailActivity.this, response.getReturnMsg());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                ToastUtils.showShort(PinCheOrderDetailActivity.this, msg);
            }
        });
    }
}

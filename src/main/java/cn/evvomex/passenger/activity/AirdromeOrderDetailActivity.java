/*
 * Shows one airport-transfer order and lets the passenger pay, call the driver, cancel or contact
 * support. onCreate reads the order id from the intent and prepares the views. Each onResume, and
 * each local status-change broadcast while resumed, runs loadOrderDetail: it gets the current
 * location, posts the id with latitude and longitude, and stores the response in resultOrder.
 * showOrderDetail then renders that stored result. The order's status picks the title and the
 * state of the pay button, and at some statuses the screen moves on to payment or feedback and
 * closes. Price rows and the distance panel are rebuilt on every render.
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
import android.view.animation.Animation;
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
import cn.evvomex.passenger.bean.AirdromeOrderBean;
import cn.evvomex.passenger.bean.AirdromeOrderPriceBean;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.PreDistanceBean;
import cn.evvomex.passenger.bean.ResultAirdromeOrder;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromeOrderRESP;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机场专送，订单状态展示
 */
public class AirdromeOrderDetailActivity extends BaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch
     * them earlier.
     */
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
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.tv_duration_time)
    TextView tvDurationTime;
    @Bind(R.id.ll_distance)
    LinearLayout llDistance;
    @Bind(R.id.lv_price_detail)
    ListView lvPriceDetail;
    @Bind(R.id.rl_split_line)
    RelativeLayout rlSplitLine;

    /**
     * Holds the id from the launching intent, with -1 marking a missing extra; it is sent with the
     * detail, cancel and payment requests.
     */
    private int airdromeOrderId;
    /**
     * Holds the most recent detail response; every reload replaces it before the views are
     * redrawn.
     */
    private ResultAirdromeOrder resultOrder;
    private PriceDetailAdapter priceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jichang_order_detail);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and has to come before the toolbar is used on the next line.
        ButterKnife.bind(this);
        toolbar.setTitle("订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        // The toolbar is styled before it becomes the action bar; showOrderDetail later changes
        // its title directly to reflect the order status.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This dialog is not closed here; the callbacks of the request that loadOrderDetail starts
        // from onResume close it.
        showLoading("加载详情中...");
        airdromeOrderId = getIntent().getIntExtra("airdromeOrderId", -1);
        if (airdromeOrderId == -1){
            dismissLoading();
            ToastUtils.showShort(this, "参数错误 airdromeOrderId:" + airdromeOrderId);
            finish();
        }

        // The adapter starts empty and is filled by showOrderDetail once price data arrives.
        priceAdapter = new PriceDetailAdapter(this);
        lvPriceDetail.setAdapter(priceAdapter);
    }

    @OnClick({R.id.btn_operate, R.id.rl_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_operate:
                //去付款
                openPayment(false);
                break;

            case R.id.rl_price:
                Drawable drawable;
                // The list's visibility is the only state for the toggle: a visible list is hidden
                // and the arrow points down, otherwise it is shown and the arrow points up.
                if(lvPriceDetail.getVisibility() == View.VISIBLE){
                    lvPriceDetail.setVisibility(View.GONE);
                    rlSplitLine.setVisibility(View.GONE);
                    Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.popwindow_menu_fadeout);
                    lvPriceDetail.startAnimation(hiddenAction);

                    //改变显示的图片
                    drawable = ContextCompat.getDrawable(this,
                            R.mipmap.ic_price_down_arrows);
                    // setCompoundDrawables draws a drawable at its existing bounds, so the bounds
                    // are set to its minimum size first, or nothing useful would be drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                }else{
                    lvPriceDetail.setVisibility(View.VISIBLE);
                    rlSplitLine.setVisibility(View.VISIBLE);
                    Animation showAction = AnimationUtils.loadAnimation(this, R.anim.popwindow_menu_fadein);
                    lvPriceDetail.startAnimation(showAction);
                    //改变显示的图片
                    drawable = ContextCompat.getDrawable(this,
                            R.mipmap.ic_price_up_arrows);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                }
                break;
        }
    }

    /**
     * The request only starts from inside the location callback, so each reload waits for a
     * location fix before any network call is made.
     */
    protected void loadOrderDetail(){
        BdMapLocationUtils.getInstance().startLocation(
        new BdMapLocationUtils.BdLocationSuccessListener() {

            @Override
            public void locationResult(String city, double lat, double lng, String addrStr,
                                       BDLocation location) {
                // All values go over as strings; with airdromeOrderId 42, for example, the map
                // holds "42" plus the text forms of lng and lat.
                HashMap<String,String> params = new HashMap<String, String>();
                params.put("airdromeOrderId", airdromeOrderId+"");
                params.put("lng", ""+lng);
                params.put("lat", ""+lat);
                ApiClient.getInstance(AirdromeOrderDetailActivity.this)
                        .request("https://api.carpool.example/details/airdrome/order.json", 2, params,
                                AirdromeOrderRESP.class,new ResultCallback<AirdromeOrderRESP>() {
                                    @Override
                                    public void onSuccess(AirdromeOrderRESP response) {
                                        dismissLoading();
                                        // The stored result is rendered only when it is present; a
                                        // response without a result object counts as a failed load
                                        // and closes the screen.
                                        resultOrder = response.getResultObject();
                                        if(resultOrder != null){
                                            // An exception thrown while rendering, for instance
                                            // from a missing nested bean, is caught so the screen
                                            // stays open with whatever views were filled before
                                            // the error.
                                            try {
                                                showOrderDetail();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ToastUtils.showShort(AirdromeOrderDetailActivity.this, "详情加载失败");
                                            }
                                        }else{
                                            ToastUtils.showShort(AirdromeOrderDetailActivity.this, "详情加载失败");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        // On failure the loading dialog is closed and the error
                                        // text shown, but the screen stays open with its previous
                                        // content.
                                        dismissLoading();
                                        ToastUtils.showShort(AirdromeOrderDetailActivity.this, error);
                                    }
                                });
            }
        }, true);
    }

    /**
     * Renders resultOrder into the views. The status decides the title, the pay button and whether
     * to jump to payment or feedback; the price and distance sections follow for every status that
     * is not cancelled and not unknown.
     */
    private void showOrderDetail(){

        if(resultOrder != null){
            final DriverBean driver = resultOrder.getDriver();
            CarBean car = resultOrder.getCar();
            AirdromeOrderBean airdromeOrder = resultOrder.getAirdromeOrder();
            AirdromeOrderPriceBean airdromeOrderPrice = resultOrder.getAirdromeOrderPrice();

            // The car's fields are read only inside this driver check, so their text is set only
            // when a driver is present.
            if(driver != null){
                tvDriverName.setText(driver.getNickName() + "·" + car.getLicense());
                tvDriverCar.setText(car.getColor() + "·" + car.getCarBrand() + car.getCarType());
                rtbStars.setRating(driver.getStarNum());
                tvOrderNum.setText(driver.getTotalOrderNum() + "单");
                // A new call listener is set on every render and replaces the old one, so it
                // always dials the driver from the latest response.
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(AirdromeOrderDetailActivity.this, driver.getTel() + "");
                    }
                });
            }
            // getStartAppointment is used as a millisecond value and formatted with the pattern
            // TimeUtils provides for detail pages.
            tvTime.setText(TimeUtils.milliseconds2String(airdromeOrder.getStartAppointment(),
                    TimeUtils.PINCHE_DETAIL_SDF));
            tvContacts.setText(airdromeOrder.getUserTel() + "");

            //先默认 待付款
            btnOperate.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
            // Starts from the state of an unpaid order with an active pay button; the status
            // switch and the paid check below may override this.
            btnOperate.setEnabled(true);
            btnOperate.setText("付款");
            btnOperate.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));

            //订单状态是否为已取消
            if(airdromeOrder.getStatus() == -100){
                toolbar.setTitle("订单已取消");
                ToastUtils.showLong(AirdromeOrderDetailActivity.this, "订单已取消");
                finish();
            }else{
                // Statuses 200, 300 and 400 only change the title, leaving the pay button enabled
                // from the defaults above.
                switch (airdromeOrder.getStatus()) {
                    // At status 0 the button is disabled and grey, so the passenger cannot pay
                    // before a driver has taken the order.
                    case 0:
                        toolbar.setTitle("等待司机抢单");
                        btnOperate.setEnabled(false);
                        btnOperate.setText("等待司机抢单");
                        btnOperate.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                        break;
                    case 200:
                        //表示司机已揽单，待付款
                        toolbar.setTitle("司机已抢单");
                        break;
                    case 300:
                        //表示司机已揽单并已到达上车地点，待付款
                        toolbar.setTitle("到达约定地点");
                        break;
                    case 400:
                        //表示司机已揽单并在前往目的地的途中，待付款
                        toolbar.setTitle("前往目的地");
                        break;
                    case 600:
                        //表示行程已完成
                        toolbar.setTitle("行程结束,开始司机");
                        // A paid trip goes to the feedback screen with the order bean's id and
                        // type 1; an unpaid one opens payment with isFinish true, so this screen
                        // closes in both cases.
                        if(airdromeOrderPrice != null && airdromeOrderPrice.isPaid()){
                            //已支付，跳到评价页面
                            Intent intent = new Intent(AirdromeOrderDetailActivity.this, FeedbackActivity.class);
                            intent.putExtra("orderId", airdromeOrder.getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        }else{
                            //唤起付款页面
                            openPayment(true);
                        }
                        break;
                    // The early return for an unknown status skips the price and distance
                    // sections, unlike the handled cases, which fall through to them.
                    default:
                        toolbar.setTitle("状态错误");
                        ToastUtils.showLong(AirdromeOrderDetailActivity.this, "订单状态错误");
                        finish();
                        return;
                }

                // A paid price overrides whatever button state the status switch set, including
                // the disabled state of status 0.
                if(airdromeOrderPrice != null){
                    tvPrice.setText(ConvertUtils.formatGoldWithout0(airdromeOrderPrice.getPayPrice())+"元");
                    if(airdromeOrderPrice.isPaid()){
                        btnOperate.setEnabled(false);
                        btnOperate.setText("已支付");
                        btnOperate.setBackgroundColor(ContextCompat.getColor(this, R.color.mainLine));
                    }

                    // Rows are added in a fixed order: base distance, excess distance, coupon,
                    // driver adjustment, then the total.
                    List<ShowPriceDetailBean> showPriceDetailList = new ArrayList<ShowPriceDetailBean>();
                    Long baseKilometer = airdromeOrderPrice.getBaseKilometer();
                    Long excessKilometer = airdromeOrderPrice.getExcessKilometer();
                    Long couponPrice = airdromeOrderPrice.getCouponPrice();
                    Long driverAddPrice = airdromeOrderPrice.getDriverAddPrice();

                    // A base or excess row appears only when its distance is present and above
                    // zero; a null or 0 leaves that row out.
                    if(baseKilometer != null && baseKilometer > 0){
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("基本公里数" + baseKilometer+"KM");
                        bean.setValue(ConvertUtils.formatGoldWithout0(airdromeOrderPrice.getEssence()) + "元");
                        showPriceDetailList.add(bean);
                    }

                    if(excessKilometer != null && excessKilometer > 0){
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("超出公里数" + excessKilometer+"KM");
                        // The excess fare is computed here rather than read from the response; for
                        // example 5 excess kilometres at a unit price of 200 passes 1000 to the
                        // formatter.
                        bean.setValue(ConvertUtils.formatGoldWithout0(excessKilometer*airdromeOrderPrice
                                .getUnitPrice()) + "元");
                        showPriceDetailList.add(bean);
                    }

                    if(couponPrice != null && couponPrice > 0){
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        bean.setTitle("优惠券抵扣");
                        // The coupon is stored as a positive amount, so the minus sign is added as
                        // text; a coupon of 300 shows as "-" plus the formatted 300.
                        bean.setValue("-" + ConvertUtils.formatGoldWithout0(couponPrice) + "元");
                        showPriceDetailList.add(bean);
                    }
                    // Any non-zero adjustment gets a row, titled as a raise when positive and a
                    // reduction when negative; the sign is left in the value, so -300 is passed to
                    // the formatter as -300.
                    if(driverAddPrice != null && driverAddPrice != 0){
                        ShowPriceDetailBean bean = new ShowPriceDetailBean();
                        if (driverAddPrice > 0) {
                            bean.setTitle("司机加价");
                        } else {
                            bean.setTitle(("司机减价"));
                        }

                        bean.setValue(ConvertUtils.formatGoldWithout0(driverAddPrice) + "元");
                        showPriceDetailList.add(bean);
                    }

                    // The total row is always added, so the list is never empty when a price
                    // object exists.
                    ShowPriceDetailBean bean = new ShowPriceDetailBean();
                    bean.setTitle("订单总价");
                    bean.setValue(ConvertUtils.formatGoldWithout0(airdromeOrderPrice.getPrice()) + "元");
                    showPriceDetailList.add(bean);

                    if (showPriceDetailList.size() > 0) {
                        // Clearing first keeps repeated reloads from piling duplicate rows onto
                        // the list.
                        priceAdapter.clearItems();
                        priceAdapter.addItems(showPriceDetailList);
                        // This runs after the adapter is filled, so the helper works on the new
                        // rows.
                        ConvertUtils.setListViewHeightBasedOnChildren(lvPriceDetail);
                    }
                }

                PreDistanceBean preDistance = resultOrder.getPreDistance();
                // The distance panel is shown only when the response has a preDistance, and hidden
                // otherwise, so old values from an earlier render do not linger.
                if(preDistance != null){
                    llDistance.setVisibility(View.VISIBLE);
                    tvDistance.setText(ConvertUtils.mToKM(preDistance.getDistance())+"");
                    tvDurationTime.setText(preDistance.getDuration()+"");
                }else{
                    llDistance.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens payment for this order as order type 1; isFinish decides whether this screen also
     * closes or stays to reload on return.
     */
    private void openPayment(boolean isFinish) {
        Intent intent = new Intent(AirdromeOrderDetailActivity.this, PaymentActivity.class);
        intent.putExtra("orderType", 1); //1：机场专送订单
        // The id sent to payment is the one from the intent, whereas the feedback jump uses the id
        // read from the loaded order bean.
        intent.putExtra("orderId", airdromeOrderId);
        startActivity(intent);
        if(isFinish){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the screen current after returning from payment or any
        // other screen.
        loadOrderDetail();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with this exact action string reach the receiver; a sender using
        // any other action will not trigger a reload.
        intentFilter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        // 注册广播
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // BroadcastReceiver 停止工作
        if (statusReceiver != null) {
            // Unregistering here pairs with the registration in onResume, so the receiver is never
            // registered twice and gets no broadcasts while paused.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        }
    }

    /**
     * Initialized with the activity, so it already exists when onResume registers it; each
     * matching broadcast triggers a full reload.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter admits only this action, so the check acts as a guard if the receiver is
            // ever registered with more actions.
            if (action.equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                loadOrderDetail();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the cancel-order and support-call items show in the toolbar.
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case R.id.menu_cancel_order:
                cancelOrder();
                break;

            case R.id.menu_customer_tel:
                // Dials a fixed support number instead of the driver's number.
                PhoneUtils.dial(AirdromeOrderDetailActivity.this, "02800000000");
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items return true so the event is consumed; anything else goes to the
        // superclass.
        return true;
    }

    /**
     * 取消定单
     */
    protected void cancelOrder(){
        // Cancelling posts only the order id. On success the server's message is shown and the
        // screen closes whatever that message says; on failure the error is shown and the screen
        // stays open.
        showLoading("正在为您取消订单...");
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("airdromeOrderId", airdromeOrderId+"");
        ApiClient.getInstance(AirdromeOrderDetailActivity.this)
                .request("https://api.carpool.example/airdrome/cancel.json", 2, params,
                        BaseRESP.class,new ResultCallback<BaseRESP>() {
                            @Override
                            public void onSuccess(BaseRESP response) {
                                dismissLoading();
                                ToastUtils.showShort(AirdromeOrderDetailActivity.this, response.getReturnMsg());
                                finish();
                            }

                            @Override
                            public void onFailure(String error) {
                                dismissLoading();
                                ToastUtils.showShort(AirdromeOrderDetailActivity.this, error);
                            }
                        });
    }
}

/*
 * Shows one carpool record, either a passenger order (isOrder 1) or a driver journey (isOrder 0),
 * drawn for the viewer's role, with the actions its state allows. onCreate reads the three ids and
 * quits if any is missing. onResume fetches the detail and listens for status broadcasts that
 * trigger a refetch. showOrder and showJourney draw each reply and set orderBean, journeyBean and
 * tel, which the click handlers read later. Order actions post to the server and reload the
 * detail, while finished or cancelled orders hand off to payment or feedback.
 */
package cn.evvomex.passenger.activity;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.ResultSFCDriverJourney;
import cn.evvomex.passenger.bean.ResultSFCUserOrder;
import cn.evvomex.passenger.bean.SFCJourneyBean;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.bean.SfcDriverInfoBean;
import cn.evvomex.passenger.bean.SfcUserInfoBean;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.SfcJourneyRESP;
import cn.evvomex.passenger.net.response.SfcOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 顺风车订单（isOrder 1）/车主行程（isOrder 0）详情。
 * 订单状态：0 等待车主接单，200 车主已接单，300 乘客已上车，400 已下车（支付/评价），-100/-200 已取消
 */
public class SFCOrderDetailActivity extends BaseActivity {

    /**
     * 从本页打开的导航页，订单结束或取消时一并关闭
     */
    public static List<Activity> activityList = new ArrayList<>();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_seat_num)
    TextView tvSeatNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.ll_person)
    LinearLayout llPerson;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;
    @Bind(R.id.btn_call)
    Button btnCall;
    @Bind(R.id.btn_action)
    Button btnAction;
    @Bind(R.id.btn_navigate)
    Button btnNavigate;

    /**
     * -1 means the intent carried no role, and onCreate then closes the screen.
     */
    private int role = -1;//1车主 0乘客
    private int isOrder = -1;//1乘客订单 0车主行程
    /**
     * Holds an order id or a journey id depending on isOrder, and is sent as the id in every
     * request this screen makes.
     */
    private int orderId = -1;
    private boolean isNotification;
    /**
     * Null until the first order reply arrives; showOrder replaces it on every reload, and
     * onAction and startGuide read its status and coordinates.
     */
    private SFCOrderBean orderBean;
    /**
     * Set by showJourney; sendOrderToDriver copies the driver id and both endpoints from it.
     */
    private SFCJourneyBean journeyBean;
    /**
     * Reset on every showOrder and never set for journeys, so in those cases the call button dials
     * nothing.
     */
    private String tel;//对方电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfc_order_detail);
        ButterKnife.bind(this);

        // The -1 defaults match the fields' unset value, so the check below catches any missing
        // extra.
        role = getIntent().getIntExtra("role", -1);
        isOrder = getIntent().getIntExtra("isOrder", -1);
        orderId = getIntent().getIntExtra("orderId", -1);
        isNotification = getIntent().getBooleanExtra("isNotification", false);

        toolbar.setTitle(isOrder == 0 ? "行程详情" : "订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Returns before the loading dialog is shown; the toast prints all three values so the
        // missing one can be seen.
        if (role == -1 || isOrder == -1 || orderId == -1) {
            ToastUtils.showShort(this, "参数错误 role,isOrder,orderId:" + role + "," + isOrder + "," + orderId);
            finish();
            return;
        }
        // The loading dialog is dismissed by whichever callback of the first fetch in onResume
        // fires.
        showLoading("加载中...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume redraws the status after returning from pages opened here, such
        // as navigation or the publish page.
        loadDetail();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ApiConstants.ORDER_STATUS_CHANGE_ACTION);
        // The receiver is registered here and removed in onPause, so broadcasts trigger reloads
        // only while the screen is in front; a change during a pause is picked up by the fetch on
        // the next resume.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so loadDetail and the view updates it
     * leads to may run directly from here.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ApiConstants.ORDER_STATUS_CHANGE_ACTION.equals(intent.getAction())) {
                //订单状态发生改变 重新拉取详情
                loadDetail();
            }
        }
    };

    /**
     * super is never called; finish() alone closes the screen. The toolbar's back icon also comes
     * through here.
     */
    @Override
    public void onBackPressed() {
        // 从通知栏进入时没有上一页，返回首页
        if (isNotification) {
            startActivity(new Intent(this, HomepageActivity.class));
        }
        finish();
    }

    /**
     * Picks the endpoint and id key by isOrder: 1 fetches a user order, and any other value
     * fetches a driver journey. It shows no dialog itself. A failure only shows a toast and leaves
     * the last drawn content in place.
     */
    private void loadDetail() {
        if (orderId == -1) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        if (isOrder == 1) {
            // orderId + "" turns the int into its decimal text, e.g. 57 becomes "57", because the
            // request map holds strings.
            map.put("tailWindUserOrderId", orderId + "");
            ApiClient.getInstance(this).request("https://api.carpool.example/tailWind/userOrderDetails.json", 2, map, SfcOrderRESP.class,
                    new ResultCallback<SfcOrderRESP>() {
                        @Override
                        public void onSuccess(SfcOrderRESP resp) {
                            dismissLoading();
                            showOrder(resp.getResultObject());
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            dismissLoading();
                            ToastUtils.showShort(SFCOrderDetailActivity.this, errMsg);
                        }
                    });
        } else {
            map.put("tailWindDriverJourneyId", orderId + "");
            ApiClient.getInstance(this).request("https://api.carpool.example/tailWind/driverJourneyDetails.json", 2, map, SfcJourneyRESP.class,
                    new ResultCallback<SfcJourneyRESP>() {
                        @Override
                        public void onSuccess(SfcJourneyRESP resp) {
                            dismissLoading();
                            showJourney(resp.getResultObject());
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            dismissLoading();
                            ToastUtils.showShort(SFCOrderDetailActivity.this, errMsg);
                        }
                    });
        }
    }

    /**
     * Redraws every order view from one reply. A null reply or order closes the screen. All three
     * buttons are hidden first, and only the ones the status and role allow are turned back on, so
     * a reload after a status change leaves no stale button.
     */
    private void showOrder(ResultSFCUserOrder result) {
        orderBean = result != null ? result.getOrder() : null;
        if (orderBean == null) {
            ToastUtils.showLong(this, "获取详情为空");
            finish();
            return;
        }
        showSummary(orderBean.getStartTime(), orderBean.getStartName(), orderBean.getEndName());
        // e.g. getNum 2 gives "乘车2人".
        tvSeatNum.setText("乘车" + orderBean.getNum() + "人");
        tvPrice.setVisibility(View.VISIBLE);
        tvPrice.setText("订单价格 " + ConvertUtils.formatGoldWithout0(orderBean.getOrderPrice()) + "元");

        // 乘客看车主信息，车主看乘客信息
        tel = null;
        llPerson.setVisibility(View.GONE);
        // Role 0 sees the driver's name plus car and plate on the second line. Role 1 sees only
        // the passenger's name, with an empty second line. With any other role, or when the info
        // is missing, the block stays hidden.
        if (role == 0 && result.getDriverInfo() != null) {
            SfcDriverInfoBean driverInfo = result.getDriverInfo();
            showPerson(driverInfo.getUsername(), driverInfo.getCarInfo() + " " + driverInfo.getLicenceNum());
            tel = driverInfo.getTel();
        } else if (role == 1 && result.getUserInfo() != null) {
            SfcUserInfoBean userInfo = result.getUserInfo();
            showPerson(userInfo.getUsername(), "");
            tel = userInfo.getTel();
        }

        btnCall.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
        btnNavigate.setVisibility(View.GONE);
        // The branches are checked in this order: any negative status means cancelled, 0 to 199
        // means waiting, exactly 200 and exactly 300 are the two trip stages, and everything else,
        // such as 400, counts as finished. E.g. status 300 with role 1 shows the call button,
        // action "乘客已下车" and navigate, while role 0 gets only the call button.
        int status = orderBean.getStatus();
        if (status < 0) {
            tvStatus.setText("订单已取消");
            // Cancelled and finished orders close any navigation screens in activityList before
            // handing off to feedback or payment.
            closeGuide();
            startFeedback();
        } else if (status < 200) {
            if (role == 1) {
                tvStatus.setText("乘客等待车主接单");
                showAction("接单");
            } else {
                tvStatus.setText("等待车主接单");
            }
        } else if (status == 200) {
            tvStatus.setText(role == 1 ? "已接单，请前往起点接乘客" : "车主已接单，正在赶来");
            btnCall.setVisibility(View.VISIBLE);
            if (role == 1) {
                showAction("乘客已上车");
                btnNavigate.setVisibility(View.VISIBLE);
            }
        } else if (status == 300) {
            tvStatus.setText(role == 1 ? "乘客已上车，前往目的地" : "已上车，前往目的地");
            btnCall.setVisibility(View.VISIBLE);
            if (role == 1) {
                showAction("乘客已下车");
                btnNavigate.setVisibility(View.VISIBLE);
            }
        } else {
            tvStatus.setText("行程已结束");
            closeGuide();
            // The order counts as paid only when the reply has price info whose getPaid is
            // Boolean.TRUE; a null price object or a null flag counts as unpaid.
            boolean paid = result.getOrderPrice() != null && Boolean.TRUE.equals(result.getOrderPrice().getPaid());
            // An unpaid role 0 viewer goes to PaymentActivity with orderType 2 and this id;
            // everyone else goes to feedback. In both cases this screen finishes.
            if (role == 0 && !paid) {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("orderType", 2);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            } else {
                startFeedback();
            }
        }
    }

    /**
     * Draws a journey, which shows seats left rather than seats booked (e.g. 3 gives "剩余3座") and
     * has no price, call or navigate. A null reply or journey closes the screen. Only role 0 on an
     * unexpired journey gets the action button, which onAction routes to sendOrderToDriver when
     * isOrder is 0.
     */
    private void showJourney(ResultSFCDriverJourney result) {
        journeyBean = result != null ? result.getJourney() : null;
        if (journeyBean == null) {
            ToastUtils.showLong(this, "获取详情为空");
            finish();
            return;
        }
        showSummary(journeyBean.getStartTime(), journeyBean.getStartName(), journeyBean.getEndName());
        tvSeatNum.setText("剩余" + journeyBean.getNum() + "座");
        tvPrice.setVisibility(View.GONE);
        llPerson.setVisibility(View.GONE);
        // The driver block is read from the reply rather than from journeyBean; when the reply has
        // no driver info the block stays hidden.
        SfcDriverInfoBean driverInfo = result.getDriverInfo();
        if (driverInfo != null) {
            showPerson(driverInfo.getUsername(), driverInfo.getCarInfo() + " " + driverInfo.getLicenceNum());
        }
        btnCall.setVisibility(View.GONE);
        btnNavigate.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
        if (journeyBean.isExpired()) {
            tvStatus.setText("行程已过期");
        } else {
            tvStatus.setText("车主行程");
            if (role == 0) {
                showAction("给车主发送行程,让他来接你");
            }
        }
    }

    /**
     * startTime is epoch milliseconds and is formatted with the PINCHE_DETAIL_SDF pattern.
     */
    private void showSummary(long startTime, String startName, String endName) {
        tvTime.setText(TimeUtils.milliseconds2String(startTime, TimeUtils.PINCHE_DETAIL_SDF));
        tvStartName.setText(startName);
        tvEndName.setText(endName);
    }

    /**
     * This is the only place llPerson is made visible, so callers hide it first and call this only
     * when there is someone to show.
     */
    private void showPerson(String name, String carInfo) {
        llPerson.setVisibility(View.VISIBLE);
        tvName.setText(name);
        tvCarInfo.setText(carInfo);
    }

    private void showAction(String text) {
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(text);
    }

    /**
     * Passes orderId, role and type 2 to feedback, then finishes, so going back from feedback does
     * not return to this screen.
     */
    private void startFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("role", role);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    /**
     * 关闭从本页打开的导航
     */
    private void closeGuide() {
        // The loop walks a copy, so it is unaffected if activityList changes while the activities
        // finish. finish() only asks each one to close and removes nothing from the list here.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    @OnClick({R.id.btn_call, R.id.btn_action, R.id.btn_navigate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                // A null or empty tel, as for a journey or an order without the other party's
                // info, does nothing.
                if (tel != null && !"".equals(tel)) {
                    PhoneUtils.dial(this, tel);
                }
                break;
            case R.id.btn_action:
                onAction();
                break;
            case R.id.btn_navigate:
                startGuide();
                break;
        }
    }

    /**
     * For orders, the request follows the last loaded status, matching the label showAction set
     * for it: below 200, exactly 200 and exactly 300 each post to their own endpoint, and any
     * other status sends nothing. None of these closes the screen; success reloads the detail.
     * orderBean must already be set by showOrder.
     */
    private void onAction() {
        if (isOrder == 0) {
            sendOrderToDriver();
            return;
        }
        int status = orderBean.getStatus();
        if (status < 200) {
            requestOrderAction("https://api.carpool.example/tailWind/driver/acceptOrder.json", "正在接单...", false);
        } else if (status == 200) {
            requestOrderAction("https://api.carpool.example/tailWind/driver/confirmUserOnCar.json", "加载中...", false);
        } else if (status == 300) {
            requestOrderAction("https://api.carpool.example/tailWind/driver/confirmGetOff.json", "加载中...", false);
        }
    }

    /**
     * 乘客给该车主发送行程，在发布页填写后提交
     */
    private void sendOrderToDriver() {
        // Builds a fresh order that carries only the journey's driver id, start and end, and flags
        // it as aimed at that driver. The publish page, opened with role 0, completes and submits
        // it.
        SFCOrderBean order = new SFCOrderBean();
        order.setmToDriverPublishOrder(true);
        order.setTailWindDriverId(journeyBean.getTailWindDriverId());
        order.setStartName(journeyBean.getStartName());
        order.setStartLat(journeyBean.getStartLat());
        order.setStartLng(journeyBean.getStartLng());
        order.setEndName(journeyBean.getEndName());
        order.setEndLat(journeyBean.getEndLat());
        order.setEndLng(journeyBean.getEndLng());
        Intent intent = new Intent(this, SFCPublishRouteActivity.class);
        intent.putExtra("role", 0);
        intent.putExtra("sfcOrderBean", order);
        startActivity(intent);
    }

    /**
     * 车主导航：接单后去起点，乘客上车后去终点
     */
    private void startGuide() {
        // Status 200 targets the start point. Any other status targets the end; in practice that
        // is 300, because navigate is shown only for 200 and 300. The constructor takes longitude
        // first, then latitude, in BD09LL coordinates.
        BNRoutePlanNode node;
        if (orderBean.getStatus() == 200) {
            node = new BNRoutePlanNode(orderBean.getStartLng(), orderBean.getStartLat(), orderBean.getStartName(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        } else {
            node = new BNRoutePlanNode(orderBean.getEndLng(), orderBean.getEndLat(), orderBean.getEndName(), null, BNRoutePlanNode.CoordinateType.BD09LL);
        }
        Intent intent = new Intent(this, BNDemoGuideActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("routePlanNode", node);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Posts only the order id and shows a dialog with the given text. On success it toasts the
     * server's message, then either closes navigation and this screen (finishOnSuccess, used for
     * cancelling) or refetches so the new status is drawn. On failure it only toasts the error.
     */
    private void requestOrderAction(String url, String loadingMsg, final boolean finishOnSuccess) {
        HashMap<String, String> map = new HashMap<>();
        map.put("tailWindUserOrderId", orderId + "");
        showLoading(loadingMsg);
        ApiClient.getInstance(this).request(url, 2, map, BaseRESP.class, new ResultCallback<BaseRESP>() {
            @Override
            public void onSuccess(BaseRESP resp) {
                dismissLoading();
                ToastUtils.showShort(SFCOrderDetailActivity.this, resp.getReturnMsg());
                if (finishOnSuccess) {
                    closeGuide();
                    finish();
                } else {
                    loadDetail();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoading();
                ToastUtils.showShort(SFCOrderDetailActivity.this, errMsg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 行程详情只能查看，订单可取消
        if (isOrder == 1) {
            // With isOrder 0 no menu is inflated, so the cancel and service-call items never
            // appear on journeys.
            getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The cancel endpoint depends on role: role 1 uses one, any other role the other. Both
        // close the screen on success.
        if (id == R.id.menu_cancel_order) {
            if (role == 1) {
                requestOrderAction("https://api.carpool.example/tailWind/driver/cancel.json", "正在为您取消订单...", true);
            } else {
                requestOrderAction("https://api.carpool.example/tailWind/user/cancel.json", "正在为您取消订单...", true);
            }
            return true;
        } else if (id == R.id.menu_customer_tel) {
            PhoneUtils.dial(this, "02800000000");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows one ride order on a Baidu map and keeps the screen in step with that order's status. The
 * order id taken from the intent drives a details request. The request is made after a device
 * location result, once the map has loaded or on any later resume, and again whenever a local
 * status-change broadcast arrives. refreshOrderStatus then uses the status code to set the title,
 * the operate button and the call icon. Depending on status, it also plans a driving route,
 * subscribes the shared socket.io client to a driver-location or price topic, and starts or stops
 * the application's trace service. Socket callbacks switch to the UI thread and redraw a single
 * marker and info window.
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
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.application.BPCApplication;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverLocationBean;
import cn.evvomex.passenger.bean.KuaicheDriverInfoBean;
import cn.evvomex.passenger.bean.KuaicheOrderBean;
import cn.evvomex.passenger.bean.KuaichePriceBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.DrivingRouteOverlay;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.KuaicheOrderRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import io.socket.client.Socket;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;

import java.net.URISyntaxException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-click and route-plan listener; only the driving-route callback does any
 * work, and the other route callbacks and the map-click callbacks are empty.
 */
public class KuaicheOrderDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener {

    /**
     * These fields are package-visible because the view binder assigns them by id when
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_car_info)
    TextView tvCarInfo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.btn_operate)
    Button btnOperate;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.rtb_stars)
    RatingBar rtbStars;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;

    /**
     * 订单id
     */
    private int orderId;

    /**
     * Both are assigned in onCreate; every later method that draws on the map or plans a route
     * relies on onCreate having run first.
     */
    BaiduMap baiduMap = null;
    RoutePlanSearch routeSearch = null;

    /**
     * 当前订单
     */
    private KuaicheOrderBean order;
    /**
     * Read only in the status 400–600 branch, where its duration, distance and price seed the
     * first price marker before live price events arrive.
     */
    private KuaichePriceBean orderPrice;

    /**
     * Stays null until a details response carries both a driver and a car; until then a tap on the
     * call icon shows a toast instead of dialing.
     */
    private String driverTel = null;
    /**
     * Only MapLoadedCallback sets this; it decides whether onResume can locate and reload at once
     * or must wait for the map to finish loading.
     */
    private boolean mapLoaded = false;

    /**
     * The one marker on the map, placed at the passenger position by the price view or at the
     * driver position by the driver view; both show methods remove it before adding a new one, so
     * at most one exists.
     */
    private Marker driverMarker;
    private InfoWindow infoWindow;

    /**
     * Created in the instance initializer; they are attached to topics only in refreshOrderStatus
     * and detached in refreshOrderStatus or onDestroy.
     */
    private io.socket.emitter.Emitter.Listener priceListener;
    private io.socket.emitter.Emitter.Listener locationListener;

    /**
     * One connection shared by both topics, so connect and disconnect act on the whole connection
     * and not on a single subscription.
     */
    private Socket pushClient;
    private DriverLocationBean driverLocation = null;

    /**
     * priceEventTopic is fixed from orderId in onCreate; driverEventTopic is set only for status
     * 300, or for status 200 once a start time exists, and is reset to empty when the status is
     * refreshed.
     */
    private String priceEventTopic;
    private String driverEventTopic;

    /**
     * Assigned at the end of onCreate; the trace methods and the trace listener callbacks read the
     * shared trace client and its state flags through it.
     */
    private BPCApplication app = null;
    private OnTraceListener traceListener = null;

    /**
     * 广播接收
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action reloads the details. The receiver is registered only
            // between onResume and onPause, and each resume reloads the details anyway.
            if (intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast")) {
                requestOrderDetail();
            }
        }
    };

    {
        // Instance initializer code runs when the activity is constructed, before onCreate, so the
        // client and both listeners exist by the time refreshOrderStatus subscribes them.
        try {
            pushClient = io.socket.client.IO.socket("http://p.service.example:9092");
        } catch (URISyntaxException e) {
        }
        priceListener = new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // socket.io delivers events off the UI thread, so the handler posts to
                // runOnUiThread before touching the map or creating views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The payload is expected to be a JSON object with integer duration,
                        // distance and price; if any of them is absent, a JSONException is thrown
                        // and that update is dropped.
                        JSONObject obj = (JSONObject) args[0];
                        try {
                            int duration = obj.getInt("duration");
                            int distance = obj.getInt("distance");
                            int price = obj.getInt("price");
                            showPriceMarker(duration, distance, price);
                        } catch (JSONException e) {
                        }
                    }
                });
            }
        };
        // Handles driver-location events the same way as price events: it parses lng and lat on
        // the UI thread and redraws the driver marker.
        locationListener = new io.socket.emitter.Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject obj = (JSONObject) args[0];
                        try {
                            double lng = obj.getDouble("lng");
                            double lat = obj.getDouble("lat");
                            // location 为 0,0 时不显示
                            if (lng != 0 && lat != 0) {
                                // Reached only when both coordinates are non-zero; for example,
                                // lng 116.4 with lat 0 is skipped and the previous marker stays in
                                // place.
                                showDriverMarker(lat, lng);
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, because the binder looks up each view in the layout
        // that has just been inflated.
        setContentView(R.layout.activity_kuaiche_order_detail);
        ButterKnife.bind(this);

        // The loading dialog stays up until the first details response or failure, and that
        // request starts only after the map has loaded and a location result has arrived.
        showLoading("");
        // -1 is the fallback when the extra is absent, so an intent without orderId is treated as
        // an error: the dialog is dismissed, a toast is shown and the activity finishes.
        orderId = getIntent().getIntExtra("orderId", -1);
        if (orderId == -1) {
            dismissLoading();
            ToastUtils.showError(this, "role=" + "-1" + ",isOrder," + "" + "orderId=" + orderId);
            finish();
        }
        // The topic is the prefix followed by the id; for example, orderId 42 gives
        // orderPriceEvent_42.
        priceEventTopic = "orderPriceEvent_" + orderId;

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The map click listener and the route listener both point back at this activity; route
        // results arrive in onGetDrivingRouteResult.
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapClickListener(this);
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        // The call icon is shown from the start; refreshOrderStatus later decides whether it is
        // enabled and which image it shows.
        ivCall.setVisibility(View.VISIBLE);
        mMapView.showZoomControls(false);

        // The trace listener reads app only inside its callbacks, so building it before app is
        // assigned on the next line works because tracing starts only later, from a details
        // response.
        initTraceListener();
        app = (BPCApplication) getApplicationContext();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two items handled here and the superclass result for any other
        // item, such as the navigation item.
        boolean returnSuper = true;
        int id = item.getItemId();
        if (id == R.id.menu_cancel_order) {
            String url = "https://p.service.example/user/order/cancel.json";
            // The cancel url is passed on to postOrderAction, which compares it with the same
            // string to choose between finishing and reloading.
            confirmCancel(url, "是否要取消订单?");
        } else if (id == R.id.menu_customer_tel) {
            PhoneUtils.dial(KuaicheOrderDetailActivity.this, "");
        } else {
            returnSuper = super.onOptionsItemSelected(item);
        }
        return returnSuper;
    }

    @OnClick({R.id.iv_location, R.id.btn_operate, R.id.iv_call})
    public void onClick(View view) {
        // One handler for the three bound views, told apart by id; the view binder wires these
        // clicks through a debouncing listener.
        switch (view.getId()) {
            case R.id.iv_location:
                locateMe(false);
                break;
            case R.id.btn_operate:
                handleOperateClick();
                break;
            case R.id.iv_call:
                if (driverTel != null) {
                    PhoneUtils.dial(KuaicheOrderDetailActivity.this, driverTel);
                } else {
                    ToastUtils.showShort(KuaicheOrderDetailActivity.this, "没有提供电话号码");
                }
                break;
        }
    }

    private void handleOperateClick() {
        // order is set only by a details response; the operate button becomes visible only for
        // statuses 700 and 800, so it is tapped only after a response has loaded.
        int status = order.getStatus();
        // 700 opens payment and keeps this screen open, 800 shows a thank-you toast, and any other
        // status does nothing.
        if (status == 700) {
            openPayment(false);
        } else if (status == 800) {
            ToastUtils.showLong(KuaicheOrderDetailActivity.this, "行程已结束,感谢使用示例出行");
        }
    }

    /**
     * 打开支付界面
     *
     * @param finish
     */
    private void openPayment(boolean finish) {
        // The payment screen receives orderType 3 and the id of the loaded order, not the intent
        // extra, although the two match after a successful request.
        Intent intent = new Intent(KuaicheOrderDetailActivity.this, PaymentActivity.class);
        intent.putExtra("orderType", 3);
        intent.putExtra("orderId", order.getOrderId());
        startActivity(intent);
        // The only caller passes false, so this screen stays in the back stack beneath payment.
        if (finish) finish();
    }

    @Override
    protected void onPause() {
        // The map view is paused first, then the status receiver is unregistered so broadcasts are
        // not handled while the screen is in the background.
        mMapView.onPause();
        super.onPause();
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        }
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // On the first resume the map may still be loading, so locating and the details request
        // wait for MapLoadedCallback; on later resumes they run at once.
        if (mapLoaded) {
            locateMe(true);
        } else {
            baiduMap.setOnMapLoadedCallback(new MapLoadedCallback());
        }

        // The receiver is registered again on each resume, matching the unregister in onPause, so
        // exactly one registration is active while the screen is in the foreground.
        IntentFilter filter = null;
        filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The route search is released and the map view destroyed before the socket is
        // disconnected and its listeners removed.
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        mMapView.onDestroy();
        pushClient.disconnect();
        pushClient.off(priceEventTopic, priceListener);
        // driverEventTopic is null before any subscription and empty after refreshOrderStatus has
        // torn one down; in both cases there is no listener to remove.
        if (driverEventTopic != null && !"".equals(driverEventTopic)) {
            pushClient.off(driverEventTopic, locationListener);
        }
        super.onDestroy();
    }

    /**
     * Takes one device location result, moves the map there and, when requestOrder is true,
     * fetches the order details afterwards, so a location result always comes before the details
     * request that runs on resume and on map load.
     */
    private void locateMe(final boolean requestOrder) {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);

                // newLatLng moves only the map center and keeps the current zoom; the animation
                // starts before the details request is sent.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                baiduMap.animateMapStatus(msu);
                if (requestOrder) {
                    requestOrderDetail();
                }
            }
        }, false);
    }

    /**
     * Posts orderId and, on success, stores order, price and driver location before
     * refreshOrderStatus reads them; an empty order ends the screen with a toast.
     */
    private void requestOrderDetail() {
        String url = "https://p.service.example/user/order/details.json";
        // 构建请求参数
        HashMap params = new HashMap();
        // The id is sent as its decimal string; for example, 42 becomes "42".
        params.put("orderId", orderId + "");
        // 获取网络数据
        ApiClient.getInstance(KuaicheOrderDetailActivity.this).request(url, 2, params,
                KuaicheOrderRESP.class,
                new ResultCallback<KuaicheOrderRESP>() {
                    @Override
                    public void onSuccess(KuaicheOrderRESP result) {
                        dismissLoading();
                        // Replaces the stored order with each response, so every branch below
                        // works on the latest status.
                        order = result.getResultObject().getOrder();
                        if (order != null) {
                            try {
                                // Price and driver location are stored before refreshOrderStatus,
                                // which reads both in its status branches.
                                orderPrice = result.getResultObject().getOrderPrice();
                                driverLocation = result.getResultObject().getDriverLocation();

                                // 刷新当前订单状态
                                refreshOrderStatus();
                                KuaicheDriverInfoBean driver = result.getResultObject().getDriver();
                                CarBean car = result.getResultObject().getCar();
                                String carInfo;
                                // The header, rating, order count and driver phone are filled only
                                // when both driver and car are present; otherwise the views keep
                                // their earlier contents.
                                if (driver != null && car != null) {
                                    driverTel = driver.getTel();
                                    carInfo = car.getLicense();
                                    rtbStars.setRating(driver.getStarNum());
                                    tvOrderNum.setText(driver.getTotalOrderNum() + "");
                                    // Color, brand and type are joined with dashes and then
                                    // appended directly after the license; for example, license L1
                                    // with red, B and T gives L1red-B-T.
                                    String finalCarInfo = car.getColor() + "-" + car.getCarBrand() + "-" + car.getCarType();
                                    // sex is always passed as 0 here, so updateOrderViews clears
                                    // any gender icon.
                                    updateOrderViews(order.getCreateTime(), order.getStartName(), order.getEndName(), 0, driver.getNickName(), carInfo + finalCarInfo);
                                }
                            } catch (Exception e) {
                                // Any exception while the screen is being filled is printed and
                                // shown as a toast, and the activity stays open.
                                e.printStackTrace();
                                ToastUtils.showShort(KuaicheOrderDetailActivity.this, e.toString() + "");
                            }
                        } else {
                            ToastUtils.showLong(KuaicheOrderDetailActivity.this, "获取详情为空");
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the loading dialog is dismissed and the server message is
                        // shown; order keeps its earlier value.
                        dismissLoading();
                        ToastUtils.showShort(KuaicheOrderDetailActivity.this, message);
                    }
                });
    }

    /**
     * 修改界面显示
     *
     * @param startName
     * @param endName
     */
    private void updateOrderViews(long createTime, String startName, String endName, int sex, String nickName, String carInfo) {
        // A null nickname shows empty text, so the name view never keeps an older driver's name.
        if (nickName != null) {
            tvName.setText(nickName);
        } else {
            tvName.setText("");
        }
        // createTime is in milliseconds and is formatted with the TimeUtils PINCHE_DETAIL_SDF
        // pattern.
        tvTime.setText(TimeUtils.milliseconds2String(createTime, TimeUtils.PINCHE_DETAIL_SDF));
        tvCarInfo.setText(carInfo);
        tvStartName.setText(startName);
        tvEndName.setText(endName);
        Drawable drawable = null;
        // sex 1 and 2 each pick an icon; any other value, including the 0 passed by
        // requestOrderDetail, leaves drawable null and clears the icon.
        switch (sex) {
            case 1:
                drawable = ContextCompat.getDrawable(KuaicheOrderDetailActivity.this, R.mipmap.ic_boy);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(KuaicheOrderDetailActivity.this, R.mipmap.ic_girl);
                break;
            default:
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // drawable's minimum width and height first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }
    }

    private class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
        @Override
        public void onMapLoaded() {
            // The flag is set before locating, so any later onResume locates directly instead of
            // registering this callback again.
            mapLoaded = true;
            locateMe(true);
        }
    }

    /**
     * 发起路线规划搜索
     */
    private void planDrivingRoute(LatLng startPoint, LatLng endPoint) {
        // The search runs asynchronously; its result arrives in onGetDrivingRouteResult, which
        // draws the route and schedules the delayed recenter.
        PlanNode stPn = PlanNode.withLocation(startPoint);
        PlanNode enPn = PlanNode.withLocation(endPoint);
        DrivingRoutePlanOption drop = new DrivingRoutePlanOption();
        drop.from(stPn);
        drop.to(enPn);
        // Asks for the distance-first driving policy between the order's pickup and destination.
        drop.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        routeSearch.drivingSearch(drop);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code ends up showing the not-found toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShort(KuaicheOrderDetailActivity.this, "抱歉，未找到结果");
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            //路线绘制到地图
            DrivingRouteOverlay overlay = new HiddenMarkerRouteOverlay(baiduMap);
            // Only the first route line is drawn, and the map zooms to fit it.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
            // After a one-second pause on a worker thread, message 1 lets the handler recenter on
            // the driver or the pickup for statuses 200 and 300, replacing the zoom that fits the
            // route.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {

    }

    /**
     * Used for every route drawn here; it returns null for both the start and the terminal icon in
     * place of the overlay's own.
     */
    private class HiddenMarkerRouteOverlay extends DrivingRouteOverlay {
        public HiddenMarkerRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returns false, so POI taps are not consumed here.
        return false;
    }

    /**
     * 刷新当前订单状态
     */
    private void refreshOrderStatus() {
        // 取消之前的接收订单更新广播
        if (driverEventTopic != null && !"".equals(driverEventTopic)) {
            // The previous driver subscription is torn down before the new status is applied;
            // disconnect drops the shared connection, so a price subscription made earlier also
            // stops receiving until connect is called again.
            pushClient.disconnect();
            pushClient.off(driverEventTopic, locationListener);
            driverEventTopic = "";
        }
        // Each refresh first resets the controls to an enabled call icon and an enabled but hidden
        // blue button, so each status branch below has to set only what differs from this default.
        ivCall.setEnabled(true);
        ivCall.setBackgroundResource(R.mipmap.btn_phone);

        btnOperate.setEnabled(true);
        btnOperate.setVisibility(View.GONE);
        btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.blue));
        // Any status not matched below, for example 100, keeps only the default reset.
        int status = order.getStatus();
        // 0 disables the button and the call icon.
        if (status == 0) {
            btnOperate.setEnabled(false);
            toolbar.setTitle("");
            ivCall.setEnabled(false);
            ivCall.setBackgroundResource(R.mipmap.btn_phone_disabled);
        } else if (status == -100) {
            stopTrace();
            btnOperate.setEnabled(false);
            toolbar.setTitle("");
            btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
            ivCall.setEnabled(false);
            ivCall.setBackgroundResource(R.mipmap.btn_phone_disabled);
            ToastUtils.showLong(KuaicheOrderDetailActivity.this, "订单已经取消");
            finish();
        } else if (status == 200) {
            // With a known driver location, the map only recenters on it after a delay; without
            // one, the route from pickup to destination is planned.
            if (driverLocation != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(1000);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).start();
            } else {
                planDrivingRoute(new LatLng(order.getStartLat(), order.getStartLng()), new LatLng(order.getEndLat(), order.getEndLng()));
            }
            // A non-null start time decides whether the driver-location topic is subscribed;
            // before that, the button is only disabled and grayed.
            if (order.getOrderStartTime() != null) {
                btnOperate.setEnabled(false);
                toolbar.setTitle("司机正赶来接你");
                btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
                // 订阅司机位置信息
                driverEventTopic = "driverLocationEvent_" + order.getDriverId();
                // The listener is registered before connect, so events from the start of the
                // connection reach it.
                pushClient.on(driverEventTopic, locationListener);
                pushClient.connect();
                if (driverLocation != null) {
                    // The stored location from the response is drawn at once, and socket events
                    // then replace it.
                    showDriverMarker(driverLocation.getLat(), driverLocation.getLng());
                }

            } else {
                btnOperate.setEnabled(false);
                toolbar.setTitle("");
                btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
            }
        } else if (status == 300) {
            // 300 always plans the pickup-to-destination route and subscribes to the driver topic,
            // whatever the start time.
            planDrivingRoute(new LatLng(order.getStartLat(), order.getStartLng()), new LatLng(order.getEndLat(), order.getEndLng()));
            btnOperate.setEnabled(false);
            toolbar.setTitle("司机到达约定上车地点");
            btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
            // 订阅司机位置信息
            driverEventTopic = "driverLocationEvent_" + order.getDriverId();
            pushClient.on(driverEventTopic, locationListener);
            pushClient.connect();
            if (driverLocation != null) {
                showDriverMarker(driverLocation.getLat(), driverLocation.getLng());
            }
        } else if (status >= 400 && status <= 600) {
            // Statuses 400 to 600 inclusive share this branch: tracing starts, the route is drawn,
            // and the price marker is seeded from orderPrice before live price events replace it.
            startTrace();
            planDrivingRoute(new LatLng(order.getStartLat(), order.getStartLng()), new LatLng(order.getEndLat(), order.getEndLng()));
            showPriceMarker(orderPrice.getDuration(), orderPrice.getDistance(), Integer.parseInt(orderPrice.getPrice() + ""));
            // This topic is never reset in refreshOrderStatus, so each refresh in this status
            // range registers the listener on it again.
            pushClient.on(priceEventTopic, priceListener);
            pushClient.connect();
            toolbar.setTitle("");
            btnOperate.setEnabled(false);
            btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
        } else if (status == 700) {
            // 700 stops tracing, draws the route and shows the pay button, whose tap opens payment
            // through handleOperateClick.
            stopTrace();
            planDrivingRoute(new LatLng(order.getStartLat(), order.getStartLng()), new LatLng(order.getEndLat(), order.getEndLng()));
            toolbar.setTitle("");
            btnOperate.setText("已到达目的地,请支付车费");
            btnOperate.setVisibility(View.VISIBLE);
        } else if (status == 800) {
            // 800 sets up a disabled gray button and then finishes the screen.
            btnOperate.setVisibility(View.VISIBLE);
            btnOperate.setText("");
            btnOperate.setEnabled(false);
            btnOperate.setBackgroundColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.mainText2));
            finish();
        }
    }

    /**
     * 确认取消订单
     *
     * @param url
     * @param message
     */
    private void confirmCancel(final String url, final String message) {
        // Only onComplete posts the action; choosing cancel in the dialog does nothing.
        DialogUtils.showDialog(KuaicheOrderDetailActivity.this, "", message, true,
                "", "", new CompletionListener() {
                    @Override
                    public void onComplete() {
                        postOrderAction(url);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 提交操作订单动作
     *
     * @param url
     */
    private void postOrderAction(final String url) {
        // 提交动作
        showLoading("");
        // The same orderId parameter as the details request; the url alone decides which action
        // the server performs.
        HashMap params = new HashMap();
        params.put("orderId", orderId + "");
        ApiClient.getInstance(KuaicheOrderDetailActivity.this).request(url, 2, params,
                BaseRESP.class,
                new ResultCallback<BaseRESP>() {
                    @Override
                    public void onSuccess(BaseRESP result) {
                        // The url is compared with the cancel address; on a cancel the screen
                        // finishes, and any other action reloads the details, whose callback
                        // dismisses the loading dialog.
                        if (url.equals("https://p.service.example/user/order/cancel.json")) {
                            finish();
                        } else {
                            requestOrderDetail();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the dialog is dismissed and the message is shown; the order
                        // is not reloaded.
                        dismissLoading();
                        ToastUtils.showShort(KuaicheOrderDetailActivity.this, message);
                    }
                });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages from the delay threads are handled on that thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LatLng latLng = null;
                    // order is read when the message is handled, one second after it was posted,
                    // so the status current at that moment decides the target.
                    int orderStatus = order.getStatus();
                    // Only statuses 200 and 300 recenter, at zoom 17, on the driver if that
                    // location is known and otherwise on the pickup; any other status leaves the
                    // route view unchanged.
                    if (orderStatus == 200 || orderStatus == 300) {
                        if (driverLocation != null) {
                            latLng = new LatLng(driverLocation.getLat(), driverLocation.getLng());
                        } else {
                            latLng = new LatLng(order.getStartLat(), order.getStartLng());
                        }

                    }
                    if (latLng != null) {
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latLng).zoom(17.0f);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Both icons are built once when the activity is constructed and reused for every marker it
     * draws.
     */
    BitmapDescriptor myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_kuaiche_my_loaction);
    BitmapDescriptor driverIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_kuaiche_driver_loaction);

    /**
     * Takes a fresh device location, then replaces driverMarker with a marker at the passenger's
     * position and an info window showing duration, distance converted through ConvertUtils.mToKM
     * and the price formatted through ConvertUtils.formatGoldWithout0.
     */
    private void showPriceMarker(final int duration, final Integer distance, final Integer price) {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                try {
                    if (driverMarker != null) {
                        driverMarker.remove();
                        driverMarker = null;
                    }
                    // The parts are joined with empty strings after three leading spaces, so
                    // duration, distance and price appear back to back in one line.
                    String popupInfo = "   " + duration + "" + ConvertUtils.mToKM(distance) + ""
                            + ConvertUtils.formatGoldWithout0(price) + "";

                    // 定位点
                    LatLng pointLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // The zIndex of 17 matches the driver marker, so the two marker views are
                    // stacked the same way.
                    MarkerOptions options = new MarkerOptions().position(pointLatLng).icon(myLocationIcon).zIndex(17);
                    driverMarker = (Marker) baiduMap.addOverlay(options);
                    // 画出价格信息
                    // create a TextView to display info
                    TextView popupText = new TextView(getApplicationContext());
                    popupText.setTextColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.white));
                    popupText.setTextSize(11f);
                    popupText.setBackgroundResource(R.drawable.bg_kuaiche_detail_popup);
                    popupText.setText(popupInfo);
                    popupText.setGravity(Gravity.CENTER);
                    // create a LinearLayout, which will be shown in an InfoWindow
                    LinearLayout popupLayout = new LinearLayout(KuaicheOrderDetailActivity.this);
                    popupLayout.setGravity(Gravity.CENTER);
                    popupLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, 0, 15, (int) getResources().getDimension(R.dimen.mapq));
                    popupLayout.addView(popupText);

                    // 在地图上显示InfoWindow
                    LatLng ll = driverMarker.getPosition();
                    // The offset follows screen density with inclusive bounds; for example,
                    // density 1.5 gives -70, 2.0 gives -100 and 3.0 gives -130.
                    int y_offset = -130;
                    float density = getResources().getDisplayMetrics().density;
                    if (density <= 1.5) {
                        y_offset = -70;
                    } else if (density <= 2.0) {
                        y_offset = -100;
                    } else {
                        y_offset = -130;
                    }
                    infoWindow = new InfoWindow(popupLayout, ll, y_offset);
                    // 显示InfoWindow
                    baiduMap.showInfoWindow(infoWindow);
                    // The device location layer is turned off while the price marker marks the
                    // passenger; showDriverMarker turns it on again.
                    baiduMap.setMyLocationEnabled(false);
                } catch (Exception e) {
                    // Any failure while the marker or window is built is only printed, so the
                    // previous marker may already have been removed.
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 显示司机位置
     *
     * @param lat
     * @param lng
     */
    private void showDriverMarker(final double lat, final double lng) {
        // Called on the UI thread from both the details response and socket events; each call
        // replaces the single marker and the info window.
        try {
            if (driverMarker != null) {
                driverMarker.remove();
                driverMarker = null;
            }
            // 显示司机位置
            LatLng pointLatLng = new LatLng(lat, lng);
            // Uses the driver icon; the text above it is fixed and does not depend on status.
            MarkerOptions options = new MarkerOptions().position(pointLatLng).icon(driverIcon).zIndex(17);
            driverMarker = (Marker) baiduMap.addOverlay(options);
            // create a TextView to display info
            TextView popupText = new TextView(getApplicationContext());
            popupText.setTextColor(ContextCompat.getColor(KuaicheOrderDetailActivity.this, R.color.white));
            popupText.setTextSize(11f);
            popupText.setBackgroundResource(R.drawable.bg_kuaiche_detail_popup);
            popupText.setText("  司机正赶来接你  ");
            popupText.setGravity(Gravity.CENTER);
            // create a LinearLayout, which will be shown in an InfoWindow
            LinearLayout popupLayout = new LinearLayout(KuaicheOrderDetailActivity.this);
            popupLayout.setGravity(Gravity.CENTER);
            popupLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, 0, 15, (int) getResources().getDimension(R.dimen.mapq));
            popupLayout.addView(popupText);

            // 在地图上显示InfoWindow
            LatLng ll = driverMarker.getPosition();
            // The same density steps as the price marker, except that above 2.0 the window sits
            // higher, at -160.
            int y_offset = -160;
            float density = getResources().getDisplayMetrics().density;
            if (density <= 1.5) {
                y_offset = -70;
            } else if (density <= 2.0) {
                y_offset = -100;
            } else {
                y_offset = -160;
            }
            infoWindow = new InfoWindow(popupLayout, ll, y_offset);
            // 显示InfoWindow
            baiduMap.showInfoWindow(infoWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After drawing, a fresh location result turns the device location layer back on and
        // updates it, using that result's own direction instead of the fixed 100 used in locateMe.
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double latitude, double longitude, String addrStr, BDLocation bdLocation) {
                baiduMap.setMyLocationEnabled(true);
                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // 设置定位数据
                baiduMap.setMyLocationData(locData);
            }
        }, false);
    }

    /**
     * 启动Trace
     */
    private void startTrace() {
        // Uses the application's shared trace, turns object storage off before each start, and
        // reports the outcome to traceListener.
        Trace trace = app.getTrace();
        trace.setNeedObjectStorage(false);
        // A successful start is handled in onStartTraceCallback, which then starts gathering.
        app.traceClient.startTrace(trace, traceListener);
    }

    /**
     * 关闭trace
     */
    private void stopTrace() {
        // Stops the shared trace; the flags and the stored trace are cleared only when
        // onStopTraceCallback reports a matching code.
        Trace trace = app.getTrace();
        app.traceClient.stopTrace(trace, traceListener);
    }

    /**
     * 初始化TraceListener
     */
    private void initTraceListener() {
        // One listener serves start, stop and gather; its callbacks record the trace and gather
        // state on the application object.
        traceListener = new OnTraceListener() {

            /**
             * 开启服务回调
             * @param errorNo
             * @param message
             */
            @Override
            public void onStartTraceCallback(int errorNo, String message) {
                // errorNo 0 or any value at or above 10003 counts as started; for example, 10004
                // also sets the flag and starts gathering.
                if (0 == errorNo || 10003 <= errorNo) {
                    app.isTraceStarted = true;
                    app.traceClient.startGather(traceListener);
                }
            }

            /**
             * 关闭服务回调
             * @param errorNo
             * @param message
             */
            @Override
            public void onStopTraceCallback(int errorNo, String message) {
                // Only 0 or 11004 clear both flags and drop the stored trace; any other code
                // leaves the application state unchanged.
                if (0 == errorNo || 11004 == errorNo) {
                    app.isTraceStarted = false;
                    app.isGatherStarted = false;
                    app.trace = null;
                }
            }

            /**
             * 开启采集回调
             * @param errorNo
             * @param message
             */
            @Override
            public void onStartGatherCallback(int errorNo, String message) {
                // Only 0 or 12003 mark gathering as started; any other code leaves isGatherStarted
                // as it was.
                if (0 == errorNo || 12003 == errorNo) {
                    // 定位采集开启成功
                    app.isGatherStarted = true;
                }
            }

            /**
             * 停止采集回调
             * @param errorNo
             * @param message
             */
            @Override
            public void onStopGatherCallback(int errorNo, String message) {

            }

            /**
             * Push消息回调
             *
             * @param messageType
             * @param pushMessage
             */
            @Override
            public void onPushCallback(byte messageType, PushMessage pushMessage) {

            }
        };
    }
}

/*
 * Shows the order confirmation for a quick ride: start and end names, a driving route on a Baidu
 * map, estimated prices for two car levels, a passenger count and a contact. On the user's
 * confirmation it publishes the order. onCreate reads a KuaichePublishEntity extra and, only when
 * it is present, runs initMap, planRoute and loadPrePrice in that order. The route arrives later
 * through onGetDrivingRouteResult, and the prices arrive through a ResultCallback. carLevel,
 * travelNum and the two price beans are shared between these handlers and are read later by
 * publishOrder and by the price-detail clicks.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.KuaichePrePriceBean;
import cn.evvomex.passenger.bean.KuaichePublishEntity;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.DrivingRouteOverlay;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.KuaichePrePriceRESP;
import cn.evvomex.passenger.net.response.OrderIdRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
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
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布快车订单确认
 */
public class KuaichePublishAffirmActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    /**
     * The bound fields below are filled by the ViewBinder during ButterKnife.bind in onCreate.
     * They are null before that call.
     */
    @Bind(R.id.tv_start_address)
    TextView tvStartAddress;
    @Bind(R.id.tv_end_address)
    TextView tvEndAddress;
    @Bind(R.id.btn_affirm_publish)
    Button btnAffirmPublish;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.tv_price_eco)
    TextView tvPriceEco;
    @Bind(R.id.ll_price_eco)
    LinearLayout llPriceEco;
    @Bind(R.id.tv_price_luxurious)
    TextView tvPriceLuxurious;
    @Bind(R.id.ll_price_luxurious)
    LinearLayout llPriceLuxurious;
    @Bind(R.id.iv_price_eco_ic)
    ImageView ivPriceEcoIc;
    @Bind(R.id.iv_price_luxurious_ic)
    ImageView ivPriceLuxuriousIc;
    @Bind(R.id.tv_choose_travel_num)
    TextView tvChooseTravelNum;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_coupon_info_jj)
    TextView tvCouponInfoJj;
    @Bind(R.id.tv_coupon_info_hh)
    TextView tvCouponInfoHh;
    @Bind(R.id.iv_location)
    ImageView ivLocation;

    /**
     * These text views sit beside each price and are recoloured together with it by
     * selectCarLevel.
     */
    @Bind(R.id.tv_price_eco_yue)
    TextView tvPriceEcoYue;
    @Bind(R.id.tv_price_eco_yuan)
    TextView tvPriceEcoYuan;
    @Bind(R.id.tv_price_luxurious_yue)
    TextView tvPriceLuxuriousYue;
    @Bind(R.id.tv_price_luxurious_yuan)
    TextView tvPriceLuxuriousYuan;
    @Bind(R.id.tv_eco_car)
    TextView tvEcoCar;
    @Bind(R.id.tv_common_car)
    TextView tvCommonCar;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Each question icon opens the price detail for one level. selectCarLevel keeps only one of
     * the two icons visible.
     */
    @Bind(R.id.iv_question_jj)
    ImageView ivQuestionJj;
    @Bind(R.id.iv_question_pt)
    ImageView ivQuestionPt;

    /**
     * 百度地图对象
     */
    private BaiduMap baiduMap;
    /**
     * 路径搜索
     */
    private RoutePlanSearch routePlanSearch = null;
    /**
     * 上一页传来的页面实体
     */
    private KuaichePublishEntity publishEntity;
    /**
     * 出行人数选择器
     */
    private OptionsPickerView travelNumPicker;

    /**
     * 出行人数选项
     */
    private ArrayList<String> travelNumOptions;
    /**
     * 出行人数
     */
    private int travelNum = 1;

    /**
     * 经济型价格
     */
    private KuaichePrePriceBean ecoPrePrice;

    /**
     * 豪华型
     */
    private KuaichePrePriceBean luxuriousPrePrice;

    /**
     * 车类型:0经济型, 1:豪华型
     */
    private int carLevel = 0;

    /**
     * 经济型优惠信息
     */
    private String couponJj;

    /**
     * 豪华型优惠信息
     */
    private String couponHh;

    /**
     * 是否及时订单
     */
    private boolean appointment = false;

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the views exist, and
     * the bind must come before any field is used. Everything that depends on publishEntity sits
     * inside the try. A missing entity, or any exception in that block, shows a toast and calls
     * finish. An example of such an exception is a coordinate string that Double.parseDouble in
     * planRoute rejects. Calling finish does not stop the rest of onCreate, so the map-control
     * code below still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaiche_publish_affirm);
        ButterKnife.bind(this);

        toolbar.setTitle("发布快车订单");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        // The back arrow only closes this screen. No state is handed back to the previous page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 初始化出行人数选择器
        initTravelNumPicker();

        try {
            // 得到上一页传递过来的实体
            publishEntity = (KuaichePublishEntity)getIntent().getSerializableExtra("kuaichePublish");

            if (publishEntity != null) {
                tvStartAddress.setText(publishEntity.getStartName());
                tvEndAddress.setText(publishEntity.getEndName());
                // initMap must run before planRoute, because planRoute uses the baiduMap and
                // routePlanSearch that initMap creates.
                initMap();
                planRoute();
                loadPrePrice();

                // Fills in the contact with the stored user's phone when a user row exists. If
                // there is no row, tvContacts keeps its layout text until the contacts screen
                // returns a value.
                UserTB user = GreenDaoDBUtil.queryUser();
                if (user != null) {
                    tvContacts.setText(user.getTel());
                }

                // When isAppointment() returns false, the time row is shown with
                // getAppointmentTime(); when it returns true, the row is hidden. publishOrder
                // follows the same branch for the summary and the request parameters.
                appointment = publishEntity.isAppointment();
                if (!appointment) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(publishEntity.getAppointmentTime());
                } else {
                    tvTime.setVisibility(View.GONE);
                }

            } else {
                ToastUtils.showShort(this, "");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showShort(this, "");
            finish();
        }

        // 去百度地图的缩放按钮
        try {
            // The child at index 1 of the MapView is hidden only if it is an ImageView or a
            // ZoomControls. If the child order differs, it stays visible and no other child is
            // hidden by mistake.
            View child = map.getChildAt(1);
            if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
                child.setVisibility(View.INVISIBLE);
            }
            // 隐藏比例尺控件
            map.showScaleControl(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single click dispatcher for all eight clickable views. The ViewBinder's listeners call
     * this method, so its case ids must match the ones bound there. ecoPrePrice and
     * luxuriousPrePrice stay null until the price request succeeds, and they are passed on as they
     * are.
     */
    @OnClick({ R.id.iv_location, R.id.rl_choose_travel_num, R.id.rl_riding_contacts, R.id.ll_price_eco,
        R.id.iv_question_pt, R.id.ll_price_luxurious, R.id.iv_question_jj, R.id.btn_affirm_publish })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_location:
                // Clears the map and searches the route again. When the result arrives, zoomToSpan
                // fits the view back onto the route.
                planRoute();
                break;
            case R.id.rl_choose_travel_num:
                travelNumPicker.show();
                break;
            case R.id.rl_riding_contacts:
                intent = new Intent(this, AddContactsActivity.class);
                intent.putExtra("", tvContacts.getText().toString());
                // Request code 1 is matched in onActivityResult, which writes the chosen contact
                // back into tvContacts.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_price_eco:
                // true selects economy, which sets carLevel to 0; false below selects luxurious,
                // which sets carLevel to 1.
                selectCarLevel(true);
                break;
            case R.id.iv_question_pt:
                // iv_question_pt opens the economy detail and iv_question_jj opens the luxurious
                // one. This matches selectCarLevel, which shows iv_question_pt only while economy
                // is selected.
                showPriceDetail("", ecoPrePrice);
                break;
            case R.id.ll_price_luxurious:
                selectCarLevel(false);
                break;
            case R.id.iv_question_jj:
                showPriceDetail("", luxuriousPrePrice);
                break;
            case R.id.btn_affirm_publish:
                publishOrder();
                break;
        }
    }

    /**
     * Starts PriceDetailActivity with subType 3, a title and the price bean for one level. No
     * result is expected back from it.
     */
    private void showPriceDetail(String couponStr, KuaichePrePriceBean priceBean) {
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 3);
        intent.putExtra("title", couponStr);
        intent.putExtra("kcPriceDetail", priceBean);
        this.startActivity(intent);
    }

    /**
     * Only request 1 with RESULT_OK and non-null data updates the contact. A cancelled screen or
     * null data leaves the previous contact in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1: // 乘车联系人
                    if (resultCode == RESULT_OK) {
                        String contanctStr = data.getStringExtra("");
                        tvContacts.setText(contanctStr);
                    }
                    break;
            }
        }
    }

    /**
     * 发起路径搜索的方法
     */
    private void planRoute() {
        // The coordinates arrive as strings. parseDouble throws NumberFormatException on a
        // malformed value and NullPointerException on null. Inside onCreate that is caught, but a
        // call from the location click has no catch around it.
        double startLng = Double.parseDouble(publishEntity.getStartLng());
        double startLat = Double.parseDouble(publishEntity.getStartLat());
        double endLng = Double.parseDouble(publishEntity.getEndLng());
        double endLat = Double.parseDouble(publishEntity.getEndLat());
        // LatLng takes latitude first, so each pair is built in the opposite order from the
        // getters above.
        LatLng sLatLng = new LatLng(startLat, startLng);
        LatLng eLatLng = new LatLng(endLat, endLng);

        // Clearing first removes the previous route, so repeated location taps do not stack
        // overlays.
        baiduMap.clear();

        PlanNode stHNodeStart = PlanNode.withLocation(sLatLng);
        PlanNode stHNodeEnd = PlanNode.withLocation(eLatLng);
        // The search is asynchronous. Its result comes back through onGetDrivingRouteResult,
        // because initMap registered this activity as the listener.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stHNodeStart).to(stHNodeEnd));
    }

    /**
     * Creates the search object and takes the map from the MapView. Both must exist before
     * planRoute runs. Rotate and overlook gestures are turned off, so the map stays flat and
     * north-up.
     */
    private void initMap() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        baiduMap = map.getMap();
        baiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        // zoomBy adds 4 to the current level, so a map at level 12 animates to 16. zoomToSpan
        // re-fits the view once the route is drawn.
        MapStatusUpdate zo = MapStatusUpdateFactory.zoomBy(4);// 放大4级缩放
        baiduMap.animateMapStatus(zo);
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * Only driving searches are ever issued, so this callback and the other non-driving ones are
     * required by the interface but left empty.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    /**
     * A null result or any error code, including an ambiguous address, only shows a toast. Inside
     * the else branch the error is NO_ERROR, so the inner condition is always true there.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showLong(this, "");
        } else {
            if (drivingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
                && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                try {
                    // The overlay is also set as the map's marker click listener, so taps on
                    // markers it adds reach it.
                    NoMarkerRouteOverlay overlay = new NoMarkerRouteOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    // 设置路线数据。
                    overlay.setData(drivingRouteResult.getRouteLines().get(0));
                    // 将路线添加到地图上。
                    overlay.addToMap();
                    // Moves and zooms the map so the whole route fits on screen.
                    overlay.zoomToSpan();
                } catch (Exception e) {
                    ToastUtils.showLong(this, "");
                }
            }
        }

    }

    /**
     * 不显示起终点图标的驾车路线覆盖物
     */
    private class NoMarkerRouteOverlay extends DrivingRouteOverlay {

        /**
         * Everything else comes from DrivingRouteOverlay; this class only replaces the two marker
         * images with null.
         */
        public NoMarkerRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * Returns null in place of a start marker image. The start name is already shown in
         * tvStartAddress.
         */
        @Override
        public BitmapDescriptor getStartMarker() {
            return null;
        }

        /**
         * Returns null in place of an end marker image, in the same way as getStartMarker.
         */
        @Override
        public BitmapDescriptor getTerminalMarker() {
            return null;
        }

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 确认发布订单
     */
    public void publishOrder() {
        // Refuses to publish while the contact text is empty. Otherwise it builds a summary from
        // the start name, the end name and the price of the chosen level. When appointment is
        // false, the time is added too. It then asks for confirmation before sending anything.
        if ("".equals(tvContacts.getText().toString())) {
            ToastUtils.showShort(this, "请填写乘车联系人");
        } else {
            String priceStr = "";
            // carLevel picks which displayed price text goes into the summary. The text currently
            // shown is used, not the price bean.
            if (carLevel == 0) {
                priceStr = "" + tvPriceEco.getText().toString() + "";
            } else if (carLevel == 1) {
                priceStr = "" + tvPriceLuxurious.getText().toString() + "";
            }

            String appointStr = "";
            if (!appointment) {
                appointStr = "" + publishEntity.getAppointmentTime() + "";
            }

            // Nothing is sent until the user confirms. onCancel does nothing, so the screen stays
            // as it was.
            DialogUtils.showDialog(KuaichePublishAffirmActivity.this, "",
                "" + publishEntity.getStartName() + "" + publishEntity.getEndName() + "" + priceStr + appointStr, true, "", "", new CompletionListener() {
                    @Override
                    public void onComplete() {
                        // showLoading is paired with dismissLoading in both callbacks, so the
                        // indicator ends on either outcome.
                        showLoading("正在发布订单...");
                        // endCityId, passengerTel, carLevel and num are turned into strings by
                        // concatenation. The other values go in exactly as their getters return
                        // them.
                        HashMap params = new HashMap<>();

                        params.put("startName", publishEntity.getStartName());
                        params.put("startLng", publishEntity.getStartLng());
                        params.put("startLat", publishEntity.getStartLat());
                        params.put("startCityId", publishEntity.getStartCityId());
                        params.put("endName", publishEntity.getEndName());
                        params.put("endLng", publishEntity.getEndLng());
                        params.put("endLat", publishEntity.getEndLat());
                        params.put("endCityId", "" + publishEntity.getEndCityId());
                        params.put("passengerTel", "" + tvContacts.getText().toString());
                        // carLevel is 0 or 1, as set by selectCarLevel. num is travelNum, which is
                        // 1 by default and otherwise 1 to 4 from the picker.
                        params.put("carLevel", "" + carLevel);
                        params.put("num", "" + travelNum);

                        // Sends appointmentTime with isAppointment "true" only when appointment is
                        // false, which is the same branch that showed the time row in onCreate.
                        if (!appointment) {
                            params.put("appointmentTime", "" + publishEntity.getAppointmentTime());
                            params.put("isAppointment", "true");
                        } else {
                            params.put("isAppointment", "false");
                        }

                        ApiClient.getInstance(KuaichePublishAffirmActivity.this).request(
                            "https://api.carpool.example/send/order.json", 2, params,
                            OrderIdRESP.class, new ResultCallback<OrderIdRESP>() {
                                @Override
                                public void onSuccess(OrderIdRESP response) {
                                    // The order id and both names go to WaitOrderTakingActivity
                                    // with type 3. This screen then finishes, so going back does
                                    // not return to an order that is already published.
                                    dismissLoading();
                                    Intent intent = new Intent(KuaichePublishAffirmActivity.this,
                                        WaitOrderTakingActivity.class);
                                    intent.putExtra("orderId", response.getResultObject().getOrderId());
                                    intent.putExtra("type", 3);
                                    intent.putExtra("startName", publishEntity.getStartName());
                                    intent.putExtra("endName", publishEntity.getEndName());
                                    KuaichePublishAffirmActivity.this.startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    // On failure the screen stays open with its choices intact, so
                                    // the user can confirm again.
                                    dismissLoading();
                                    ToastUtils.showShort(KuaichePublishAffirmActivity.this, errorMsg);
                                }
                            });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Turns off the my-location layer before map.onDestroy releases the map view. map is then set
     * to null, so no code may use it after this point.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        map.onDestroy();
        map = null;
        super.onDestroy();
    }

    /**
     * 加载快车预估价格
     */
    private void loadPrePrice() {
        // The prices are blanked before the request, so old values are not shown while it runs. If
        // the request fails, they stay blank.
        tvPriceEco.setText("");
        tvPriceLuxurious.setText("");

        // 参数
        HashMap params = new HashMap<>();

        params.put("startCityId", publishEntity.getStartCityId());
        params.put("startLng", publishEntity.getStartLng());
        params.put("startLat", publishEntity.getStartLat());
        params.put("endLng", publishEntity.getEndLng());
        params.put("endLat", publishEntity.getEndLat());
        // carLevel is still 0 when this runs from onCreate. The success handler reads both levels
        // from the response either way.
        params.put("carLevel", carLevel + "");

        ApiClient.getInstance(this).request("https://api.carpool.example/common/order/prePrice.json", 2, params,
            KuaichePrePriceRESP.class, new ResultCallback<KuaichePrePriceRESP>() {
                @Override
                public void onSuccess(KuaichePrePriceRESP response) {
                    // Both beans are kept in fields because the question icons open their details
                    // later and publishOrder depends on the prices shown.
                    ecoPrePrice = response.getResultObject().getJjPrePrice();
                    luxuriousPrePrice = response.getResultObject().getHhPrePrice();

                    tvPriceEco.setText("" + ConvertUtils.formatGoldWithout0(ecoPrePrice.getPayPrices()));
                    tvPriceLuxurious.setText("" + ConvertUtils.formatGoldWithout0(luxuriousPrePrice.getPayPrices()));

                    // A coupon becomes text only when it is positive. A null or zero coupon leaves
                    // couponHh as it was, which is null on the first load, and the else branch
                    // below then sets the view's text.
                    Integer hhCoupon = luxuriousPrePrice.getCoupon();
                    if (hhCoupon != null && hhCoupon > 0) {
                        couponHh = "" + ConvertUtils.formatGoldWithout0(hhCoupon) + "";
                    }

                    if (couponHh != null && !"".equals(couponHh.toString())) {
                        tvCouponInfoHh.setText(couponHh);
                    } else {
                        tvCouponInfoHh.setText("");
                    }

                    // The same rule applies to the economy coupon and couponJj.
                    Integer jjCoupon = ecoPrePrice.getCoupon();
                    if (jjCoupon != null && jjCoupon > 0) {
                        couponJj = "" + ConvertUtils.formatGoldWithout0(jjCoupon) + "";
                    }

                    if (couponJj != null && !"".equals(couponJj.toString())) {
                        tvCouponInfoJj.setText(couponJj);
                    } else {
                        tvCouponInfoJj.setText("");
                    }

                    // Selects economy after every successful load, so carLevel is 0 and the
                    // economy colours are applied as soon as the prices appear.
                    selectCarLevel(true);

                }

                @Override
                public void onFailure(String errorMsg) {
                    // On failure both beans stay null and the price views keep the text set before
                    // the request.
                    ToastUtils.showShort(KuaichePublishAffirmActivity.this, errorMsg);
                }
            });

    }

    /**
     * 选择车类型
     */
    private void selectCarLevel(boolean isEco) {
        // Highlights one level and greys the other. The chosen label is coloured mainText8, its
        // price and the texts beside it blue, and its coupon text gray2; every view of the other
        // level turns gray2. It also shows only the question icon of the chosen level.
        if (isEco) {
            carLevel = 0;
            tvEcoCar.setTextColor(ContextCompat.getColor(this, R.color.mainText8));
            tvPriceEcoYue.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceEco.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceEcoYuan.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvCouponInfoJj.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            tvCommonCar.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceLuxuriousYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceLuxurious.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceLuxuriousYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoHh.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            ivQuestionPt.setVisibility(View.VISIBLE);
            ivQuestionJj.setVisibility(View.GONE);
        } else {
            // Luxurious branch: the mirror image of the branch above, with carLevel set to 1.
            carLevel = 1;
            tvEcoCar.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceEcoYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceEco.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceEcoYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoJj.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            tvCommonCar.setTextColor(ContextCompat.getColor(this, R.color.mainText8));
            tvPriceLuxuriousYue.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceLuxurious.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceLuxuriousYuan.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvCouponInfoHh.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            ivQuestionPt.setVisibility(View.GONE);
            ivQuestionJj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化乘车人数选择器
     */
    private void initTravelNumPicker() {
        // The options are the strings 1 to 4. The picker reports an index, which is mapped back
        // through this list, so index 2 gives travelNum 3.
        travelNumOptions = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            travelNumOptions.add("" + i);
        }

        // 条件选择器
        travelNumPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only options1 is read, because the picker has a single column. parseInt cannot
                // fail here, since every option is a digit string built above.
                travelNum = Integer.parseInt(travelNumOptions.get(options1));
                tvChooseTravelNum.setText(travelNum + "");
            }
        }).build();

        // setPicker is given a single list, which makes a one-column picker over the four options.
        travelNumPicker.setPicker(travelNumOptions);
    }

}

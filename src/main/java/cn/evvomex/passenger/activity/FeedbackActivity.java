/*
 * Shows the details of one order, lets the passenger rate the driver and offers a share link.
 * onCreate reads the order id and type from the intent, and loadOrderByType picks one of five
 * loaders. Every loader except the SFC one first waits for a location fix, then posts the id with
 * lat/lng, and each success hands its result to a matching show method. The show methods fill the
 * route, time, price and driver views, switch between the cancelled panel and the feedback panel,
 * and record subCate and driverId. submitComment and onViewClicked later read those fields
 * together with orderId, and a successful comment reloads the same order.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.bean.AirdromeOrderBean;
import cn.evvomex.passenger.bean.AirdromeOrderPriceBean;
import cn.evvomex.passenger.bean.CarBean;
import cn.evvomex.passenger.bean.DriverBean;
import cn.evvomex.passenger.bean.DriverCommentBean;
import cn.evvomex.passenger.bean.KuaicheDriverInfoBean;
import cn.evvomex.passenger.bean.KuaicheOrderBean;
import cn.evvomex.passenger.bean.KuaichePrePriceBean;
import cn.evvomex.passenger.bean.KuaichePriceBean;
import cn.evvomex.passenger.bean.KuaidiOrderBean;
import cn.evvomex.passenger.bean.KuaidiOrderPriceDetailBean;
import cn.evvomex.passenger.bean.LineOrderBean;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.ResultAirdromeOrder;
import cn.evvomex.passenger.bean.ResultKuaicheOrder;
import cn.evvomex.passenger.bean.ResultKuaidiOrder;
import cn.evvomex.passenger.bean.ResultLineOrder;
import cn.evvomex.passenger.bean.ResultSFCUserOrder;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.bean.SfcUserInfoBean;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromeOrderRESP;
import cn.evvomex.passenger.net.response.KuaicheOrderRESP;
import cn.evvomex.passenger.net.response.KuaidiOrderRESP;
import cn.evvomex.passenger.net.response.LineOrderRESP;
import cn.evvomex.passenger.net.response.SfcOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_publish_feedback)
    Button btnPublishFeedback;
    @Bind(R.id.tv_time)
    TextView tvTime;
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
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.ll_feedback)
    LinearLayout llFeedback;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.rtb_stars_feedback)
    RatingBar rtbStarsFeedback;
    @Bind(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    /**
     * Read from the intent in onCreate, where -1 means the extra was missing. Every loader sends
     * it as the order key, and so do submitComment and the share link.
     */
    private int orderId = 0;
    @Bind(R.id.rl_driver_info)
    RelativeLayout rlDriverInfo;
    /**
     * Refers to the same view as rlDriverInfo, looked up again in onCreate. showDriverInfo toggles
     * it through this field, while showSfcOrder uses the bound field.
     */
    private RelativeLayout driverInfoLayout;
    /**
     * Set only by showDriverInfo, and only when both the driver and the car are present. If that
     * never happens, submitComment sends the default 0.
     */
    private int driverId;
    @Bind(R.id.btn_share)
    TextView btnShare;
    /**
     * Chooses the loader in loadOrderByType: 0 line, 1 airdrome, 2 SFC, 3 kuaiche, 4 kuaidi. -1
     * means the extra was missing.
     */
    private int orderType = 0;
    /**
     * Holds the latest result from loadLineOrder's success callback.
     */
    private ResultLineOrder lineOrderResult = null;
    /**
     * Category tag set by the show methods for orders that are not cancelled, for example
     * "KUAICHE" for type 3. It is sent with comments and put into the share link, and stays null
     * until a show method sets it.
     */
    private String subCate;
    @Bind(R.id.tv_show_price_detail)
    TextView tvShowPriceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        //设置基本信息
        ButterKnife.bind(this);
        // Relies on ButterKnife.bind just above having filled the fields. updateCancelState later
        // replaces this title when the order is cancelled.
        toolbar.setTitle("订单详情");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        // The back arrow only finishes the activity; it leaves nothing behind.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        // Stays hidden until a show method sees the status its type uses for sharing: 800 for
        // kuaiche, 400 for SFC, 600 for the rest.
        btnShare.setVisibility(View.GONE);
        // Each request callback dismisses this indicator. On bad intent extras it is dismissed
        // right below.
        showLoading("加载中...");
        //getIntent
        orderId = getIntent().getIntExtra("orderId", -1);
        orderType = getIntent().getIntExtra("type", -1);
        // Both extras default to -1, so if either is missing the screen shows both values in a
        // toast and closes before any request. For example, orderId 15 with no type shows "15,-1".
        if (orderId == -1 || orderType == -1) {
            dismissLoading();
            ToastUtils.showShort(FeedbackActivity.this, "参数错误 orderId,type:" + orderId + "," + orderType);
            this.finish();
            return;
        }

        driverInfoLayout = (RelativeLayout) findViewById(R.id.rl_driver_info);
        //加载订单
        loadOrderByType();

    }

    /**
     * An orderType outside 0 to 4 starts no request at all.
     */
    private void loadOrderByType() {
        if (orderType == 0) {
            loadLineOrder();
        } else if (orderType == 1) {
            loadAirdromeOrder();
        } else if (orderType == 2) {
            loadSfcOrder();
        } else if (orderType == 3) {
            loadKuaicheOrder();
        } else if (orderType == 4) {
            loadKuaidiOrder();
        }
    }

    /**
     * Waits for a location fix, then posts orderId with the fix's coordinates. A null result
     * object shows a toast and closes the screen. A request failure only shows the message and
     * leaves the screen open.
     */
    protected void loadKuaicheOrder() {
        //加载快车订单
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String addr, BDLocation originLocation) {
                Map<String, String> params = new HashMap();
                // Values are sent as strings: orderId 42 becomes "42", and each coordinate uses
                // Java's double-to-string form, so 31.2 becomes "31.2".
                params.put("orderId", "" + orderId);
                params.put("lng", "" + lng);
                params.put("lat", "" + lat);
                ApiClient.getInstance(FeedbackActivity.this).request("https://api.example/user/order/details.json", 2, params, KuaicheOrderRESP.class, new ResultCallback<KuaicheOrderRESP>() {
                    @Override
                    public void onSuccess(KuaicheOrderRESP response) {
                        FeedbackActivity.this.dismissLoading();
                        if (response.getResultObject() != null) {
                            showKuaicheOrder(response.getResultObject());
                        } else {
                            ToastUtils.showShort(FeedbackActivity.this, "详情加载失败");
                            FeedbackActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        FeedbackActivity.this.dismissLoading();
                        ToastUtils.showShort(FeedbackActivity.this, msg);
                    }
                });
            }
        }, false);
    }


    //加载顺风车订单,无需定位
    private void loadSfcOrder() {
        // Asks for no location, unlike the other loaders. The order id goes under
        // tailWindUserOrderId, and success or failure is handled as in loadKuaicheOrder.
        Map<String, String> params = new HashMap();
        params.put("tailWindUserOrderId", "" + orderId);
        ApiClient.getInstance(this).request("https://api.example/tailWind/userOrderDetails.json", 2, params, SfcOrderRESP.class, new ResultCallback<SfcOrderRESP>() {
            @Override
            public void onSuccess(SfcOrderRESP response) {
                FeedbackActivity.this.dismissLoading();
                if (response.getResultObject() != null) {
                    showSfcOrder(response.getResultObject());
                } else {
                    ToastUtils.showShort(FeedbackActivity.this, "详情加载失败");
                    FeedbackActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                FeedbackActivity.this.dismissLoading();
                ToastUtils.showShort(FeedbackActivity.this, msg);
            }
        });
    }


    /**
     * Bound to the publish-feedback button; the binder debounces its clicks.
     */
    @OnClick(R.id.btn_publish_feedback)
    public void onClick() {
        //提交评论
        submitComment();
    }

    /**
     * Sends the rating and the typed text for the current order. It uses subCate and driverId,
     * which a show method must already have set.
     */
    private void submitComment() {
        showLoading("正在提交评价...");
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        params.put("subCate", "" + subCate);
        params.put("driverId", "" + driverId);
        // The rating is cast to int, which truncates: 3.5 stars sends "3" and 4.0 sends "4".
        params.put("star", "" + (int) rtbStarsFeedback.getRating());
        params.put("tags", "");
        // Concatenating the editable text sends what was typed. An empty box sends an empty
        // string.
        params.put("content", "" + etFeedback.getText());
        // The reply is parsed with the line-order response type, but only its success or failure
        // is used.
        ApiClient.getInstance(this).request("https://api.example/order/commentDriver.json", 2, params, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
            @Override
            public void onSuccess(LineOrderRESP response) {
                FeedbackActivity.this.dismissLoading();
                //重新加载
                loadOrderByType();
            }

            @Override
            public void onFailure(String msg) {
                FeedbackActivity.this.dismissLoading();
                ToastUtils.showShort(FeedbackActivity.this, msg);
            }
        });
    }

    /**
     * Same flow as loadKuaicheOrder, with the id under airdromeOrderId. The second startLocation
     * argument is true here, as in loadKuaidiOrder, while the line and kuaiche loaders pass false.
     */
    protected void loadAirdromeOrder() {
        //加载机场订单
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String addr, BDLocation originLocation) {
                Map<String, String> params = new HashMap();
                params.put("airdromeOrderId", "" + orderId);
                params.put("lng", "" + lng);
                params.put("lat", "" + lat);
                ApiClient.getInstance(FeedbackActivity.this).request("https://api.example/details/airdrome/order.json", 2, params, AirdromeOrderRESP.class, new ResultCallback<AirdromeOrderRESP>() {
                    @Override
                    public void onSuccess(AirdromeOrderRESP response) {
                        FeedbackActivity.this.dismissLoading();
                        ResultAirdromeOrder result = response.getResultObject();
                        if (result != null) {
                            showAirdromeOrder(result);
                        } else {
                            ToastUtils.showShort(FeedbackActivity.this, "详情加载失败");
                            FeedbackActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        FeedbackActivity.this.dismissLoading();
                        ToastUtils.showShort(FeedbackActivity.this, msg);
                    }
                });
            }
        }, true);
    }

    /**
     * Copies the kuaiche driver fields into a DriverBean so the shared showDriverInfo can render
     * them. The driver block appears only when the result has both a driver and a car.
     */
    private void showKuaicheOrder(ResultKuaicheOrder result) {
        try {
            KuaicheOrderBean order = null;
            KuaichePriceBean orderPrice = null;
            DriverBean driverBean = null;
            CarBean carBean = null;
            if (result == null) return;
            KuaicheDriverInfoBean driver = result.getDriver();
            if (driver != null) {
                driverBean = new DriverBean();
                driverBean.setDriverId(driver.getDriverId());
                driverBean.setNickName(driver.getNickName());
                driverBean.setStarNum(driver.getStarNum());
                driverBean.setTel(driver.getTel());
                driverBean.setTotalOrderNum(driver.getTotalOrderNum());
                carBean = result.getCar();
                showDriverInfo(driverBean, carBean);
            } else {
                showDriverInfo(null, null);
            }
            // An exception anywhere in this try block is printed by the catch at the end, and the
            // remaining updates are skipped. The views not yet reached keep their layout defaults.
            order = result.getOrder();
            orderPrice = result.getOrderPrice();

            tvStartName.setText(order.getStartName() + "");
            tvEndName.setText(order.getEndName() + "");
            String dateStr = TimeUtils.milliseconds2String(order.getCreateTime(), TimeUtils.PINCHE_DETAIL_SDF0);
            tvTime.setText(dateStr);


            // Only status -100 counts as cancelled. In that case the price, share button and
            // feedback setup below are all skipped.
            boolean isCancel = updateCancelState(order.getStatus());
            if (!isCancel) {
                if (order.getStatus() == 800) {
                    //显示分享
                    btnShare.setVisibility(View.VISIBLE);
                }
                //非取消订单
                if (orderPrice != null) {
                    // Formats the kuaiche payPrices value with the shared money formatter before
                    // showing it.
                    String price = ConvertUtils.formatGoldWithout0(orderPrice.getPayPrices());
                    tvPrice.setText(price + "");
                }
                // If getComment() returns null this call throws, and the catch ends the rendering.
                DriverCommentBean driverComment = result.getComment().getDriverComment();
                subCate = "KUAICHE";
                // An existing comment turns the bar into a read-only indicator with its score,
                // shows its text, and hides the input and the publish button. Without a comment
                // the input and button are shown and the bar accepts a new rating.
                if (driverComment != null) {
                    etFeedback.setVisibility(View.GONE);
                    rtbStarsFeedback.setIsIndicator(true);
                    rtbStarsFeedback.setRating(driverComment.getScore());
                    tvFeedbackContent.setVisibility(View.VISIBLE);
                    tvFeedbackContent.setText(driverComment.getContent());
                    btnPublishFeedback.setVisibility(View.GONE);
                } else {
                    //没有评论过
                    etFeedback.setVisibility(View.VISIBLE);
                    rtbStarsFeedback.setIsIndicator(false);
                    tvFeedbackContent.setVisibility(View.GONE);
                    btnPublishFeedback.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSfcOrder(ResultSFCUserOrder result) {
        try {
            SfcUserInfoBean userInfo = null;
            SFCOrderBean orderBean = null;

            if (result == null) return;

            // role comes from the intent, not the response. 0 hides the driver block, 1 shows the
            // passenger's name and phone in it, and -1 or any other value leaves the block as the
            // layout defines it.
            final int role = getIntent().getIntExtra("role", -1);
            if (role != -1) {

                switch (role) {
                    case 0:
                        rlDriverInfo.setVisibility(View.GONE);
                        break;
                    case 1:
                        //显示乘客信息
                        userInfo = result.getUserInfo();
                        // License and color are passed empty, so the name line reads as the name
                        // followed by "·".
                        showUnknownDriverInfo(userInfo.getUsername(), "", "", userInfo.getTel());
                        break;
                }

            }

            orderBean = result.getOrder();
            // If the order is missing, the screen is closed first and then the toast is shown.
            if (null == orderBean) {
                this.finish();
                ToastUtils.showShort(this, "订单信息获取失败(app)");
                return;
            }
            tvStartName.setText(orderBean.getStartName() + "");
            tvEndName.setText(orderBean.getEndName() + "");
            String dateStr = TimeUtils.milliseconds2String(orderBean.getStartTime(), TimeUtils.PINCHE_DETAIL_SDF0);
            tvTime.setText(dateStr);
            // This type has its own cancel check instead of updateCancelState. Both -100 and -200
            // show the cancelled panel, the toolbar title is left as is, and subCate stays unset.
            if (orderBean.getStatus() == -100 || orderBean.getStatus() == -200) {
                llCancel.setVisibility(View.VISIBLE);
                llFeedback.setVisibility(View.GONE);
                btnPublishFeedback.setVisibility(View.GONE);
            } else {
                // For orders that are not cancelled, the rating input, comment text and publish
                // button are all hidden, so this type never offers commenting. Only the price, the
                // share button and the call icon are updated.
                llCancel.setVisibility(View.GONE);
                //其他状态
                etFeedback.setVisibility(View.GONE);
                rtbStarsFeedback.setVisibility(View.GONE);
                tvFeedbackContent.setVisibility(View.GONE);
                btnPublishFeedback.setVisibility(View.GONE);
                subCate = "TAIL_WIND";
                // Status 400 reveals the share button for this type, where kuaiche uses 800 and
                // the other types use 600.
                if (orderBean.getStatus() == 400) {
                    //显示分享
                    btnShare.setVisibility(View.VISIBLE);
                }

                //当前订单金额
                String price = ConvertUtils.formatGoldWithout0(Integer.valueOf(orderBean.getOrderPrice()));
                // The order price is a string parsed with Integer.valueOf. A value that is not an
                // integer, such as "12.5", throws NumberFormatException, and the catch below shows
                // a toast and closes the screen.
                tvPrice.setText(price + "");

                //打电话按钮可点击
                ivCall.setOnClickListener(new View.OnClickListener() {
                    // Reads the role captured above, so the toast refers to the passenger when
                    // role is 1 and to the driver otherwise.
                    @Override
                    public void onClick(View view) {
                        //弹出
                        if (role == 1) {
                            ToastUtils.showShort(FeedbackActivity.this, "行程已结束无法和乘客取得联系,有任何问题请联系客服人员");
                        } else {
                            ToastUtils.showShort(FeedbackActivity.this, "行程已结束无法和司机取得联系,有任何问题请联系客服人员");
                        }
                    }
                });

            }

        } catch (Exception e) {
            // Unlike the other show methods, a failure here closes the screen instead of leaving a
            // partly filled view.
            e.printStackTrace();
            this.finish();
            ToastUtils.showShort(this, "获取详情信息失败");
        }
    }


    /**
     * Built like showKuaicheOrder, but the driver already arrives as a DriverBean and the shown
     * time is the appointment start. subCate is "AIRDROME", and a comment or its absence switches
     * the panel the same way.
     */
    private void showAirdromeOrder(ResultAirdromeOrder result) {
        if (result != null) {
            try {
                showDriverInfo(result.getDriver(), result.getCar());
                AirdromeOrderBean order = result.getAirdromeOrder();
                AirdromeOrderPriceBean orderPrice = result.getAirdromeOrderPrice();

                tvStartName.setText(order.getStartName() + "");
                tvEndName.setText(order.getEndName() + "");
                String dateStr = TimeUtils.milliseconds2String(order.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF0);
                tvTime.setText(dateStr);


                boolean isCancel = updateCancelState(order.getStatus());
                if (!isCancel) {
                    if (order.getStatus() == 600) {
                        //显示分享
                        btnShare.setVisibility(View.VISIBLE);
                    }
                    //非取消订单
                    subCate = "AIRDROME";
                    if (orderPrice != null) {
                        String price = ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice());
                        tvPrice.setText(price + "");
                    }
                    DriverCommentBean driverComment = result.getComment().getDriverComment();
                    if (driverComment != null) {
                        etFeedback.setVisibility(View.GONE);
                        rtbStarsFeedback.setIsIndicator(true);
                        rtbStarsFeedback.setRating(driverComment.getScore());
                        tvFeedbackContent.setVisibility(View.VISIBLE);
                        tvFeedbackContent.setText(driverComment.getContent());
                        btnPublishFeedback.setVisibility(View.GONE);
                    } else {
                        etFeedback.setVisibility(View.VISIBLE);
                        rtbStarsFeedback.setIsIndicator(false);
                        tvFeedbackContent.setVisibility(View.GONE);
                        btnPublishFeedback.setVisibility(View.VISIBLE);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as loadKuaicheOrder, with the id under expressOrderId and the result passed to
     * showKuaidiOrder.
     */
    protected void loadKuaidiOrder() {
        //加载快递订单
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String addr, BDLocation originLocation) {
                Map<String, String> params = new HashMap();
                params.put("expressOrderId", "" + orderId);
                params.put("lng", "" + lng);
                params.put("lat", "" + lat);
                ApiClient.getInstance(FeedbackActivity.this).request("https://api.example/details/express/order.json", 2, params, KuaidiOrderRESP.class, new ResultCallback<KuaidiOrderRESP>() {
                    @Override
                    public void onSuccess(KuaidiOrderRESP response) {
                        FeedbackActivity.this.dismissLoading();
                        ResultKuaidiOrder result = response.getResultObject();
                        if (result != null) {
                            showKuaidiOrder(result);
                        } else {
                            ToastUtils.showShort(FeedbackActivity.this, "详情加载失败");
                            FeedbackActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        FeedbackActivity.this.dismissLoading();
                        ToastUtils.showShort(FeedbackActivity.this, msg);
                    }
                });
            }
        }, true);
    }

    /**
     * Same flow as loadKuaicheOrder, with the id under lineOrderId. The result is also kept in
     * lineOrderResult before it is rendered.
     */
    protected void loadLineOrder() {
        //加载拼车订单
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String addr, BDLocation originLocation) {
                Map<String, String> params = new HashMap();
                params.put("lineOrderId", "" + orderId);
                params.put("lng", "" + lng);
                params.put("lat", "" + lat);
                ApiClient.getInstance(FeedbackActivity.this).request("https://api.example/details/line/order.json", 2, params, LineOrderRESP.class, new ResultCallback<LineOrderRESP>() {
                    @Override
                    public void onSuccess(LineOrderRESP response) {
                        FeedbackActivity.this.dismissLoading();
                        lineOrderResult = response.getResultObject();
                        if (lineOrderResult != null) {
                            showLineOrder(lineOrderResult);
                        } else {
                            ToastUtils.showShort(FeedbackActivity.this, "详情加载失败");
                            FeedbackActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        FeedbackActivity.this.dismissLoading();
                        ToastUtils.showShort(FeedbackActivity.this, msg);
                    }
                });
            }
        }, false);

    }

    /**
     * Fills the views for a line order. Any exception in the try block is only printed, so the
     * views not yet reached keep their earlier contents.
     */
    private void showLineOrder(ResultLineOrder result) {
        if (result != null) {
            try {
                DriverBean driver = result.getDriver();
                CarBean car = result.getCar();
                LineOrderBean order = result.getLineOrder();
                PinChePrePriceDetailBean orderPrice = result.getLineOrderPrice();
                showDriverInfo(driver, car);
                tvStartName.setText(order.getStartName() + "");
                tvEndName.setText(order.getEndName() + "");
                // Shows the appointment window as the start time in one format, "~", and the end
                // time in a second format.
                String dateStr = TimeUtils.milliseconds2String(order.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF0) + "~" + TimeUtils.milliseconds2String(order.getEndAppointment(), TimeUtils.PINCHE_DETAIL_SDF2);
                tvTime.setText(dateStr);
                boolean isCancel = updateCancelState(order.getStatus());
                if (!isCancel) {
                    if (order.getStatus() == 600) {
                        //显示分享
                        btnShare.setVisibility(View.VISIBLE);
                    }
                    //非取消订单
                    DriverCommentBean driverComment = result.getComment().getDriverComment();
                    subCate = "PINCHE";
                    if (orderPrice != null) {
                        // The price shown is order.getPrice() parsed as an integer. orderPrice
                        // only decides whether any price is shown.
                        String price = ConvertUtils.formatGoldWithout0(Integer.valueOf(order.getPrice()));
                        tvPrice.setText(price + "");
                    }


                    if (driverComment != null) {
                        etFeedback.setVisibility(View.GONE);
                        rtbStarsFeedback.setIsIndicator(true);
                        rtbStarsFeedback.setRating(driverComment.getScore());
                        tvFeedbackContent.setVisibility(View.VISIBLE);
                        tvFeedbackContent.setText(driverComment.getContent());
                        btnPublishFeedback.setVisibility(View.GONE);
                    } else {
                        etFeedback.setVisibility(View.VISIBLE);
                        rtbStarsFeedback.setIsIndicator(false);
                        tvFeedbackContent.setVisibility(View.GONE);
                        btnPublishFeedback.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same layout logic as showLineOrder, using the express order's window, its payPrice, and
     * subCate "EXPRESS".
     */
    private void showKuaidiOrder(ResultKuaidiOrder result) {
        if (result != null) {
            try {
                DriverBean driver = result.getDriver();
                CarBean car = result.getCar();
                KuaidiOrderBean order = result.getExpressOrder();
                KuaidiOrderPriceDetailBean orderPrice = result.getExpressOrderPrice();
                showDriverInfo(driver, car);
                tvStartName.setText(order.getStartName() + "");
                tvEndName.setText(order.getEndName() + "");
                String dateStr = TimeUtils.milliseconds2String(order.getStartAppointment(), TimeUtils.PINCHE_DETAIL_SDF0) + "~" + TimeUtils.milliseconds2String(order.getEndAppointment(), TimeUtils.PINCHE_DETAIL_SDF2);
                tvTime.setText(dateStr);
                boolean isCancel = updateCancelState(order.getStatus());
                if (!isCancel) {
                    if (order.getStatus() == 600) {
                        //显示分享
                        btnShare.setVisibility(View.VISIBLE);
                    }
                    //非取消订单
                    DriverCommentBean driverComment = result.getComment().getDriverComment();
                    subCate = "EXPRESS";
                    if (orderPrice != null) {
                        String price = ConvertUtils.formatGoldWithout0(orderPrice.getPayPrice());
                        tvPrice.setText(price + "");
                    }
                    if (driverComment != null) {
                        etFeedback.setVisibility(View.GONE);
                        rtbStarsFeedback.setIsIndicator(true);
                        rtbStarsFeedback.setRating(driverComment.getScore());
                        tvFeedbackContent.setVisibility(View.VISIBLE);
                        tvFeedbackContent.setText(driverComment.getContent());
                        btnPublishFeedback.setVisibility(View.GONE);
                    } else {
                        etFeedback.setVisibility(View.VISIBLE);
                        rtbStarsFeedback.setIsIndicator(false);
                        tvFeedbackContent.setVisibility(View.GONE);
                        btnPublishFeedback.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true only for -100. In that case it first shows the cancel panel, hides feedback and
     * the publish button, and retitles the toolbar. Any other status, for example 600, shows the
     * feedback panel and returns false. The else branch restores neither the title nor the publish
     * button, so callers set that button themselves.
     */
    private boolean updateCancelState(int status) {
        boolean isCanel = false;
        if (status == -100) {
            //订单已被取消
            //更改标题
            llCancel.setVisibility(View.VISIBLE);
            llFeedback.setVisibility(View.GONE);
            btnPublishFeedback.setVisibility(View.GONE);
            toolbar.setTitle("订单已取消");
            isCanel = true;
        } else {
            //无标题更改
            llCancel.setVisibility(View.GONE);
            llFeedback.setVisibility(View.VISIBLE);
            isCanel = false;
        }

        return isCanel;
    }

    /**
     * Needs both beans. If either is missing the block is hidden and driverId keeps its previous
     * value. The name line is nickname·license, the car line is color·brand followed directly by
     * type, and the order count gets the unit suffix.
     */
    private void showDriverInfo(DriverBean driverBean, CarBean carBean) {
        try {
            if (driverBean != null && carBean != null) {
                driverInfoLayout.setVisibility(View.VISIBLE);
                driverId = driverBean.getDriverId();
                tvDriverName.setText(driverBean.getNickName() + "·" + carBean.getLicense());
                tvDriverCar.setText(carBean.getColor() + "·" + carBean.getCarBrand() + carBean.getCarType());
                rtbStars.setRating(driverBean.getStarNum());
                tvOrderNum.setText(driverBean.getTotalOrderNum() + "单");
                // The call icon only shows a notice that the trip is over; it never dials the
                // stored phone number.
                ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出
                        ToastUtils.showShort(FeedbackActivity.this, "行程已结束无法和师傅取得联系,有任何问题请联系客服人员");
                    }
                });
            } else {
                driverInfoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the driver block for a person without a driver record. A null name becomes a fixed
     * placeholder, the rating is fixed at 5, and the order count is hidden. The tel argument is
     * not used here, and the block's visibility is left to the caller.
     */
    private void showUnknownDriverInfo(String nickName, String theLicense, String carColor, String tel) {
        String name = nickName == null ? "未返回" : nickName;
        String license = theLicense;
        String color = carColor;

        tvDriverName.setText(name + "·" + license);
        tvDriverCar.setText(color);
        rtbStars.setRating(5f);
        tvOrderNum.setVisibility(View.GONE);
        //打电话按钮可点击
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出
                ToastUtils.showShort(FeedbackActivity.this, "行程已结束无法和师傅取得联系,有任何问题请联系客服人员");
            }
        });
    }

    /**
     * Runs unless subCate is exactly the empty string. It builds a web link that carries orderId
     * and subCate, adds a remote thumbnail, title and description, and opens the share panel with
     * four targets. Results are reported through shareListener.
     */
    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        if(!"".equals(subCate)) {
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SMS
            };
            UMImage image = new UMImage(this, "http://static.example/icon.png");//网络图片
            UMWeb web = new UMWeb("http://api.example/common/orderShare.html?orderId=" + orderId + "&subCate=" + subCate);
            web.setTitle("我使用示例约车城际出行，送您优惠，邀你同行！");//标题
            web.setThumb(image);  //缩略图
            web.setDescription("点击即可领取用车大礼包，超多优惠券随意用。示例约车，让出行更简单！");//描述
            new ShareAction(FeedbackActivity.this).withText("欢迎使用示例约车").withMedia(web)
                    .setDisplayList(displaylist)
                    .setCallback(shareListener).open();
        }
    }

    /**
     * Reports share outcomes with short toasts: success, failure or cancel. onStart does nothing,
     * and an error's message is also logged when a throwable is supplied.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(FeedbackActivity.this, "分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(FeedbackActivity.this, "分享失败啦", Toast.LENGTH_SHORT).show();
            if (throwable != null) {
                com.umeng.socialize.utils.Log.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(FeedbackActivity.this, "您把分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Opens PriceDetailActivity with subType 3 and the bean under kcPriceDetail. The pinche
     * variant below uses subType 0 and pcPriceDetail, the same numbers orderType uses for these
     * kinds.
     */
    private void startKuaichePriceDetail(String title, KuaichePrePriceBean priceBean) {
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 3);
        intent.putExtra("title", title);
        intent.putExtra("kcPriceDetail", priceBean);
        startActivity(intent);
    }

    private void startPinchePriceDetail(String title, PinChePrePriceDetailBean priceBean) {
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 0);
        intent.putExtra("title", title);
        intent.putExtra("pcPriceDetail", priceBean);
        startActivity(intent);
    }

}

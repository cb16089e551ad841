/*
 * Lets a passenger review and publish a carpool order for a line that arrives as a serialized
 * PinchePublishEntity in the "pinchePublish" extra. onCreate checks the entity, draws the driving
 * route between its start and end points on a Baidu map, and fetches pre-prices for the current
 * passenger count. Choosing a count fetches prices again. Choosing a time loads the available days
 * and slots from the server and then shows a two-level picker. The two price panels work as a
 * toggle recorded in spellCarType. Publishing checks the form, shows a dialog whose completion
 * posts the order, and on success saves both endpoints to history and opens the order progress
 * screen.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.pinche.PincheOrderProcessActivity;
import cn.evvomex.passenger.bean.AppointmentChildrenBean;
import cn.evvomex.passenger.bean.AppointmentDaysBean;
import cn.evvomex.passenger.bean.ChooseDay;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.PinchePublishEntity;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.DrivingRouteOverlay;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AppointmentRESP;
import cn.evvomex.passenger.net.response.OrderIdRESP;
import cn.evvomex.passenger.net.response.PrePriceRESP;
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
import java.util.List;

/**
 * Route search results are delivered through OnGetRoutePlanResultListener. Only drivingSearch is
 * ever issued, so only the driving callback does any work and the other five callbacks are empty.
 */
public class PinchePublishAffirmActivity extends BaseActivity implements OnGetRoutePlanResultListener {

    /**
     * These fields are package-private, not private, because the view binder assigns them
     * directly. They are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.tv_start_address)
    TextView tvStartAddress;
    @Bind(R.id.tv_end_address)
    TextView tvEndAddress;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_choose_travel_num)
    TextView tvChooseTravelNum;
    @Bind(R.id.tv_choose_travel_time)
    TextView tvChooseTravelTime;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.tv_price_carpool)
    TextView tvPriceCarpool;
    @Bind(R.id.tv_price_nocarpool)
    TextView tvPriceNocarpool;
    @Bind(R.id.ll_pinche)
    LinearLayout llPinche;
    @Bind(R.id.iv_price_carpool_ic)
    ImageView ivPriceCarpoolIc;
    @Bind(R.id.iv_price_nocarpool_ic)
    ImageView ivPriceNocarpoolIc;
    @Bind(R.id.ll_pre_price)
    LinearLayout llPrePrice;
    @Bind(R.id.tv_coupon_info_bc)
    TextView tvCouponInfoBc;
    @Bind(R.id.tv_coupon_info_pc)
    TextView tvCouponInfoPc;
    //一人一座
    @Bind(R.id.ll_price_nocarpool)
    LinearLayout llPriceNocarpool;
    //拼车合乘
    @Bind(R.id.ll_price_carpool)
    LinearLayout llPriceCarpool;
    //一人一座人民币符号
    @Bind(R.id.tv_price_nocarpool_yue)
    TextView tvPriceNocarpoolYue;
    //一人一座元
    @Bind(R.id.tv_price_nocarpool_yuan)
    TextView tvPriceNocarpoolYuan;
    //拼车合乘人民币符号
    @Bind(R.id.tv_price_carpool_yue)
    TextView tvPriceCarpoolYue;
    //拼车合乘元
    @Bind(R.id.tv_price_carpool_yuan)
    TextView tvPriceCarpoolYuan;
    //一人一座文字
    @Bind(R.id.tv_nocarpool)
    TextView tvNocarpool;
    //拼车合乘文字
    @Bind(R.id.tv_carpool)
    TextView tvCarpool;
    //一人一座?
    @Bind(R.id.iv_question_bc)
    ImageView ivQuestionBc;
    //拼车合乘?
    @Bind(R.id.iv_question_pc)
    ImageView ivQuestionPc;

    /**
     * Set only by initMap. initMap runs only after the intent has supplied an entity with a
     * nonzero line id, and planRoute relies on both fields being set.
     */
    private BaiduMap baiduMap;
    private RoutePlanSearch routePlanSearch;
    /**
     * Holds the line id and the endpoint names, coordinates and history data. The price, time,
     * route and publish requests all read it, so every click handler assumes onCreate accepted a
     * non-null entity.
     */
    private PinchePublishEntity publishEntity;
    //选择人数picker
    private OptionsPickerView passengerNumPicker;
    //选择出行时间picker
    private OptionsPickerView dayPicker;
    /**
     * Holds the strings "1" to "4" for the passenger picker. The picker reports an index, which is
     * mapped back to a count through this list.
     */
    private ArrayList<String> passengerNumList;
    /**
     * Starts at 1 and is sent with the first price request in onCreate before the user picks
     * anything. The appointment lookup and the published order use it too.
     */
    private int passengerNum = 1;
    /**
     * Built from the chosen day plus the start and end parts of the chosen slot label, and sent
     * unchanged with the order. Both stay null until a time is picked.
     */
    private String startAppointment;
    private String endAppointment;
    //1:拼车合乘 2:一人一座
    private int spellCarType = 2;
    //价格详情
    private PinChePrePriceDetailBean carpoolPriceDetail;
    /**
     * Both price details are null until the first successful price response. Each response
     * replaces them, and the question icons pass them on to the price detail screen.
     */
    private PinChePrePriceDetailBean noCarpoolPriceDetail;
    //优惠信息
    private StringBuffer carpoolCouponInfo = null;
    /**
     * Recreated on every price response, so discount text from an earlier passenger count never
     * builds up.
     */
    private StringBuffer noCarpoolCouponInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before any of them is touched, and the passenger
        // picker is built before the entity check so its listener exists. initMap must run before
        // planRoute because planRoute uses baiduMap and routePlanSearch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinche_publish_affirm);
        ButterKnife.bind(this);
        toolbar.setTitle("发布拼车订单");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPassengerNumPicker();

        try {
            publishEntity = (PinchePublishEntity) getIntent().getSerializableExtra("pinchePublish");
            // A missing entity, or a line id of 0, closes the screen, because every later step
            // needs a usable line.
            if (publishEntity == null || publishEntity.getLineId() == 0) {
                ToastUtils.showShort(this, "");
                finish();
            } else {
                tvStartAddress.setText(publishEntity.getStartName());
                tvEndAddress.setText(publishEntity.getEndName());
                initMap();
                planRoute();
                // Fetches prices once at startup with the default count of 1.
                loadPrePrice(publishEntity.getLineId(), passengerNum);
                // Fills in the contact with the stored user's phone. If there is no stored user
                // the field stays empty, and publishOrder will stop until a contact is chosen.
                UserTB user = GreenDaoDBUtil.queryUser();
                if (user != null) {
                    tvContacts.setText(user.getTel());
                }
            }
        } catch (Exception e) {
            // Any exception while reading the extra or setting up closes the screen too, for
            // example a ClassCastException when the extra has a different type.
            ToastUtils.showShort(this, "");
            finish();
        }
        try {
            // Takes the MapView's second child as the zoom buttons and hides it only if it is an
            // ImageView or ZoomControls. The type check stops some other child from being hidden,
            // and any exception here is only logged.
            View zoom = map.getChildAt(1);
            if (null != zoom && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
                zoom.setVisibility(View.INVISIBLE);
            }
            map.showScaleControl(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_choose_travel_num, R.id.ll_price_nocarpool, R.id.ll_price_carpool, R.id.rl_choose_travel_time, R.id.btn_affirm_publish,
            R.id.iv_location, R.id.rl_riding_contacts, R.id.iv_question_pc, R.id.iv_question_bc})
    public void onClick(View v) {
        // This one handler serves the nine ids listed in the annotation and is also reached from
        // the binder's listeners. A new clickable id needs an entry in that list, a listener in
        // the binder and a case below.
        switch (v.getId()) {
            case R.id.iv_location:
                planRoute();
                break;
            case R.id.rl_choose_travel_num:
                // The picker was already built in onCreate, so tapping only shows it.
                passengerNumPicker.show();
                break;
            case R.id.rl_choose_travel_time:
                // Slots are fetched again on every tap, using the passenger count chosen at that
                // moment.
                reloadAppointments();
                break;
            case R.id.rl_riding_contacts:
                //修改乘车联系人页面
                Intent intent = new Intent(PinchePublishAffirmActivity.this, AddContactsActivity.class);
                intent.putExtra("", tvContacts.getText().toString());
                // Request code 1 is the code that onActivityResult checks before it takes the
                // returned contact.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_affirm_publish:
                publishOrder();
                break;
            case R.id.ll_price_nocarpool:
                //一人一座
                updateSpellCarStyle(false);
                break;
            case R.id.ll_price_carpool:
                //拼车合乘
                updateSpellCarStyle(true);
                break;
            case R.id.iv_question_pc:
                // Passes the detail from the last successful price load. It is still null if no
                // price response has arrived yet.
                startPriceDetail("", carpoolPriceDetail);
                break;
            case R.id.iv_question_bc:
                startPriceDetail("", noCarpoolPriceDetail);
                break;
        }
    }

    /**
     * 跳转到价格详情
     *
     * @param title
     * @param priceDetail
     */
    private void startPriceDetail(String title, PinChePrePriceDetailBean priceDetail) {
        // The bean travels as an intent extra, which only compiles if PinChePrePriceDetailBean is
        // Serializable or Parcelable. The title argument is passed through as given.
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 0);
        intent.putExtra("title", title);
        intent.putExtra("pcPriceDetail", priceDetail);
        startActivity(intent);
    }

    /**
     * 重新选择时间
     */
    private void reloadAppointments() {
        // Uses the passenger count currently held in passengerNum, so the slots returned match the
        // count that will be published.
        loadAppointmentDays(publishEntity.getLineId(), passengerNum);
    }

    /**
     * 加载出行时间
     */
    private void loadAppointmentDays(int lineId, int num) {
        // The loading indicator stays up until dismissLoading runs in one of the callbacks below.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", "" + lineId);
        params.put("num", "" + num);
        String url = "https://api.example/common/getAppointment.json";
        ApiClient.getInstance(this).request(url, 2, params, AppointmentRESP.class, new ResultCallback<AppointmentRESP>() {
            @Override
            public void onSuccess(AppointmentRESP resp) {
                // days and times are parallel lists: times.get(i) holds the slot labels for
                // days.get(i). The picker uses this pairing to fill its second column from the
                // first.
                ArrayList<ChooseDay> days = new ArrayList<>();
                ArrayList<ArrayList<String>> times = new ArrayList<>();
                List<AppointmentDaysBean> resultObject = resp.getResultObject().getDays();
                if (resultObject == null || resultObject.size() <= 0) {
                    return;
                }
                for (AppointmentDaysBean daysBean : resultObject) {
                    ChooseDay day = new ChooseDay();
                    day.setDay(daysBean.getDay());
                    day.setText(daysBean.getText());
                    List<AppointmentChildrenBean> timesBeans = daysBean.getChildren();
                    // A day with no slots is skipped completely and added to neither list, so the
                    // two lists stay the same length and in step. For example, days A with 2
                    // slots, B with 0 and C with 1 give days [A, C] and times [[a1, a2], [c1]].
                    if (timesBeans == null || timesBeans.size() <= 0) {
                        continue;
                    }
                    ArrayList<String> time = new ArrayList<>();
                    for (AppointmentChildrenBean timeBean : timesBeans) {
                        time.add(timeBean.getAppointmentText());
                    }
                    days.add(day);
                    times.add(time);
                }
                // The picker is shown before the loading indicator is dismissed.
                showTravelTimePicker(days, times);
                dismissLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils.showShort(PinchePublishAffirmActivity.this, errMsg);
                dismissLoading();
            }
        });
    }

    /**
     * 显示出行时间
     *
     * @param days
     * @param times
     */
    private void showTravelTimePicker(final ArrayList<ChooseDay> days, final ArrayList<ArrayList<String>> times) {
        // Stops, with a toast, if either list is missing or empty, so the picker is never built
        // without data.
        if (days == null || days.size() <= 0 || times == null || times.size() <= 0) {
            ToastUtils.showShort(this, "");
            return;
        }
        // A new picker is built on each call rather than reused, because the day and slot lists
        // can change with every request.
        dayPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int day, int time, int into2, View v1) {
                // The first index selects the day in both lists, and the second selects a slot
                // within that day's list.
                String day1 = days.get(day).getDay();
                String time1 = times.get(day).get(time);
                // Keeps only what follows the first '-', so a day in the form yyyy-MM-dd is shown
                // as MM-dd. If the day has no '-', indexOf returns -1, the substring starts at 0
                // and the whole day is shown.
                String date = day1.substring(day1.indexOf("-") + 1, day1.length());
                tvChooseTravelTime.setText(date + " " + time1);
                try {
                    // The slot label is split on '-': a label "a-b" gives day + " a" as the start
                    // and day + " b" as the end. Any further parts are ignored, and a label
                    // without '-' makes split[1] throw, which is caught and logged.
                    String[] split = time1.split("-");
                    startAppointment = day1 + " " + split[0];
                    endAppointment = day1 + " " + split[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).build();
        dayPicker.setPicker(days, times);
        dayPicker.show();
    }

    /**
     * 初始化乘车人数
     */
    private void initPassengerNumPicker() {
        passengerNumList = new ArrayList<>();
        // Builds the options 1 to 4, so picker index 0 gives 1 and index 3 gives 4.
        for (int i = 1; i <= 4; i++) {
            passengerNumList.add(i + "");
        }
        passengerNumPicker = new OptionsPickerView.Builder(PinchePublishAffirmActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                // Stores the picked count, shows it, and fetches prices again for it.
                passengerNum = Integer.parseInt(passengerNumList.get(options1));
                tvChooseTravelNum.setText(passengerNum + "");
                loadPrePrice(publishEntity.getLineId(), passengerNum);
            }
        }).build();
        passengerNumPicker.setPicker(passengerNumList);
    }

    /**
     * 加载预估价格
     */
    private void loadPrePrice(int lineId, int num) {
        // A line id of 0 returns before any request and leaves the current prices on screen.
        if (lineId == 0) {
            return;
        }
        // Clears both prices first so that old numbers are not shown while the new request is
        // running.
        tvPriceCarpool.setText("");
        tvPriceNocarpool.setText("");
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", "" + lineId);
        params.put("num", "" + num);
        String url = "https://api.example/common/getPrePrice.json";
        ApiClient.getInstance(this).request(url, 2, params, PrePriceRESP.class, new ResultCallback<PrePriceRESP>() {
            @Override
            public void onSuccess(PrePriceRESP resp) {
                // The price panel is shown only when the request succeeds. onFailure hides it
                // again.
                llPrePrice.setVisibility(View.VISIBLE);
                carpoolPriceDetail = resp.getResultObject().getPinche().getCarpool();
                noCarpoolPriceDetail = resp.getResultObject().getPinche().getNoCarpool();
                // Pay prices are formatted by ConvertUtils.formatGoldWithout0 before they are
                // shown. publishOrder later reads the price back from these text views, not from
                // the beans.
                tvPriceCarpool.setText("" + ConvertUtils.formatGoldWithout0(carpoolPriceDetail.getPayPrice()));
                tvPriceNocarpool.setText("" + ConvertUtils.formatGoldWithout0(noCarpoolPriceDetail.getPayPrice()));
                carpoolCouponInfo = new StringBuffer();
                noCarpoolCouponInfo = new StringBuffer();
                // Coupon and reduction amounts are boxed Longs that may be null. Only a positive
                // amount adds a segment to the text.
                Long couponPrice = carpoolPriceDetail.getCouponPrice();
                if (couponPrice != null && couponPrice > 0) {
                    String ruleName = "" + ConvertUtils.formatGoldWithout0(couponPrice) + "";
                    carpoolCouponInfo.append(ruleName);
                }
                Long reducePrice = carpoolPriceDetail.getReducePrice();
                if (reducePrice != null && reducePrice > 0) {
                    String ruleName = "";
                    // If the coupon segment is already present, the reduction segment starts with
                    // the enumeration comma. Both amounts give "coupon、reduction", and a reduction
                    // alone gets no leading separator.
                    if (carpoolCouponInfo != null && !"".equals(carpoolCouponInfo.toString())) {
                        ruleName = "、一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "";
                    } else {
                        ruleName = "一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "";
                    }
                    carpoolCouponInfo.append(ruleName);
                }
                // An empty buffer means neither discount applied to the carpool option.
                if (carpoolCouponInfo == null || "".equals(carpoolCouponInfo.toString())) {
                    tvCouponInfoPc.setText("");
                } else {
                    tvCouponInfoPc.setText(carpoolCouponInfo.toString());
                }
                // The same two steps are repeated for the one-seat option, into its own buffer and
                // its own text view.
                couponPrice = noCarpoolPriceDetail.getCouponPrice();
                if (couponPrice != null && couponPrice > 0) {
                    String ruleName = "" + ConvertUtils.formatGoldWithout0(couponPrice) + "";
                    noCarpoolCouponInfo.append(ruleName);
                }
                reducePrice = noCarpoolPriceDetail.getReducePrice();
                if (reducePrice != null && reducePrice > 0) {
                    String ruleName = "";
                    if (noCarpoolCouponInfo != null && !"".equals(noCarpoolCouponInfo.toString())) {
                        ruleName = "、一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "";
                    } else {
                        ruleName = "一单多人优惠" + ConvertUtils.formatGoldWithout0(reducePrice) + "";
                    }
                    noCarpoolCouponInfo.append(ruleName);
                }
                if (noCarpoolCouponInfo == null || "".equals(noCarpoolCouponInfo.toString())) {
                    tvCouponInfoBc.setText("");
                } else {
                    tvCouponInfoBc.setText(noCarpoolCouponInfo.toString());
                }
                // Re-applies the current choice once data has arrived, so the highlight and the
                // visible question icon follow spellCarType, which starts as 2 (one seat).
                if (spellCarType == 1) {
                    updateSpellCarStyle(true);
                } else {
                    //默认
                    updateSpellCarStyle(false);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure the panel is hidden, but the detail beans keep their values from the
                // previous success.
                llPrePrice.setVisibility(View.GONE);
                ToastUtils.showShort(PinchePublishAffirmActivity.this, errMsg);
            }
        });
    }

    /**
     * 重置出行时间
     */
    private void resetTravelTime() {
        tvChooseTravelTime.setText("");
        startAppointment = "";
        endAppointment = "";
    }

    /**
     * 更改拼车样式
     *
     * @param isSpellCar true:拼车合乘 false:一人一座
     */
    private void updateSpellCarStyle(boolean isSpellCar) {
        // Sets spellCarType to 1 for carpool or 2 for one seat. publishOrder sends this value as
        // spellCar and uses it to pick which price goes in the dialog text.
        if (isSpellCar) {
            spellCarType = 1;
            //拼车合乘
            tvCarpool.setTextColor(ContextCompat.getColor(this, R.color.mainText8));
            // The selected side's price and currency labels turn blue and its title uses
            // mainText8. The other side turns gray2, and both coupon lines stay gray2 in every
            // case.
            tvPriceCarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceCarpool.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceCarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvCouponInfoPc.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            //一人一座
            tvNocarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoBc.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            // Only the selected side's question icon is visible, so the price detail screen can be
            // opened only for the selected option.
            ivQuestionBc.setVisibility(View.GONE);
            ivQuestionPc.setVisibility(View.VISIBLE);
        } else {
            spellCarType = 2;
            //拼车合乘
            tvCarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoPc.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            //一人一座
            tvNocarpool.setTextColor(ContextCompat.getColor(this, R.color.mainText8));
            tvPriceNocarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceNocarpool.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceNocarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvCouponInfoBc.setTextColor(ContextCompat.getColor(this, R.color.gray2));

            ivQuestionBc.setVisibility(View.VISIBLE);
            ivQuestionPc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result for request 1 with RESULT_OK changes the contact. Any other
        // result leaves the field as it was.
        if (data != null) {
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra("");
                    tvContacts.setText(name);
                }
            }
        }
    }

    /**
     * 规划驾车路线
     */
    private void planRoute() {
        // Clears every overlay before searching, so repeated taps on the location button do not
        // stack routes. The result arrives later in onGetDrivingRouteResult.
        LatLng start = new LatLng(publishEntity.getStartLat(), publishEntity.getStartLng());
        LatLng end = new LatLng(publishEntity.getEndLat(), publishEntity.getEndLng());
        baiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        routePlanSearch = RoutePlanSearch.newInstance();
        // The listener is registered here, before planRoute calls drivingSearch, so the result has
        // somewhere to go.
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        baiduMap = map.getMap();
        baiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = baiduMap.getUiSettings();
        //不允许旋转
        uiSettings.setRotateGesturesEnabled(false);
        //不允许3D移动
        uiSettings.setOverlookingGesturesEnabled(false);
        //把级别设置大一点
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(4f);
        // zoomBy is relative and raises the current level by 4. Once a route arrives, zoomToSpan
        // sets the view again to fit it.
        baiduMap.animateMapStatus(mapStatusUpdate);
        baiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code shows a toast and stops. The overlay is drawn only when
        // the error is NO_ERROR.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showLong(this, "");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        try {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Draws only the first route line. The overlay is also set as the map's marker
                // click listener. If the result has no route lines, get(0) throws and the catch
                // shows a toast.
                DrivingRouteOverlay overlay = new NoMarkerRouteOverlay(baiduMap);
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                //添加到地图
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        } catch (Exception e) {
            ToastUtils.showLong(this, "");
        }
    }

    /**
     * 界面不显示路线规划的起终点图标
     */
    private class NoMarkerRouteOverlay extends DrivingRouteOverlay {

        public NoMarkerRouteOverlay(BaiduMap baiduMap) {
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
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    /**
     * 发布订单
     */
    public void publishOrder() {
        // The checks run in order and stop at the first failure: the line, then the passenger
        // count text, the travel time text and the contact text.
        if (publishEntity.getLineId() == 0) {
            ToastUtils.showShort(PinchePublishAffirmActivity.this, getResources().getString(R.string.line_not_open));
            return;
        }
        if ("".equals(tvChooseTravelNum.getText().toString())) {
            ToastUtils.showShort(PinchePublishAffirmActivity.this, "");
            return;
        }
        if ("".equals(tvChooseTravelTime.getText().toString())) {
            ToastUtils.showShort(PinchePublishAffirmActivity.this, "请选择出行时间");
            return;
        }
        if ("".equals(tvContacts.getText().toString())) {
            ToastUtils.showShort(PinchePublishAffirmActivity.this, "请填写乘车联系人");
            return;
        }
        String price = "";
        // The price is taken from the selected option's text view exactly as shown. If neither
        // type matches, only the empty prefix remains.
        if (spellCarType == 1) {
            price = price + tvPriceCarpool.getText().toString() + "";
        } else if (spellCarType == 2) {
            price = price + tvPriceNocarpool.getText().toString() + "";
        }
        final String message = "" + publishEntity.getStartName() + "" + publishEntity.getEndName() + "" + tvChooseTravelTime.getText().toString() + "" + passengerNum + "" + price;
        // The order is posted only from the dialog's onComplete. onCancel does nothing, so closing
        // the dialog leaves the form as it is.
        DialogUtils.showDialog(PinchePublishAffirmActivity.this, "", message, true, "", "", new CompletionListener() {
            @Override
            public void onComplete() {
                showLoading("正在发布订单...");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("startName", publishEntity.getStartName());
                params.put("startLng", "" + publishEntity.getStartLng());
                params.put("startLat", "" + publishEntity.getStartLat());
                params.put("endName", publishEntity.getEndName());
                params.put("endLng", "" + publishEntity.getEndLng());
                params.put("endLat", "" + publishEntity.getEndLat());
                params.put("passengerNum", "" + passengerNum);
                // The appointment bounds come from the time picker, not from the displayed time
                // text.
                params.put("startAppointment", startAppointment);
                params.put("endAppointment", endAppointment);
                params.put("phone", tvContacts.getText().toString());
                // Sends 1 for carpool or 2 for one seat, whichever option was selected last.
                params.put("spellCar", "" + spellCarType);
                params.put("lineId", "" + publishEntity.getLineId());
                String url = "https://api.example/send/line/order.json";
                ApiClient.getInstance(PinchePublishAffirmActivity.this).request(url, 2,
                        params, OrderIdRESP.class, new ResultCallback<OrderIdRESP>() {
                            @Override
                            public void onSuccess(OrderIdRESP resp) {
                                // History is saved before the next screen opens. This activity is
                                // not finished, so it stays in the back stack.
                                saveHistoryPoi();
                                dismissLoading();
                                Intent intent = new Intent(PinchePublishAffirmActivity.this, PincheOrderProcessActivity.class);
                                // The new order's id from the response is the only data handed to
                                // the order progress screen.
                                intent.putExtra("lineOrderId", resp.getResultObject().getLineOrderId());
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String message) {
                                dismissLoading();
                                ToastUtils.showShort(PinchePublishAffirmActivity.this, message);
                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 保存当前起点终点到历史记录
     */
    private void saveHistoryPoi() {
        try {
            // Each endpoint is saved in its own try block, so a failure on the start point still
            // lets the end point be saved. An endpoint is saved only when its city name is not the
            // empty string.
            if (!"".equals(publishEntity.getSaveDbStartCityName())) {
                //保存起点到历史记录
                HistoryPoiInfoEntityTB startEntity = new HistoryPoiInfoEntityTB();
                startEntity.setCityName(publishEntity.getSaveDbStartCityName());
                startEntity.setAddress(publishEntity.getSaveDbStartAddress());
                startEntity.setPoi(publishEntity.getSaveDbStartPoi());
                startEntity.setLatitude(publishEntity.getStartLat());
                startEntity.setLongitude(publishEntity.getStartLng());
                GreenDaoDBUtil.insertHistoryPoiInfo(startEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Saves the end point the same way, using the end coordinates and the end point's
            // history data.
            if (!"".equals(publishEntity.getSaveDbEndCityName())) {
                //保存终点到历史记录
                HistoryPoiInfoEntityTB endEntity = new HistoryPoiInfoEntityTB();
                endEntity.setCityName(publishEntity.getSaveDbEndCityName());
                endEntity.setAddress(publishEntity.getSaveDbEndAddress());
                endEntity.setPoi(publishEntity.getSaveDbEndPoi());
                endEntity.setLatitude(publishEntity.getEndLat());
                endEntity.setLongitude(publishEntity.getEndLng());
                GreenDaoDBUtil.insertHistoryPoiInfo(endEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    @Override
    protected void onDestroy() {
        // the map is only set up when a valid line was passed in
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // The Baidu MapView must be told when its host activity is destroyed. It is then released,
        // and the field is cleared before the superclass runs its own teardown.
        map.onDestroy();
        map = null;
        super.onDestroy();
    }
}

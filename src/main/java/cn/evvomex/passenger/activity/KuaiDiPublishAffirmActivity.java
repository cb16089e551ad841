/*
 * Confirms and submits an express order for a line handed over by the previous screen. onCreate
 * reads the publish entity from the intent and loads the two base prices. The user then picks one
 * of two price types, a travel time slot fetched for that type, and sender and receiver contacts
 * returned by a contacts screen. switchPriceType owns priceType and clears any chosen time
 * whenever it runs, so the time has to be picked after the type. submitOrder checks the shown
 * labels, asks for confirmation in a dialog, posts the order and opens the order progress screen
 * with the id it gets back.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.kuaidi.KuaidiOrderProcessActivity;
import cn.evvomex.passenger.bean.AppointmentChildrenBean;
import cn.evvomex.passenger.bean.AppointmentDaysBean;
import cn.evvomex.passenger.bean.ChooseDay;
import cn.evvomex.passenger.bean.KuaiDiPublishEntity;
import cn.evvomex.passenger.bean.KuaidiOrderPriceDetailBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AppointmentRESP;
import cn.evvomex.passenger.net.response.KudiPrePriceRESP;
import cn.evvomex.passenger.net.response.OrderIdRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快递发布确认界面
 */
public class KuaiDiPublishAffirmActivity extends BaseActivity {

    @Bind(R.id.tv_start_address)
    TextView tvStartAddress;
    @Bind(R.id.tv_end_address)
    TextView tvEndAddress;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_choose_travel_time)
    TextView tvChooseTravelTime;
    @Bind(R.id.tv_price_carpool)
    TextView tvPriceCarpool;
    @Bind(R.id.tv_price_nocarpool)
    TextView tvPriceNocarpool;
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
    @Bind(R.id.ll_price_nocarpool)
    LinearLayout llPriceNocarpool;
    @Bind(R.id.ll_price_carpool)
    LinearLayout llPriceCarpool;
    @Bind(R.id.tv_price_nocarpool_yue)
    TextView tvPriceNocarpoolYue;
    @Bind(R.id.tv_price_nocarpool_yuan)
    TextView tvPriceNocarpoolYuan;
    @Bind(R.id.tv_price_carpool_yue)
    TextView tvPriceCarpoolYue;
    @Bind(R.id.tv_price_carpool_yuan)
    TextView tvPriceCarpoolYuan;
    @Bind(R.id.tv_nocarpool)
    TextView tvNocarpool;
    @Bind(R.id.tv_carpool)
    TextView tvCarpool;
    @Bind(R.id.iv_question_bc)
    ImageView ivQuestionBc;
    @Bind(R.id.iv_question_pc)
    ImageView ivQuestionPc;
    @Bind(R.id.tv_addresser_contacts)
    TextView tvAddresserContacts;
    @Bind(R.id.tv_recipients_contacts)
    TextView tvRecipientsContacts;
    @Bind(R.id.tv_terms)
    TextView tvTerms;
    private OptionsPickerView pickerView;
    private KuaiDiPublishEntity publishEntity;
    /**
     * Only 1 or 2 are ever stored, always by switchPriceType. This value decides the slot count
     * that loadAppointment requests, the price shown in the confirmation dialog, and the chartered
     * flag sent with the order.
     */
    private int priceType = 2;//1：拼车2：不拼车
    /**
     * Set only from contacts screen results in onActivityResult. They stay null until then and are
     * sent as order parameters exactly as stored.
     */
    private String senderName, senderTel, receiverName, receiverTel;
    // 拼车优惠券说明
    private StringBuffer carpoolCouponInfo = null;
    // 包车优惠券说明
    private StringBuffer nocarpoolCouponInfo = null;
    /**
     * Built by the time picker from the chosen day plus the start or end part of the slot text.
     * resetTravelTime clears them to empty.
     */
    private String startAppointment, endAppointment;
    private ArrayList<String> times;
    /**
     * Derived from priceType in submitOrder just before the confirmation dialog opens, and read
     * when the order is posted.
     */
    private String charteredFlag = "";
    /**
     * Filled from the base price response. They stay null until that request succeeds and are
     * passed as they are to the price detail screen.
     */
    private KuaidiOrderPriceDetailBean nocarpoolPriceDetail, carpoolPriceDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuaidi_publish_affirm);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A failure while reading the extra, for example a ClassCastException from a value of
        // another type, is handled like a missing entity: a toast is shown and the screen
        // finishes. A lineId of 0 also ends the screen, because both prices and time slots are
        // fetched by line id.
        try {
            publishEntity = (KuaiDiPublishEntity) getIntent().getSerializableExtra("kuaiDiPublish");
            if (publishEntity != null && publishEntity.getLineId() != 0) {
                tvStartAddress.setText(publishEntity.getStartName());
                tvEndAddress.setText(publishEntity.getEndName());
                loadPrePrice(publishEntity.getLineId());
            } else {
                ToastUtils.showShort(this, "");
                finish();
            }
        } catch (Exception e) {
            ToastUtils.showShort(this, "");
            finish();
        }
    }


    /**
     * The listed ids match the listeners that the view binder attaches. Each case below handles
     * one of them, keyed by the clicked view's id.
     */
    @OnClick({R.id.btn_affirm_publish, R.id.rl_choose_travel_time, R.id.rl_addresser, R.id.rl_recipients, R.id.ll_price_nocarpool, R.id.iv_question_bc, R.id.ll_price_carpool, R.id.iv_question_pc, R.id.tv_terms})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_affirm_publish:
                submitOrder();
                break;
            case R.id.rl_choose_travel_time:
                // Slots are fetched again on every tap, for the current line and the current price
                // type.
                loadAppointment(publishEntity.getLineId());
                break;
            case R.id.rl_addresser:
                // Request code 1 marks the sender and 2 the receiver, and onActivityResult uses
                // those codes to decide which contact to fill. The current name and phone are
                // passed along so the contacts screen can show them.
                Intent intent2 = new Intent(this, KuaiDiContactsActivity.class);
                intent2.putExtra("title", "发件人信息");
                intent2.putExtra("tel", senderTel);
                intent2.putExtra("name", senderName);
                startActivityForResult(intent2, 1);
                break;
            case R.id.rl_recipients:
                Intent intent = new Intent(this, KuaiDiContactsActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("tel", receiverTel);
                intent.putExtra("name", receiverName);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_price_nocarpool:
                switchPriceType(false);
                break;
            case R.id.iv_question_bc:
                showPriceDetail("", nocarpoolPriceDetail);
                break;
            case R.id.ll_price_carpool:
                switchPriceType(true);
                break;
            case R.id.iv_question_pc:
                showPriceDetail("", carpoolPriceDetail);
                break;
            case R.id.tv_terms:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("title", "");
                intent1.putExtra("url", "http://static.service.example/guide/expressAgreement.html");
                startActivity(intent1);
                break;

        }
    }

    /**
     * Opens the price detail screen with subType 4 and the given detail. The detail is still null
     * if the base prices have not loaded yet.
     */
    private void showPriceDetail(String title, KuaidiOrderPriceDetailBean detail){
        Intent intent = new Intent(this, PriceDetailActivity.class);
        intent.putExtra("subType", 4);
        intent.putExtra("title", title);
        intent.putExtra("kdPriceDetail", detail);
        startActivity(intent);
    }

    private void loadAppointment(int lineId) {
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        params.put("lineId", lineId + "");
        // num is 4 when priceType is 2 and 1 when it is 1, so the slots returned depend on the
        // current type. This is why a time picked under one type is cleared when the type changes.
        params.put("num", (priceType == 2 ? 4 : 1) + "");
        ApiClient.getInstance(this).request("https://api.service.example/common/getAppointment.json", 2, params, AppointmentRESP.class, new ResultCallback<AppointmentRESP>() {
            @Override
            public void onSuccess(AppointmentRESP response) {
                // chooseDays and childTimes are parallel lists. A day is added only together with
                // its slot list, so index i in one matches index i in the other, as the picker
                // needs. Example: day A with two slots, day B with none and day C with one give
                // chooseDays [A, C] and childTimes [[a1, a2], [c1]].
                ArrayList<ChooseDay> chooseDays = new ArrayList<>();
                ArrayList<ArrayList<String>> childTimes = new ArrayList<>();
                List<AppointmentDaysBean> days = response.getResultObject().getDays();
                if (days != null && days.size() > 0) {
                    for (AppointmentDaysBean sdaysBean : days) {
                        ChooseDay chooseDay = new ChooseDay();
                        chooseDay.setDay(sdaysBean.getDay());
                        chooseDay.setText(sdaysBean.getText());
                        List<AppointmentChildrenBean> children = sdaysBean.getChildren();
                        if (children != null && children.size() > 0) {
                            ArrayList<String> time = new ArrayList<>();
                            for (AppointmentChildrenBean childrenBean : children) {
                                time.add(childrenBean.getAppointmentText());
                            }
                            chooseDays.add(chooseDay);
                            childTimes.add(time);
                        }
                    }
                    // showTimePicker shows a toast instead of the picker when every day had no
                    // slots.
                    showTimePicker(chooseDays, childTimes);
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(KuaiDiPublishAffirmActivity.this, errorMsg);
                dismissLoading();
            }
        });
    }

    private void showTimePicker(final ArrayList<ChooseDay> chooseDays, final ArrayList<ArrayList<String>> childTimes) {
        if (chooseDays != null && chooseDays.size() > 0 && childTimes != null && childTimes.size() > 0) {
            // options1 indexes the day and options2 the slot within that day, both in the parallel
            // lists built by loadAppointment.
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String day = chooseDays.get(options1).getDay();
                    String childTime = childTimes.get(options1).get(options2);
                    // Drops everything up to and including the first hyphen of the day string, so
                    // a year-month-day value is shown as month-day. With no hyphen, indexOf gives
                    // -1 and the whole string is kept.
                    String month = day.substring(day.indexOf("-") + 1, day.length());
                    tvChooseTravelTime.setText(month + " " + childTime);
                    try {
                        // The slot text is split on hyphens: "a-b" gives startAppointment "day a"
                        // and endAppointment "day b". For text without a hyphen, split[1] throws
                        // after startAppointment is already set. The exception is caught and
                        // printed, and endAppointment keeps its earlier value.
                        String[] split = childTime.split("-");
                        startAppointment = day + " " + split[0];
                        endAppointment = day + " " + split[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).build();
            pickerView.setPicker(chooseDays, childTimes);
            pickerView.show();
        } else {
            ToastUtils.showShort(this, "");
        }
    }

    private void loadPrePrice(int lineId) {
        // A lineId of 0 skips the request entirely, so the price labels keep whatever text they
        // already had.
        if (lineId != 0) {
            // Both price labels are reset before the request, and are filled again only when it
            // succeeds.
            tvPriceCarpool.setText("");
            tvPriceNocarpool.setText("");
            HashMap<String, String> params = new HashMap<>();
            params.put("lineId", lineId + "");
            ApiClient.getInstance(this).request("https://api.service.example/common/expressBasePrice.json", 2, params, KudiPrePriceRESP.class, new ResultCallback<KudiPrePriceRESP>() {
                @Override
                public void onSuccess(KudiPrePriceRESP response) {
                    llPrePrice.setVisibility(View.VISIBLE);
                    // The no-carpool price comes from the chartered detail and the carpool price
                    // from the non-chartered one. This matches the chartered flag that submitOrder
                    // sends: true for priceType 2.
                    nocarpoolPriceDetail = response.getResultObject().getExpressBasePrice().getChartered();
                    carpoolPriceDetail = response.getResultObject().getExpressBasePrice().getNoChartered();
                    tvPriceNocarpool.setText("" + ConvertUtils.formatGoldWithout0(nocarpoolPriceDetail.getPrice()));
                    tvPriceCarpool.setText("" + ConvertUtils.formatGoldWithout0(carpoolPriceDetail.getPrice()));
                    // New buffers are built on every response. Coupon text is appended only when
                    // the coupon price is non-null and above 0, so a missing or zero coupon sends
                    // the label to its else branch.
                    carpoolCouponInfo = new StringBuffer();
                    nocarpoolCouponInfo = new StringBuffer();
                    Long couponPrice = carpoolPriceDetail.getCouponPrice();
                    if (couponPrice != null && couponPrice > 0) {
                        String coupon = "" + ConvertUtils.formatGoldWithout0(couponPrice) + "";
                        carpoolCouponInfo.append(coupon);
                    }
                    if (carpoolCouponInfo != null && !"".equals(carpoolCouponInfo.toString())) {
                        tvCouponInfoPc.setText(carpoolCouponInfo.toString());
                    } else {
                        tvCouponInfoPc.setText("");
                    }
                    couponPrice = nocarpoolPriceDetail.getCouponPrice();
                    if (couponPrice != null && couponPrice > 0) {
                        String coupon = "" + ConvertUtils.formatGoldWithout0(couponPrice) + "";
                        nocarpoolCouponInfo.append(coupon);
                    }
                    if (nocarpoolCouponInfo != null && !"".equals(nocarpoolCouponInfo.toString())) {
                        tvCouponInfoBc.setText(nocarpoolCouponInfo.toString());
                    } else {
                        tvCouponInfoBc.setText("");
                    }
                    // Reapplying the current type refreshes the highlight once prices arrive.
                    // Through switchPriceType, it also clears any travel time already chosen.
                    if (priceType == 1) {//拼车
                        switchPriceType(true);
                    } else {//不拼车
                        switchPriceType(false);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // On failure the whole price block is hidden and the error text is shown.
                    llPrePrice.setVisibility(View.GONE);
                    ToastUtils.showShort(KuaiDiPublishAffirmActivity.this, errorMsg);
                }
            });
        }
    }


    /**
     * Once the label is empty, submitOrder's travel-time check fails again until a new slot is
     * picked.
     */
    private void resetTravelTime() {
        tvChooseTravelTime.setText("");
        startAppointment = "";
        endAppointment = "";
    }


    /**
     * Clears the travel time first, even when the type already selected is tapped again. The
     * selected side gets a mainText8 title, blue price and unit labels, and a visible question
     * icon. The other side turns gray2 and its icon is gone. Both coupon labels stay gray2 in
     * either case.
     */
    private void switchPriceType(boolean switchCarpool) {
        resetTravelTime();
        if (switchCarpool) {
            priceType = 1;
            tvCarpool.setTextColor(ContextCompat.getColor(this, R.color.mainText8));
            tvPriceCarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceCarpool.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvPriceCarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.blue));
            tvCouponInfoPc.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvNocarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceNocarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoBc.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            ivQuestionBc.setVisibility(View.GONE);
            ivQuestionPc.setVisibility(View.VISIBLE);

        } else {
            priceType = 2;
            tvCarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpoolYue.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpool.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvPriceCarpoolYuan.setTextColor(ContextCompat.getColor(this, R.color.gray2));
            tvCouponInfoPc.setTextColor(ContextCompat.getColor(this, R.color.gray2));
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
        // Only results that carry data and RESULT_OK change state, so a cancelled contacts screen
        // leaves the earlier contact in place. The label shows name(tel), and submitOrder checks
        // that this label text is not empty.
        if (data != null) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                senderName = data.getStringExtra("name");
                senderTel = data.getStringExtra("tel");
                tvAddresserContacts.setText(senderName + "(" + senderTel + ")");
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                receiverName = data.getStringExtra("name");
                receiverTel = data.getStringExtra("tel");
                tvRecipientsContacts.setText(receiverName + "(" + receiverTel + ")");
            }
        }
    }

    public void submitOrder() {
        // The checks run in a fixed order and stop at the first failure with a toast. They read
        // the labels rather than the fields, so a contact counts as set as soon as its label has
        // text.
        if (publishEntity.getLineId() == 0) {
            ToastUtils.showShort(this, getResources().getString(R.string.line_not_open));
        } else if ("".equals(tvChooseTravelTime.getText().toString())) {
            ToastUtils.showShort(this, "请选择出行时间");
        } else if ("".equals(tvAddresserContacts.getText().toString())) {
            ToastUtils.showShort(this, "请填写寄件人联系方式");
        } else if ("".equals(tvRecipientsContacts.getText().toString())) {
            ToastUtils.showShort(this, "请填写收件人联系方式");
        } else {
            // priceType picks both the price shown and the chartered flag: 1 gives the carpool
            // price with "false", and 2 gives the no-carpool price with "true".
            String priceContent = "";//1：拼车2：不拼车
            if (priceType == 1) {
                priceContent = "" + tvPriceCarpool.getText().toString() + "";
                charteredFlag = "false";
            } else if (priceType == 2) {
                priceContent = "" + tvPriceNocarpool.getText().toString() + "";
                charteredFlag = "true";
            }
            // Nothing is sent until the user confirms. onComplete builds and posts the order, and
            // onCancel does nothing, so the screen stays as it was.
            DialogUtils.showDialog(this, "", "" + publishEntity.getStartName() + "" + publishEntity.getEndName() + "" + tvChooseTravelTime.getText().toString() + priceContent, true, "", "", new CompletionListener() {
                @Override
                public void onComplete() {
                    showLoading("正在发布订单...");
                    HashMap<String, String> params = new HashMap<>();
                    // Names and coordinates come from the entity read in onCreate. Contacts and
                    // the appointment range come from the contacts results and the time picker.
                    params.put("startName", publishEntity.getStartName());
                    params.put("startLng", publishEntity.getStartLng() + "");
                    params.put("startLat", publishEntity.getStartLat() + "");
                    params.put("endName", publishEntity.getEndName());
                    params.put("endLng", publishEntity.getEndLng() + "");
                    params.put("endLat", publishEntity.getEndLat() + "");
                    params.put("senderName", senderName);
                    params.put("senderTel", senderTel);
                    params.put("receiverName", receiverName);
                    params.put("receiverTel", receiverTel);
                    params.put("startAppointment", startAppointment);
                    params.put("endAppointment", endAppointment);
                    params.put("chartered", "" + charteredFlag);//包车标示
                    params.put("lineId", publishEntity.getLineId() + "");
                    ApiClient.getInstance(KuaiDiPublishAffirmActivity.this).request("https://api.service.example/send/express/order.json", 2, params, OrderIdRESP.class, new ResultCallback<OrderIdRESP>() {
                        @Override
                        public void onSuccess(OrderIdRESP response) {
                            // On success the order id from the response goes to the progress
                            // screen as expressOrderId. This screen is not finished, so it stays
                            // on the back stack.
                            dismissLoading();
                            Intent intent = new Intent(KuaiDiPublishAffirmActivity.this, KuaidiOrderProcessActivity.class);
                            intent.putExtra("expressOrderId", response.getResultObject().getExpressOrderId());
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // On failure the loading indicator is dismissed and the server's
                            // message is shown, leaving all entered data in place for a retry.
                            dismissLoading();
                            ToastUtils.showShort(KuaiDiPublishAffirmActivity.this, errorMsg);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

}

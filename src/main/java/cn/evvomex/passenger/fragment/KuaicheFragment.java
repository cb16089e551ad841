/*
 * Runs the quick-car order form: it picks start and end addresses through SearchAddressActivity,
 * switches between immediate and scheduled departure, loads bookable slots into a three-level
 * picker, and passes a KuaichePublishEntity to KuaichePublishAffirmActivity. The start point, city
 * and area id live in the hosting HomepageActivity, which getActivity() is cast to throughout; the
 * end point and its city id are kept here. A returned end address starts a server lookup of its
 * area id, whose success calls submitOrder. Picking a time also calls submitOrder once both
 * address names are filled. A local broadcast registered between onResume and onPause refreshes
 * the start text.
 */
package cn.evvomex.passenger.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.KuaichePublishAffirmActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.bean.ChooseDay;
import cn.evvomex.passenger.bean.KuaicheAppointmentHoursBean;
import cn.evvomex.passenger.bean.KuaicheAppointmentTimesBean;
import cn.evvomex.passenger.bean.KuaichePublishEntity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CityIdRESP;
import cn.evvomex.passenger.net.response.KuaicheAppointmentRESP;
import cn.evvomex.passenger.weiget.LoadingDialog;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KuaicheFragment extends Fragment {

    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_now)
    TextView tvNow;
    @Bind(R.id.tv_plan)
    TextView tvPlan;
    @Bind(R.id.tv_choose_time)
    TextView tvChooseTime;

    /**
     * Set only from an end address returned by the search screen, then read by submitOrder and
     * sent to fetchAreaIdByPoint.
     */
    private com.baidu.mapapi.model.LatLng endPoint = null;//终点
    /**
     * Zero means no end area is known yet, and submitOrder refuses to proceed. fetchAreaIdByPoint
     * fills it in.
     */
    private int endCityId = 0;//城市id
    /**
     * onActivityResult accepts only results with this code; -1 is the value of Activity.RESULT_OK.
     */
    private int pendingResultCode = -1;

    /**
     * True while the "now" option is selected and false while the scheduled option is. The value
     * is passed unchanged into the publish entity.
     */
    private boolean appointment = true;

    private OptionsPickerView pickerView;
    /**
     * showLoading dismisses any earlier dialog before creating a new one, so at most one dialog is
     * tracked here.
     */
    private LoadingDialog loadingDialog;

    //预约时间-发单接口
    private String appointmentTime;

    // 新建一个BroadcastReceiver对象
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        // Registered only between onResume and onPause, so tvStartName is bound whenever this
        // runs.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 当其它类发送了当前指定Action的广播， 这个onReceive()方法就被回调
            if (intent.getAction().equals("cn.evvomex.passenger.map.address.change.broadcast")) {
                String address = intent.getStringExtra("address");
                tvStartName.setText(address);//定位地址（更换起点终点时）
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_kuaiche, container,
                false);
        // This must run before any field access, because it fills the @Bind fields and installs
        // the click handlers.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 (start) and 1 (end) match the addressType that openAddressSearch uses as
        // its request code.
        if (data != null && (requestCode == 0 || requestCode == 1) && resultCode == pendingResultCode) {
            String address = data.getStringExtra("addressName");
            LatLngEntity latLngEntity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
            // A result without coordinates is ignored entirely, including its address text.
            if (latLngEntity != null) {
                if (requestCode == 0) {//起点
                    String city = data.getStringExtra("mCityName");
                    LatLng point = new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                    ((HomepageActivity) getActivity()).updateLocation(point, address);
                    ((HomepageActivity) getActivity()).setCity(city);
                    tvStartName.setText(address);//更换地址
                } else {//终点
                    // The end point is kept before its area id is known. endCityId still holds its
                    // previous value until the lookup succeeds.
                    endPoint = new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                    tvEndName.setText(address);
                    //获取城市id
                    fetchAreaIdByPoint(endPoint);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // "".equals(null) is false, so a null address passes the first test and is caught by the
        // second.
        String address = ((HomepageActivity) getActivity()).getAddress();
        if (!"".equals(address) && address != null) {
            tvStartName.setText(address);//定位地址
        }
        IntentFilter mapFilter = new IntentFilter();
        // 只有持有相同的action的接受者才能接收此广播
        mapFilter.addAction("cn.evvomex.passenger.map.address.change.broadcast");
        // Registration happens on every resume and is paired with unregistration in onPause, so
        // the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressReceiver, mapFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (addressReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressReceiver);
        }
    }

    /**
     * Dispatches by view id. The address views pass addressType 0 or 1 with refreshCar false, so
     * they always open the search screen once a city is known.
     */
    @OnClick({R.id.tv_start_name, R.id.tv_end_name, R.id.tv_now, R.id.tv_plan, R.id.tv_choose_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_name:
                chooseAddress(0, false);
                break;
            case R.id.tv_end_name:
                chooseAddress(1, false);
                break;
            case R.id.tv_now:
                // Switching to "now" clears both the shown and the stored appointment time, so a
                // previously picked slot is not sent.
                appointment = true;
                tvChooseTime.setText("");
                appointmentTime = "";//预约时间置空
                tvNow.setBackgroundResource(R.drawable.bg_kuaiche_yuyue_time_choose);
                tvPlan.setBackgroundResource(R.drawable.bg_touming);
                tvNow.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText8));
                tvPlan.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText12));
                tvChooseTime.setVisibility(View.GONE);
                break;
            case R.id.tv_plan:
                // Switching to scheduled only reveals the time chooser. The user must tap it to
                // load slots.
                appointment = false;
                tvNow.setBackgroundResource(R.drawable.bg_touming);
                tvPlan.setBackgroundResource(R.drawable.bg_kuaiche_yuyue_time_choose);
                tvNow.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText12));
                tvPlan.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText8));
                tvChooseTime.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_choose_time:
                fetchAvailableTimes();
                break;
        }
    }

    /**
     * Shows a loading dialog and requests slots with no parameters. The response is reshaped into
     * three parallel lists indexed by day for the cascading picker.
     */
    private void fetchAvailableTimes() {
        showLoading("加载中...");
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://api.example/common/order/getAvailableTime.json", 2, params, KuaicheAppointmentRESP.class, new ResultCallback<KuaicheAppointmentRESP>() {
            @Override
            public void onSuccess(KuaicheAppointmentRESP response) {
                dismissLoading();
                // The response can arrive after the fragment has detached or its view has been
                // unbound, and then it is dropped.
                if (getActivity() == null || tvChooseTime == null) return;
                // A null result object dismisses the loader but shows neither a picker nor a
                // message.
                if (response.getResultObject() != null) {
                    ArrayList<ChooseDay> daysList = new ArrayList<>();
                    ArrayList<ArrayList<String>> hoursList = new ArrayList<>();
                    ArrayList<ArrayList<ArrayList<String>>> minutesList = new ArrayList<>();
                    List<KuaicheAppointmentTimesBean> timesList = response.getResultObject().getTimes();
                    //类型转换
                    for (KuaicheAppointmentTimesBean kuaicheAppointmentTimesBean : timesList) {
                        ChooseDay chooseDay = new ChooseDay();
                        chooseDay.setDay(kuaicheAppointmentTimesBean.getDay());
                        chooseDay.setText(kuaicheAppointmentTimesBean.getText());
                        //小时和分列表
                        List<KuaicheAppointmentHoursBean> hours = kuaicheAppointmentTimesBean.getHours();
                        // A day with a null or empty hour list gets no day, hours or minutes
                        // entry.
                        if (hours != null && hours.size() > 0) {
                            // Skipping empty days keeps index i of all three lists on the same
                            // day. For example, a response with day D1 having hour "08" with
                            // minutes ["00","30"] and day D2 having no hours yields [D1], [["08"]]
                            // and [[["00","30"]]].
                            daysList.add(chooseDay);
                            //小时
                            ArrayList<String> hoursArrayList = new ArrayList<>();
                            for (KuaicheAppointmentHoursBean kuaicheAppointmentHoursBean : hours) {
                                hoursArrayList.add(kuaicheAppointmentHoursBean.getHour());
                            }
                            hoursList.add(hoursArrayList);
                            //分
                            ArrayList<ArrayList<String>> minutesArrayList = new ArrayList<>();
                            // A second pass in the same order keeps the minutes index equal to the
                            // hour index within each day.
                            for (KuaicheAppointmentHoursBean kuaicheAppointmentHoursBean : hours) {
                                minutesArrayList.add(kuaicheAppointmentHoursBean.getMins());
                            }
                            minutesList.add(minutesArrayList);
                        }
                    }
                    //显示预约时间
                    showTimePicker(daysList, hoursList, minutesList);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(getActivity(), msg);
                dismissLoading();
            }
        });
    }

    private void showTimePicker(final ArrayList<ChooseDay> daysList, final ArrayList<ArrayList<String>> hoursList, final ArrayList<ArrayList<ArrayList<String>>> minutesList) {
        // All three lists must be non-empty; otherwise only an error toast appears.
        if (daysList != null && daysList.size() > 0 && hoursList != null && hoursList.size() > 0 && minutesList != null && minutesList.size() > 0) {
            pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {

                // options1 indexes the day, options2 the hour within that day, and options3 the
                // minute within that hour. Choosing (0,0,1) in the example above shows D1's picker
                // text plus " 08:30" but stores D1's day value plus " 08:30".
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = daysList.get(options1).getPickerViewText()
                            + " "
                            + hoursList.get(options1).get(
                            options2)
                            + ":"
                            + minutesList.get(options1)
                            .get(options2).get(options3);
                    //把预约时间存起来*
                    appointmentTime = daysList.get(options1).getDay()
                            + " "
                            + hoursList.get(options1).get(
                            options2)
                            + ":"
                            + minutesList.get(options1)
                            .get(options2).get(options3);
                    // After the time is chosen, the order is sent automatically if both address
                    // names are already filled.
                    tvChooseTime.setText(tx);
                    //地址不为空发单（发单行为*）
                    if (!"".equals(tvStartName.getText().toString()) && !"".equals(tvEndName.getText().toString())) {
                        submitOrder();
                    }
                }
            }).setTitleText("选择预约时间").setLabels("", "点", "分").build();
            // The nested lists make the hour column depend on the chosen day and the minute column
            // on the chosen hour.
            pickerView.setPicker(daysList, hoursList, minutesList);
            pickerView.show();
        } else {
            ToastUtils.showShort(getActivity(), "预约时间错误,请重试");
        }
    }

    /**
     * Needs the host's city. Without it the user only sees a locating toast. With refreshCar true
     * and both names filled, it submits instead of opening the search screen.
     */
    public void chooseAddress(int addressType, boolean refreshCar) {
        String city = ((HomepageActivity) getActivity()).getCity();
        if (city != null && !"".equals(city)) {
            if (refreshCar) {
                if (!"".equals(tvStartName.getText().toString())
                        && !"".equals(tvEndName.getText().toString())) {
                    submitOrder();
                } else {
                    openAddressSearch(city, addressType);
                }
            } else {
                openAddressSearch(city, addressType);
            }
        } else {
            ToastUtils.showShort(getActivity(), "正在定位中...");
        }
    }

    //打开地址搜索页
    private void openAddressSearch(String city, int adressType) {
        // functionType and ORDER_TYPE tell the search screen which flow it serves.
        Intent it = new Intent(getActivity(), SearchAddressActivity.class);
        it.putExtra("functionType", 1);
        it.putExtra("cityName", city);
        it.putExtra("addressType", adressType);
        // 用来区分网约车和长途
        it.putExtra("ORDER_TYPE", "KUAICHE");
        // 用来控制是否显示推荐地址
        it.putExtra("isShowRecommendAddr", true);
        it.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
        if (adressType == 1) {//增加搜索时的过滤条件
            // End searches receive the host's area id, which is the start area, as their filter.
            it.putExtra("endCityId", ((HomepageActivity) getActivity()).getAreaId());
        }
        // The request code is the address type, so onActivityResult can tell start from end.
        startActivityForResult(it, adressType);
    }

    /**
     * Shows a login prompt when the user is logged out. Otherwise it validates in order (time for
     * scheduled mode, start area, start point, end point, end area) and stops at the first failure
     * with a toast.
     */
    private void submitOrder() {

        //未登录时提示登录
        if (!((HomepageActivity) getActivity()).isLogged) {
            ((HomepageActivity) getActivity()).showLoginPrompt();
        } else {
            //跳转发单详情-发单
            String startAddress = tvStartName.getText().toString();
            String endAddress = tvEndName.getText().toString();
            // A zero latitude or longitude from the host is treated below as having no start
            // location.
            double lat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
            double lng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;
            int areaId = ((HomepageActivity) getActivity()).getAreaId();
            // Appointment orders also need a chosen time. The address checks below run for both
            // modes.
            if (!appointment && "".equals(tvChooseTime.getText().toString())) {
                ToastUtils.showShort(getActivity(), "请选择预约的出发时间");
                return;
            }
            if (areaId == 0) {
                ToastUtils.showShort(getActivity(), "请重新输入起点位置");
                return;
            }
            // areaId == 0 has already returned above, so this is reached by a zero coordinate
            // or an empty start name.
            if (areaId == 0 || lat == 0 || lng == 0 || "".equals(startAddress)) {
                ToastUtils.showShort(getActivity(), "请输入起点");
                return;
            }
            // Zero end coordinates or an empty end name mean no usable end.
            if (endPoint.latitude == 0 || endPoint.longitude == 0 || "".equals(endAddress)) {
                ToastUtils.showShort(getActivity(), "请输入终点");
                return;
            }
            // Zero means the area lookup has not succeeded for any end point yet.
            if (endCityId == 0) {
                ToastUtils.showShort(getActivity(), "请重新输入终点位置");
                return;
            }

            KuaichePublishEntity kuaichePublish = new KuaichePublishEntity();
            kuaichePublish.setStartName(startAddress);
            // Numbers become strings through concatenation; for example, areaId 131 becomes "131".
            kuaichePublish.setStartCityId(areaId + "");
            kuaichePublish.setStartLng(lng + "");
            kuaichePublish.setStartLat(lat + "");

            kuaichePublish.setEndName(endAddress);
            kuaichePublish.setEndCityId(endCityId + "");
            kuaichePublish.setEndLng(endPoint.longitude + "");
            kuaichePublish.setEndLat(endPoint.latitude + "");

            kuaichePublish.setAppointment(appointment);
            kuaichePublish.setAppointmentTime(appointmentTime);
            Intent intent = new Intent(getActivity(), KuaichePublishAffirmActivity.class);
            intent.putExtra("kuaichePublish", kuaichePublish);
            startActivity(intent);

            //发单完*
            tvEndName.setText("");

        }

    }

    /**
     * Sends the end coordinates as strings. On success it stores the parsed area id and calls
     * submitOrder, so picking an end address immediately attempts an order. In scheduled mode
     * without a time, that attempt only shows the time toast.
     */
    private void fetchAreaIdByPoint(LatLng endPoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", "" + endPoint.latitude);
        params.put("lng", "" + endPoint.longitude);
        ApiClient.getInstance(getActivity()).request("https://api.example/common/getAreaIdByPoint.json", 2, params, CityIdRESP.class, new ResultCallback<CityIdRESP>() {
            @Override
            public void onSuccess(CityIdRESP response) {
                if (getActivity() == null || tvEndName == null) return;
                endCityId = Integer.parseInt(response.getResultObject().getAreaId());
                submitOrder();
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a toast appears, and endCityId keeps whatever value it had
                // before.
                ToastUtils.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * Any exception while showing the dialog is printed and swallowed, so the request still
     * proceeds without a visible loader.
     */
    protected void showLoading(String loadingText) {
        try {
            dismissLoading();
            loadingDialog = new LoadingDialog(getActivity(), loadingText);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading() {
        try {
            // The reference is cleared only for a dialog that is still showing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

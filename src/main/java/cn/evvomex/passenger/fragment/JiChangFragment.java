/*
 * Fragment for booking an airport ride in two modes, pick-up (tabType 0) and drop-off (tabType 1),
 * which decide whether the airport goes into the start or the end field and the user's address
 * into the other. Clicks arrive in onClick, which opens the airport list, address search or
 * contacts screen for a result. onActivityResult stores the chosen airport's id, area id and
 * coordinates in fields and starts the fare estimate, while onResume and a local broadcast keep
 * the address side in step with the host activity. Publishing checks those fields, asks for
 * confirmation and posts the order, then opens the waiting screen with the returned order id.
 * Every location or area lookup casts the activity to HomepageActivity.
 */
package cn.evvomex.passenger.fragment;

import android.app.Activity;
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.AddContactsActivity;
import cn.evvomex.passenger.activity.AirdromeListChooseActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.activity.WaitOrderTakingActivity;
import cn.evvomex.passenger.bean.AirdromePrePriceBean;
import cn.evvomex.passenger.bean.AppointmentTimesBean;
import cn.evvomex.passenger.bean.ChooseDay;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AirdromePrePriceRESP;
import cn.evvomex.passenger.net.response.AppointmentAirportRESP;
import cn.evvomex.passenger.net.response.OrderIdRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.LoadingDialog;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机场
 * A simple {@link Fragment} subclass.
 */
public class JiChangFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared in onDestroyView, so these view fields
     * are usable only while the view exists.
     */
    @Bind(R.id.tv_pick_up_plane)
    TextView tvPickUpPlane;
    @Bind(R.id.tv_send_plane)
    TextView tvSendPlane;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_choose_travel_time)
    TextView tvChooseTravelTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.ll_jichang_gone)
    LinearLayout llJiChangGone;
    @Bind(R.id.iv_fold)
    ImageView ivFold;

    /**
     * Rebuilt on each successful time fetch; only the most recent picker is kept.
     */
    private OptionsPickerView timePicker;
    //当前的类型    0接机  1送机
    private int tabType = 0;
    //区id
    private int areaId = 0;
    /**
     * 机场id
     */
    private int airdromeId = 0;

    /**
     * Fare estimate panel: shown once a non-null estimate arrives, hidden on estimate failure and
     * when an address-change broadcast arrives.
     */
    @Bind(R.id.rl_pre_price)
    RelativeLayout rlPrePrice;

    @Bind(R.id.ll_tab_bg)
    LinearLayout llTabBg;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @Bind(R.id.ll_coupon_price)
    LinearLayout llCouponPrice;

    /**
     * Coordinates of the chosen airport, taken from the airport list result. It is null until one
     * is chosen or when the result had no coordinates, and both requestPrePrice and publishOrder
     * stop while it is null.
     */
    private LatLng addressLatLng = null;

    /**
     * At most one loading dialog is referenced, because showLoading dismisses the previous one
     * before creating another.
     */
    private LoadingDialog loadingDialog;

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public JiChangFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_jichang, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any view access must happen while the view
        // exists.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.tv_start_name, R.id.tv_end_name, R.id.rl_riding_contacts, R.id.btn_publish, R.id.tv_pick_up_plane, R.id.tv_send_plane, R.id.ll_fold_jichang,
            R.id.rl_choose_travel_time})
    public void onClick(View view) {
        // tabType decides which side is the airport: in pick-up mode the start field holds the
        // airport and the end field the user's address, and in drop-off mode the reverse. That is
        // why the start and end clicks open opposite screens.
        switch (view.getId()) {
            case R.id.tv_start_name:
                if (tabType == 0) {
                    //接机
                    openAirdromeList();
                } else {
                    //送机
                    openSearchAddress();
                }
                break;
            case R.id.tv_end_name:
                if (tabType == 1) {
                    //送机
                    openAirdromeList();
                } else {
                    //接机
                    openSearchAddress();
                }
                break;
            case R.id.rl_riding_contacts:
                // The current contact text is sent out, and the chosen value comes back under the
                // same extra key in the REQUEST_RIDE_CONTACTS branch of onActivityResult.
                Intent intent = new Intent(getActivity(), AddContactsActivity.class);
                intent.putExtra("", tvContacts.getText().toString());
                startActivityForResult(intent, REQUEST_RIDE_CONTACTS);
                break;
            case R.id.rl_choose_travel_time:
                //选择出行时间
                loadTravelTimes();
                break;
            case R.id.btn_publish:
                //发布
                publishOrder();
                break;
            case R.id.tv_pick_up_plane:
                //接机
                tabType = 0;
                llTabBg.setBackgroundResource(R.mipmap.bg_jichang_tab_left);
                tvPickUpPlane.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText2));
                tvSendPlane.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray3));
                swapAddresses();
                tvPickUpPlane.setEnabled(false);
                tvSendPlane.setEnabled(true);
                break;
            case R.id.tv_send_plane:
                //送机
                tabType = 1;
                llTabBg.setBackgroundResource(R.mipmap.bg_jichang_tab_right);
                tvPickUpPlane.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray3));
                tvSendPlane.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText2));
                swapAddresses();
                tvPickUpPlane.setEnabled(true);
                tvSendPlane.setEnabled(false);
                break;
            case R.id.ll_fold_jichang:
                // Unlike expandIfReady, this toggles whether or not both addresses are filled.
                toggleFold();
                break;
        }
    }

    /**
     * 是否展开或折叠
     */
    private void toggleFold() {
        // The fold has no state of its own beyond the visibility of llJiChangGone, so GONE and
        // INVISIBLE both count as folded.
        if (llJiChangGone.getVisibility() == View.VISIBLE) {
            collapseFold();
        } else {
            expandFold();
        }
    }

    /**
     * 展开窗口
     */
    private void expandIfReady() {
        // Expands only when both start and end texts are non-empty and never collapses; an open
        // section just replays the fade-in.
        if (!"".equals(tvEndName.getText().toString()) && !"".equals(tvStartName.getText().toString())) {
            expandFold();
        }
    }

    /**
     * 展开
     */
    private void expandFold() {
        // Visibility is set before the fade-in starts so the animation runs on a shown view, and
        // the arrow icon changes to match.
        llJiChangGone.setVisibility(View.VISIBLE);
        llJiChangGone.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popwindow_menu_fadein));
        ivFold.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_fold_down_arrows));
    }

    /**
     * 折叠
     */
    private void collapseFold() {
        // The section goes GONE before the fade-out starts, and the arrow icon changes back.
        llJiChangGone.setVisibility(View.GONE);
        llJiChangGone.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.popwindow_menu_fadeout));
        ivFold.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.mipmap.ic_fold_up_arrows));
    }

    //交换上车地、目的地
    private void swapAddresses() {
        // Only the displayed texts are exchanged; airdromeId, areaId and addressLatLng are
        // untouched, so the estimate and the order still use the airport chosen before.
        String startName = tvStartName.getText().toString();

        //设置值
        tvStartName.setText(tvEndName.getText().toString());
        tvEndName.setText(startName);
    }

    /**
     * 打开搜索地址列表页面
     */
    private void openSearchAddress() {
        String cityName = ((HomepageActivity) getActivity()).getCity();
        // A null or empty city name from the host stops here with a toast, and no search screen
        // opens.
        if (cityName == null || "".equals(cityName)) {
            ToastUtils.showShort(getActivity(), "");
            return;
        }

        Intent intent = new Intent(getActivity(), SearchAddressActivity.class);
        intent.putExtra("functionType", 1);
        intent.putExtra("cityName", cityName);
        intent.putExtra("ORDER_TYPE", "AIRDROME");
        intent.putExtra("isShowRecommendAddr", true);
        intent.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
        intent.putExtra("endCityId", ((HomepageActivity) getActivity()).getAreaId());
        // The result returns in the REQUEST_SEARCH_CITY branch of onActivityResult, which writes
        // the address into the side that is not the airport.
        startActivityForResult(intent, REQUEST_SEARCH_CITY);
    }

    /**
     * 打开机场列表
     */
    public void openAirdromeList() {
        Intent intent = new Intent(getActivity(), AirdromeListChooseActivity.class);
        // Airports are listed for the host's current area id. The choice returns through
        // REQUEST_AIRDROME_LIST with the name, id, areaId and latLngEntity extras.
        intent.putExtra("cityId", ((HomepageActivity) getActivity()).getAreaId());
        startActivityForResult(intent, REQUEST_AIRDROME_LIST);
    }

    //发布
    private void publishOrder() {
        // Values are captured as final locals because the confirmation and network callbacks run
        // later and read them; the user's location comes from the host activity.
        final String startName = tvStartName.getText().toString();
        final String endName = tvEndName.getText().toString();
        //当前定位点
        final double currentLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
        final double currentLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;

        // First check, on the airport id and the user's side: an airdromeId of 0 (no airport
        // chosen yet), a current coordinate of 0 or an empty start text stops publishing with a
        // toast.
        if (airdromeId == 0 || currentLat == 0 || currentLng == 0 || "".equals(startName)) {
            ToastUtils.showShort(getActivity(), "");
            return;
        }

        // Second check, on the airport side: it needs airport coordinates, a non-zero areaId and a
        // non-empty end text.
        if (addressLatLng == null || areaId == 0 || addressLatLng.latitude == 0 || addressLatLng.longitude == 0 || "".equals(endName)) {
            ToastUtils.showShort(getActivity(), "");
            return;
        }
        if ("".equals(tvChooseTravelTime.getText().toString())) {
            ToastUtils.showShort(getActivity(), "请选择出行时间");
            return;
        }

        // The confirmation text is built from start, end, time and the price shown in tvPrice2, so
        // the user confirms the price on screen.
        String message = "" + startName + "" + endName + "" + tvChooseTravelTime.getText().toString() + "" + tvPrice2.getText().toString();
        DialogUtils.showDialog(getActivity(), "", message, true, "", "", new CompletionListener() {
            @Override
            public void onComplete() {
                // Pick-up starts at the airport (areaId, addressLatLng) and ends at the user's
                // current location in the host's area; drop-off reverses both ends. Names,
                // airdromeId and the time text are sent the same way in both modes.
                HashMap<String, String> params = new HashMap<>();

                //接机
                if (tabType == 0) {
                    params.put("startAreaId", "" + areaId);
                    params.put("startLng", "" + addressLatLng.longitude);
                    params.put("startLat", "" + addressLatLng.latitude);
                    //目的地所在城市id2
                    params.put("endAreaId", "" + ((HomepageActivity) getActivity()).getAreaId());
                    params.put("endLng", "" + currentLng);
                    params.put("endLat", "" + currentLat);
                } else {
                    //送机
                    params.put("startAreaId", "" + ((HomepageActivity) getActivity()).getAreaId());
                    params.put("startLng", "" + currentLng);
                    params.put("startLat", "" + currentLat);
                    params.put("endAreaId", "" + areaId);
                    params.put("endLng", "" + addressLatLng.longitude);
                    params.put("endLat", "" + addressLatLng.latitude);
                }
                params.put("startName", startName);
                params.put("endName", endName);
                params.put("airdromeId", "" + airdromeId);
                params.put("startAppointment", tvChooseTravelTime.getText().toString());
                ApiClient.getInstance(getActivity()).request("https://api.carpool.example/airdromeOrder/add.json", 2, params,
                        OrderIdRESP.class, new ResultCallback<OrderIdRESP>() {
                            @Override
                            public void onSuccess(OrderIdRESP resp) {
                                // On success the waiting screen gets the new order id, the time
                                // text read from the view at this moment, both names and type 1.
                                Intent intent = new Intent(getActivity(), WaitOrderTakingActivity.class);
                                intent.putExtra("orderId", resp.getResultObject().getAirdromeOrderId());
                                intent.putExtra("time", tvChooseTravelTime.getText().toString());
                                intent.putExtra("type", 1);
                                intent.putExtra("startName", startName);
                                intent.putExtra("endName", endName);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // The server's message is shown as it is, and the form stays
                                // filled so the user can publish again.
                                ToastUtils.showShort(getActivity(), errorMsg);
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 机场预计价格
     */
    private void requestPrePrice() {
        //当前定位点
        final double currentLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
        final double currentLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;
        // Without airport coordinates this returns before clearing the price text, so any earlier
        // estimate stays on screen.
        if (addressLatLng == null) {
            return;
        }
        // The price is cleared before the request so a stale value is not shown while waiting.
        tvPrice.setText("");
        HashMap<String, String> params = new HashMap<>();

        // Start is always the user's current location and end the airport, whatever tabType is.
        params.put("airdromeId", "" + airdromeId);
        params.put("startLng", "" + currentLng);
        params.put("startLat", "" + currentLat);
        params.put("endLng", "" + addressLatLng.longitude);
        params.put("endLat", "" + addressLatLng.latitude);
        ApiClient.getInstance(getActivity()).request("https://api.carpool.example/common/airdromeOrder/prePrice.json", 2, params,
                AirdromePrePriceRESP.class, new ResultCallback<AirdromePrePriceRESP>() {
                    @Override
                    public void onSuccess(AirdromePrePriceRESP resp) {
                        // A non-null estimate shows the panel. A couponPrice above zero selects
                        // the discount layout (tvPrice hidden, coupon row shown); null or 0
                        // selects the plain layout. Both branches write the pay price into
                        // tvPrice2 and tvPrice, so publishOrder's message has a price either way.
                        AirdromePrePriceBean prePriceBean = resp.getResultObject().getPrePrice();
                        if (prePriceBean != null) {
                            rlPrePrice.setVisibility(View.VISIBLE);
                            Integer couponPrice = prePriceBean.getCouponPrice();
                            if (couponPrice != null && couponPrice > 0) {
                                //有优惠券优惠
                                tvCouponPrice.setText("" + ConvertUtils.formatGoldWithout0(couponPrice) + "");
                                tvPrice2.setText(ConvertUtils.formatGoldWithout0(prePriceBean.getPayPrice()) + "");
                                tvPrice.setText(ConvertUtils.formatGoldWithout0(prePriceBean.getPayPrice()) + "");
                                tvPrice.setVisibility(View.GONE);
                                llCouponPrice.setVisibility(View.VISIBLE);
                            } else {
                                //没有优惠
                                tvPrice2.setText(ConvertUtils.formatGoldWithout0(prePriceBean.getPayPrice()) + "");
                                tvPrice.setText(ConvertUtils.formatGoldWithout0(prePriceBean.getPayPrice()) + "");
                                tvPrice.setVisibility(View.VISIBLE);
                                llCouponPrice.setVisibility(View.GONE);
                            }
                        } else {
                            // A null estimate clears the price text but leaves the panel's
                            // visibility as it was.
                            tvPrice.setText("");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showShort(getActivity(), errorMsg);
                        // Any failure hides the whole estimate panel after showing the error.
                        rlPrePrice.setVisibility(View.GONE);
                    }
                });
    }

    //请求码
    private static final int REQUEST_AIRDROME_LIST = 1;
    /**
     * These request codes tell apart the screens started for a result. onActivityResult also
     * matches a literal 3 for a travel-time result, so the codes must stay distinct from 3 and
     * from each other.
     */
    private static final int REQUEST_RIDE_CONTACTS = 4;
    private static final int REQUEST_SEARCH_CITY = 5;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored before any branch, so no field changes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_AIRDROME_LIST && resultCode == Activity.RESULT_OK) {
            String airdromeName = data.getStringExtra("airdromeName");
            //机场id
            airdromeId = data.getIntExtra("id", -1);
            //区id
            areaId = data.getIntExtra("areaId", -1);
            LatLngEntity latLngEntity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
            // Coordinates decide the outcome. With them, the airport name goes into the end field
            // for drop-off or the start field for pick-up, the estimate is requested and the
            // section opens if both sides are filled. Without them, the airport side and
            // addressLatLng are cleared and a toast shown, so publishing is blocked until a new
            // choice.
            if (latLngEntity != null) {
                // Set before requestPrePrice runs, because that method returns early while this
                // field is null.
                addressLatLng = new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                //设置机场名称
                if (tabType == 1) {
                    tvEndName.setText(airdromeName);
                } else {
                    tvStartName.setText(airdromeName);
                }
                //请求预估价格
                requestPrePrice();
                //展开窗口
                expandIfReady();
            } else {
                addressLatLng = null;
                if (tabType == 1) {
                    tvEndName.setText("");
                } else {
                    tvStartName.setText("");
                }
                ToastUtils.showShort(getActivity(), "");
            }

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            //选择出行时间
            String day = data.getStringExtra("day");
            String times = data.getStringExtra("time");
            // Day and time are joined with one space, the same format the picker writes.
            tvChooseTravelTime.setText(day + " " + times);
        } else if (requestCode == REQUEST_RIDE_CONTACTS && resultCode == Activity.RESULT_OK) {
            //选择联系人
            String tel = data.getStringExtra("");
            tvContacts.setText(tel);
        } else if (requestCode == REQUEST_SEARCH_CITY && resultCode == Activity.RESULT_OK) {
            //选择地址
            String addressName = data.getStringExtra("addressName");
            LatLngEntity latLngEntity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
            if (latLngEntity != null) {
                // The chosen point goes to the host through updateLocation and is not stored here;
                // this fragment reads the user's location back only through getCurrentLatLng.
                LatLng latLng = new LatLng(latLngEntity.getLatitude(), latLngEntity.getLongitude());
                ((HomepageActivity) getActivity()).updateLocation(latLng, addressName);
                // The address goes to the side that is not the airport: the end field in pick-up
                // mode, the start field in drop-off mode.
                if (tabType == 0) {
                    //接机
                    tvEndName.setText(addressName);
                } else {
                    //送机
                    tvStartName.setText(addressName);
                }
            } else {
                ToastUtils.showShort(getActivity(), "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final String address = ((HomepageActivity) getActivity()).getAddress();
        // A null or empty host address leaves both fields as they are.
        if (address != null && !"".equals(address)) {
            // In pick-up mode the user's address belongs in the end field, so a host address that
            // differs from it overwrites it.
            if (tabType == 0) {
                //接机，默认填入目的地
                if (!address.equals(tvEndName.getText().toString())) {
                    tvEndName.setText(address);
                }
            } else {
                //送机，默认填入出发点
                if (!address.equals(tvEndName.getText().toString())) {
                    tvStartName.setText(address);
                }
            }
        }
        //常用联系人，未填写时，默认当前用户的手机号码
        if ("".equals(tvContacts.getText().toString())) {
            UserTB userTB = GreenDaoDBUtil.queryUser();
            if (userTB != null) {
                tvContacts.setText(userTB.getTel());
            }
        }

        //注册一个广播监听地图定位的事件
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.map.address.change.broadcast");
        // Registered on every resume and unregistered in onPause, so address broadcasts arrive
        // only while the fragment is in the foreground and registrations do not pile up.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressChangeReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (addressChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressChangeReceiver);
        }
    }


    private BroadcastReceiver addressChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An address change resets the form: the user's side takes the new address, the
            // airport side is cleared, and the estimate panel is hidden because its inputs no
            // longer match.
            if (action.equals("cn.evvomex.passenger.map.address.change.broadcast")) {
                String address = intent.getStringExtra("address");
                setCurrentAddress(address);
                expandIfReady();
                rlPrePrice.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置当前定位点
     */
    private void setCurrentAddress(final String currentAddress) {
        // Clearing the airport side means an airport has to be chosen again before both fields are
        // filled.
        if (tabType == 0) {
            //接机
            tvStartName.setText("");
            tvEndName.setText(currentAddress);
        } else {
            //送机
            tvStartName.setText(currentAddress);
            tvEndName.setText("");
        }
    }

    /**
     * 展示选择时间dialog
     */
    private void showTimePicker(final ArrayList<ChooseDay> days, final ArrayList<ArrayList<String>> options) {
        // Null or empty lists return without a picker. The two lists run in parallel:
        // options.get(i) holds the times for days.get(i).
        if (days == null || days.size() <= 0 || options == null || options.size() <= 0) {
            return;
        }
        timePicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int days_index, int options1, int option2, View v) {
                //返回的分别是三个级别的选中位置
                String day = days.get(days_index).getDay();
                String times = options.get(days_index).get(options1);
                tvChooseTravelTime.setText(day + " " + times);
            }
        }).build();
        timePicker.setPicker(days, options);
        timePicker.show();
    }

    /**
     * 获取出行时间
     */
    private void loadTravelTimes() {
        // The loading dialog is dismissed in both the success and the failure path.
        showLoading("");
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://api.carpool.example/common/airdrome/getAvailableTime.json", 2, params,
                AppointmentAirportRESP.class, new ResultCallback<AppointmentAirportRESP>() {
                    @Override
                    public void onSuccess(AppointmentAirportRESP resp) {
                        // Days and their time lists are built side by side so the same index
                        // refers to the same day.
                        ArrayList<ChooseDay> chooseDays = new ArrayList<ChooseDay>();
                        ArrayList<ArrayList<String>> chooseDaysTimes = new ArrayList<ArrayList<String>>();
                        List<AppointmentTimesBean> appointmentTimesBeans = resp.getResultObject().getTimes();
                        if (appointmentTimesBeans != null && appointmentTimesBeans.size() > 0) {
                            for (AppointmentTimesBean bean : appointmentTimesBeans) {
                                ChooseDay chooseDay = new ChooseDay();
                                chooseDay.setDay(bean.getDay());
                                chooseDay.setText(bean.getText());

                                List<String> timesList = bean.getChildren();
                                // A day without times is dropped together with its time list,
                                // keeping both lists the same length. For example, three days
                                // where the second has no times give two entries, at indexes 0 and
                                // 1.
                                if (timesList != null && timesList.size() > 0) {
                                    // Copied into an ArrayList because showTimePicker takes an
                                    // ArrayList of ArrayLists.
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    for (int i = 0; i < timesList.size(); i++) {
                                        arrayList.add(timesList.get(i));
                                    }
                                    chooseDays.add(chooseDay);
                                    chooseDaysTimes.add(arrayList);
                                }
                            }
                            //展示选择出行时间dialog
                            showTimePicker(chooseDays, chooseDaysTimes);
                        }
                        // With no days in the response only the loading dialog is dismissed, and
                        // no picker or message appears.
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideLoading();
                        ToastUtils.showShort(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * Any existing dialog is dismissed first so only one is referenced. An exception while
     * creating or showing the dialog is printed and does not propagate.
     */
    protected void showLoading(String tip) {
        try {
            hideLoading();
            loadingDialog = new LoadingDialog(getActivity(), tip);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is cleared only when the dialog was showing; a dialog that is not showing stays
     * referenced until the next showLoading replaces it.
     */
    protected void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Lets the passenger pick a carpool start and destination, then hands a validated trip to the
 * confirmation screen. The start name can come from three places: the host's current address, the
 * address search result (request code 5), or a local address-change broadcast. The destination
 * comes from the chooser result (request code 1). Once a destination point is known, requestLineId
 * asks the server for the route's line id using the host's current coordinates, and publishPinche
 * refuses to continue while lineId is 0. The host activity must be HomepageActivity, because many
 * methods cast getActivity() to it.
 */
package cn.evvomex.passenger.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.DestinationChooseActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.PinchePublishAffirmActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.bean.PinchePublishEntity;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.LineIdRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

public class PinCheFragment extends Fragment {

    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    private String startCityName;
    private String startAddress;
    private String startPoi;
    private String endCityName;
    private String endAddress;
    private String endPoi;
    private LatLng startLatLng;
    /**
     * 0 means no line is known. It is reset to 0 by a failed request and by an address-change
     * broadcast, and it stays 0 until a request succeeds; publishPinche stops on it.
     */
    private int lineId = 0;
    /**
     * The destination point from the chooser; requestLineId does nothing while it is null.
     */
    private LatLng endLatLng;
    private BroadcastReceiver addressChangeReceiver;


    /*********
     * system override
     ****************************************/

    public PinCheFragment() {
        startLatLng = null;
        endLatLng = null;
        //监听当前地址改变广播
        addressChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context,Intent intent){
                // Updates the start name from the broadcast, drops the search-picked start details
                // that no longer apply, and invalidates the line id. A new line id is fetched only
                // when both names are filled, and it is fetched without publishing.
                if(intent.getAction().equals("cn.evvomex.passenger.map.address.change.broadcast")){
                    String newAddress = intent.getStringExtra("address");
                    tvStartName.setText(newAddress);
                    resetCityInfo();
                    lineId = 0;
                    if(!"".equals(tvEndName.getText().toString()) && !"".equals(tvStartName.getText().toString())){
                        requestLineId(false);
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pinche, container, false);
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
        ButterKnife.unbind(this);
    }

    /**
     * iv_switch is bound here but falls into the default case, so tapping it does nothing.
     */
    @OnClick({R.id.tv_start_name, R.id.iv_switch, R.id.tv_end_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_name:
                openStartAddressSearch();
                break;
            case R.id.tv_end_name:
                chooseDestination(false);
                break;
            default:
                break;
        }
    }


    /**
     * 根据已选择的起 终点获取线路ID编号
     */
    private void requestLineId(final boolean openPincheRight) {
        // The start point sent is the host's current location rather than startLatLng, so the line
        // follows whatever the host last recorded.
        if (endLatLng != null) {
            double startLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
            double startLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;
            HashMap map = new HashMap();
            map.put("startLng", "" + startLng);
            map.put("endLng", "" + this.endLatLng.longitude);
            map.put("startLat", "" + startLat);
            map.put("endLat", "" + this.endLatLng.latitude);
            // Coordinates are sent as strings built by concatenation with an empty string.
            ApiClient.getInstance(getActivity()).request("https://p.carpool.example/common/getLineId.json",
                    2, map, LineIdRESP.class, new ResultCallback<LineIdRESP>() {
                        @Override
                        public void onSuccess(LineIdRESP response) {
                            // Skips the result once the fragment is detached, because publishing
                            // needs the host activity.
                            if (getActivity() == null) return;
                            lineId = response.getResultObject().getLineId();
                            // Only a request made right after a destination was picked continues
                            // straight to publishing.
                            if (openPincheRight) {
                                publishPinche();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            // Resets the id so that a line from an earlier route is not used for
                            // this one.
                            lineId = 0;
                            ToastUtils.showShort(getActivity(), errorMsg);
                        }
                    });
        }
    }

    private void publishPinche() {
        // Checks run in this order: login, start, destination, line. The first one that fails
        // shows its prompt and stops.
        if (!((HomepageActivity) getActivity()).isLogged) {
            ((HomepageActivity) getActivity()).showLoginPrompt();
            return;
        }
        String startName = tvStartName.getText().toString();
        String endName = tvEndName.getText().toString();
        double startLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
        double startLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;

        // A latitude or longitude of exactly 0 is treated as having no location.
        if (startLat == 0 || startLng == 0 || "".equals(startName)) {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.input_start_name));
            return;
        }
        if (endLatLng == null || endLatLng.latitude == 0 || endLatLng.longitude == 0 ||
                "".equals(endName)) {
            ToastUtils.showShort(getActivity(),
                    getResources().getString(R.string.input_end_name));
            return;
        }
        if (lineId == 0) {
            ToastUtils.showShort(getActivity(),
                    getResources().getString(R.string.line_not_open));
            return;
        }

        PinchePublishEntity pinchePublishEntity = new PinchePublishEntity();
        pinchePublishEntity.setStartName(startName);
        pinchePublishEntity.setStartLng(startLng);
        pinchePublishEntity.setStartLat(startLat);
        pinchePublishEntity.setEndName(endName);
        pinchePublishEntity.setEndLng(endLatLng.longitude);
        pinchePublishEntity.setEndLat(endLatLng.latitude);
        pinchePublishEntity.setLineId(lineId);
        // These details may be empty strings after an address-change broadcast, or null if no
        // search result has been received yet.
        pinchePublishEntity.setSaveDbStartAddress(startAddress);
        pinchePublishEntity.setSaveDbStartCityName(startCityName);
        pinchePublishEntity.setSaveDbStartPoi(startPoi);
        pinchePublishEntity.setSaveDbEndAddress(endAddress);
        pinchePublishEntity.setSaveDbEndCityName(endCityName);
        pinchePublishEntity.setSaveDbEndPoi(endPoi);

        Intent intent = new Intent(getActivity(), PinchePublishAffirmActivity.class);
        intent.putExtra("pinchePublish", pinchePublishEntity);
        startActivity(intent);
        // Clearing the destination text makes the next chooseDestination(true) open the chooser
        // again; endLatLng and lineId are left unchanged.
        tvEndName.setText("");

    }

    /**
     * With openPincheRight false, the chooser always opens. With true, a trip whose start and end
     * names are both filled is published directly.
     */
    public void chooseDestination(boolean openPincheRight) {
        String startName = tvStartName.getText().toString();
        if (!openPincheRight) {
            openDestinationChooser(startName);
        } else {
            if (!"".equals(startName) && !"".equals(tvEndName.getText().toString())) {
                publishPinche();
            } else {
                openDestinationChooser(startName);
            }
        }
    }

    private void openDestinationChooser(String startName) {
        // A destination can be picked only once a start name exists. The chooser receives the
        // host's current point and area id, and its result comes back as request code 1.
        if (!"".equals(startName)) {
            Intent startIntent = new Intent(getActivity(), DestinationChooseActivity.class);
            LatLngEntity latlng = new LatLngEntity();
            latlng.setLatitude(((HomepageActivity) getActivity()).getCurrentLatLng().latitude);
            latlng.setLongitude(((HomepageActivity) getActivity()).getCurrentLatLng().longitude);
            startIntent.putExtra("latlng", latlng);
            startIntent.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
            startActivityForResult(startIntent, 1);
        } else {
            ToastUtils.showLong(getActivity(), getResources().getString(R.string.input_start_name));
        }

    }

    private void openStartAddressSearch() {
        String city = ((HomepageActivity) getActivity()).getCity();
        // A null or empty city means the location is not known yet, so the search is not opened
        // and a locating message is shown instead.
        if (city != null && !"".equals(city)) {
            Intent intent = new Intent(getActivity(), SearchAddressActivity.class);
            intent.putExtra("functionType", 1);
            intent.putExtra("cityName", city);
            intent.putExtra("addressType", 0);
            intent.putExtra("ORDER_TYPE", "PINCHE");
            intent.putExtra("isShowRecommendAddr", true);
            intent.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
            startActivityForResult(intent, 5);
        } else {
            ToastUtils.showShort(getActivity(), "正在定位中...");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, as are request codes other than 1 and 5 and results
        // that are not OK.
        if (data != null) {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                LatLngEntity entity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
                if (entity != null) {
                    endCityName = data.getStringExtra("mCityName");
                    endAddress = data.getStringExtra("address");
                    endPoi = data.getStringExtra("poi");
                    String name = data.getStringExtra("addressName");
                    endLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                    tvEndName.setText(name);
                    // Passing true chains the line lookup into publishPinche once the server
                    // answers.
                    requestLineId(true);
                } else {
                    ToastUtils.showShort(getActivity(),
                            "地址获取失败,请重新获取地址");
                }
            } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                LatLngEntity entity = (LatLngEntity) data.getSerializableExtra("latLngEntity");
                if (entity != null) {
                    String name = data.getStringExtra("addressName");
                    startCityName = data.getStringExtra("mCityName");
                    startAddress = data.getStringExtra("address");
                    startPoi = data.getStringExtra("poi");
                    startLatLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                    String cName = data.getStringExtra("mCityName");
                    ((HomepageActivity) getActivity()).updateLocation(startLatLng, name);
                    // The host's location and name have just been moved to the searched start. A
                    // non-empty city name from the search then updates the host's city directly,
                    // while an empty one is recovered by reverse geocoding the chosen point.
                    if(!"".equals(cName)){
                        ((HomepageActivity) getActivity()).setCity(cName);
                    }else{
                        ((HomepageActivity) getActivity()).reverseGeocode(startLatLng, false);
                    }
                    tvStartName.setText(name);
                    // Refreshes the line for the new start without publishing.
                    requestLineId(false);
                } else {
                    // A result without coordinates clears the start name, which blocks both
                    // publishing and opening the destination chooser.
                    tvStartName.setText("");
                    ToastUtils.showShort(getActivity(), "地址错误");
                }
            }
        }
    }

    private void resetCityInfo() {
        // Clears only the start details, storing empty strings rather than null; the destination
        // details stay as they are.
        startCityName = "";
        startAddress = "";
        startPoi = "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        String startLocation = ((HomepageActivity) getActivity()).getAddress();
        String currentStartName = tvStartName.getText().toString();

        // The host's address replaces the shown start only when it is non-empty and different, so
        // a name the user already sees is not reset.
        if (startLocation != null && !"".equals(startLocation) && !currentStartName.equals(startLocation)) {
            tvStartName.setText(startLocation);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.map.address.change.broadcast");
        // Registered on resume and removed in onPause, so address broadcasts are handled only
        // while the fragment is resumed and its views exist.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressChangeReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (addressChangeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressChangeReceiver);
        }
    }
}

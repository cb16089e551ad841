/*
 * Lets a passenger pick a start and an end address, looks up the route line that joins them, and
 * passes everything to a confirmation screen as a publish request. Address picks come back through
 * onActivityResult (request 5 for the start, 1 for the end) or through a local broadcast while the
 * fragment is resumed. Each pick updates the shared fields and calls requestLineId, whose server
 * reply sets lineId. publish reads those fields plus the host activity's current position and goes
 * on only when all of them are filled and lineId is non-zero. Every method casts getActivity() to
 * HomepageActivity, so the fragment must be hosted there.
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
import cn.evvomex.passenger.activity.KuaiDiPublishAffirmActivity;
import cn.evvomex.passenger.activity.SearchAddressActivity;
import cn.evvomex.passenger.bean.KuaiDiPublishEntity;
import cn.evvomex.passenger.bean.LatLngEntity;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.LineIdRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

public class KuaiDiFragment extends Fragment {

    /**
     * Both views are injected in onCreateView and set to null in onDestroyView, so they must not
     * be used outside that window.
     */
    @Bind(R.id.tv_start_name)
    TextView tvStartName;

    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    /**
     * Place details cached from the address pickers and copied into the published entity as its
     * saveDb values; the map broadcast resets the three start fields to empty strings.
     */
    private String startCityName;
    private String endCityName;
    private String startAddress;
    private String startPoi;
    private String endAddress;
    private String endPoi;
    /**
     * 0 means no known route line; publish refuses while it is 0, and a failed lookup or a start
     * change from the broadcast resets it.
     */
    private int lineId = 0;
    /**
     * endLatLng is what requestLineId and publish use for the end; startLatLng only feeds the
     * host's updateLocation and reverseGeocode, because the start side of a request comes from
     * getCurrentLatLng.
     */
    private LatLng startLatLng = null;
    private LatLng endLatLng = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_kuaidi, container, false);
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

    //根据选择的起点和终点地址，查询线路
    private void requestLineId(final boolean isPublish) {
        // Without a chosen end there is nothing to query, so the call is skipped and lineId keeps
        // its old value.
        if (endLatLng != null) {
            double startLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
            double startLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;
            HashMap map = new HashMap<>();
            // Coordinates are sent as decimal strings built by concatenation, e.g. a longitude of
            // 116.4 becomes "116.4".
            map.put("startLng", startLng + "");
            map.put("endLng", endLatLng.longitude + "");
            map.put("startLat", startLat + "");
            map.put("endLat", endLatLng.latitude + "");
            ApiClient.getInstance(getActivity())
                    .request("https://p.carpool.example/common/getLineId.json", 2, map, LineIdRESP.class,
                            new ResultCallback<LineIdRESP>() {
                                @Override
                                public void onSuccess(LineIdRESP response) {
                                    // The reply can arrive after the fragment has left its
                                    // activity; returning here keeps publish from running without
                                    // a host.
                                    if (getActivity() == null) return;
                                    lineId = response.getResultObject().getLineId();
                                    // Only the destination-picked path passes true, so choosing an
                                    // end goes straight on to publishing once the line is known.
                                    if (isPublish) {
                                        publish();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Zeroing makes a later publish show line_not_open instead of
                                    // reusing an older line.
                                    lineId = 0;
                                    ToastUtils.showShort(getActivity(), msg);
                                }
                            });
        }
    }

    /**
     * 点击发布快递
     */
    private void publish() {
        // When the user is not logged in, the host shows its login prompt and nothing else
        // happens.
        if (!((HomepageActivity) getActivity()).isLogged) {
            ((HomepageActivity) getActivity()).showLoginPrompt();
            return;
        }
        String startName = tvStartName.getText().toString(); // 获取起点名称
        String endName = tvEndName.getText().toString(); // 获取终点名称
        double startLat = ((HomepageActivity) getActivity()).getCurrentLatLng().latitude;
        double startLng = ((HomepageActivity) getActivity()).getCurrentLatLng().longitude;
        // A zero latitude or longitude counts as unknown; e.g. a start of (0, 116.4) fails here
        // and the user is asked for a start name.
        if (startLat != 0 && startLng != 0 && !"".equals(startName)) {
            if (endLatLng == null || endLatLng.latitude == 0 || endLatLng.longitude == 0 || "".equals(endName)) {
                ToastUtils.showShort(getActivity(), getResources().getString(R.string.input_end_name));
            } else {
                // Both ends are valid but no line is known, because the lookup has not answered
                // yet, failed, or was reset by a start change.
                if (lineId == 0) {
                    ToastUtils.showShort(getActivity(), getResources().getString(R.string.line_not_open));
                } else {
                    KuaiDiPublishEntity kuaiDiPublishEntity = new KuaiDiPublishEntity();
                    kuaiDiPublishEntity.setStartName(startName);
                    kuaiDiPublishEntity.setStartLng(startLng);
                    kuaiDiPublishEntity.setStartLat(startLat);
                    kuaiDiPublishEntity.setEndName(endName);

                    kuaiDiPublishEntity.setEndLng(endLatLng.longitude);
                    kuaiDiPublishEntity.setEndLat(endLatLng.latitude);
                    kuaiDiPublishEntity.setLineId(lineId);

                    kuaiDiPublishEntity.setSaveDbStartAddress(startAddress);
                    kuaiDiPublishEntity.setSaveDbStartCityName(startCityName);
                    kuaiDiPublishEntity.setSaveDbStartPoi(startPoi);
                    kuaiDiPublishEntity.setSaveDbEndAddress(endAddress);
                    kuaiDiPublishEntity.setSaveDbEndCityName(endCityName);
                    kuaiDiPublishEntity.setSaveDbEndPoi(endPoi);

                    Intent intent = new Intent(getActivity(), KuaiDiPublishAffirmActivity.class);
                    // The whole entity goes to the confirmation screen as one extra, so
                    // KuaiDiPublishEntity has to be Serializable or Parcelable for this putExtra
                    // to compile.
                    intent.putExtra("kuaiDiPublish", kuaiDiPublishEntity);
                    startActivity(intent);
                    // Only the end text is cleared; endLatLng and lineId stay, but the empty name
                    // makes the next confirmOrChooseDestination(true) open the chooser again.
                    tvEndName.setText("");
                }
            }
        } else {
            ToastUtils.showShort(getActivity(), getResources().getString(R.string.input_start_name));
        }
    }

    @OnClick({R.id.tv_start_name, R.id.iv_switch, R.id.tv_end_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_name:
                openStartAddressSearch();
                break;
            case R.id.tv_end_name:
                // Tapping the end name always opens the chooser and never publishes.
                confirmOrChooseDestination(false);
                break;
        }
    }

    /*
    	发布快递，或选择目的地
    	confirm 布尔型  true 判断有终点直接发单  false为进入选择终点页面
     */
    public void confirmOrChooseDestination(boolean confirm) {
        String startName = tvStartName.getText().toString();
        // With confirm true and both names shown it publishes directly. If either name is empty,
        // or confirm is false, it opens the destination chooser, which itself refuses while the
        // start name is empty.
        if (confirm) {
            if ("".equals(startName) || "".equals(tvEndName.getText().toString())) {
                openDestinationChooser(startName);
            } else {
                publish();
            }
        } else {
            openDestinationChooser(startName);
        }
    }

    //打开选择终点地图页面
    private void openDestinationChooser(String startName) {
        // A start address is needed first; the chooser is seeded with the host's current position
        // and area id.
        if (!"".equals(startName)) {
            Intent intent = new Intent(getActivity(), DestinationChooseActivity.class);
            LatLngEntity llEntity = new LatLngEntity();
            llEntity.setLatitude(((HomepageActivity) getActivity()).getCurrentLatLng().latitude);
            llEntity.setLongitude(((HomepageActivity) getActivity()).getCurrentLatLng().longitude);
            intent.putExtra("latlng", llEntity);
            intent.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
            // Request code 1 is matched in onActivityResult to read the chosen end.
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showLong(getActivity(), getResources().getString(R.string.input_start_name));
        }
    }

    //判断locationCity是否为空，然后再跳到搜索地址页面
    private void openStartAddressSearch() {
        String locationCity = ((HomepageActivity) getActivity()).getCity();
        // A null or empty city means location has not resolved yet, so the user sees a locating
        // toast instead of the search page.
        if (locationCity == null || "".equals(locationCity)) {
            ToastUtils.showShort(getActivity(), "正在定位中...");
        } else {
            Intent addressIntent = new Intent(getActivity(), SearchAddressActivity.class);
            addressIntent.putExtra("functionType", 1);
            addressIntent.putExtra("cityName", locationCity);
            addressIntent.putExtra("addressType", 0);
            addressIntent.putExtra("ORDER_TYPE", "PINCHE");
            addressIntent.putExtra("isShowRecommendAddr", true);
            addressIntent.putExtra("startCityId", ((HomepageActivity) getActivity()).getAreaId());
            // Request code 5 marks the result as the start address in onActivityResult.
            startActivityForResult(addressIntent, 5);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data, or a result other than RESULT_OK, leaves every field
        // unchanged.
        if (data != null) {
            if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
                LatLngEntity latLng = (LatLngEntity) data.getSerializableExtra("latLngEntity");
                if (latLng != null) {
                    endCityName = data.getStringExtra("mCityName");
                    endAddress = data.getStringExtra("address");
                    endPoi = data.getStringExtra("poi");
                    String addressName = data.getStringExtra("addressName");
                    // endLatLng must be set before requestLineId(true), since the lookup is
                    // skipped while it is null.
                    endLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
                    tvEndName.setText(addressName);
                    requestLineId(true);
                } else {
                    ToastUtils.showShort(getActivity(), "地址获取失败,请重新获取地址");
                }

            } else if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)) {
                LatLngEntity latLng = (LatLngEntity) data.getSerializableExtra("latLngEntity");
                if (latLng != null) {
                    String addressName = data.getStringExtra("addressName");

                    startCityName = data.getStringExtra("mCityName");
                    startAddress = data.getStringExtra("address");
                    startPoi = data.getStringExtra("poi");
                    startLatLng = new LatLng(latLng.getLatitude(), latLng.getLongitude());
                    String mCityName = data.getStringExtra("mCityName");
                    ((HomepageActivity) getActivity()).updateLocation(startLatLng, addressName);
                    // A non-empty city name from the picker is used directly, and an empty one
                    // makes the host reverse-geocode the start point; a null name is not equal to
                    // "" and so also goes to setCity.
                    if (!"".equals(mCityName)) {
                        ((HomepageActivity) getActivity()).setCity(mCityName);
                    } else {
                        ((HomepageActivity) getActivity()).reverseGeocode(startLatLng, false);
                    }
                    tvStartName.setText(addressName);
                    // false means a new start only refreshes lineId and never publishes by itself.
                    requestLineId(false);
                } else {
                    // Without coordinates the start name is blanked, so publish's start check
                    // fails until a valid start is picked.
                    tvStartName.setText("");
                    ToastUtils.showShort(getActivity(), "地址错误");
                }
            }
        }
    }

    /**
     * 清空起点地址信息
     */
    private void clearAddressCache() {
        // The fields are set to empty strings, not null, and the end details are kept.
        startCityName = "";
        startAddress = "";
        startPoi = "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The host's address replaces the shown start name only when it is non-empty and
        // different; a null or empty address leaves the text as it is.
        String start = ((HomepageActivity) getActivity()).getAddress();
        String startAddress = tvStartName.getText().toString();
        if (start != null
                && !"".equals(start)
                && !startAddress.equals(start)) {
            tvStartName.setText(start);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.map.address.change.broadcast");
        // Registered on every resume and removed in onPause, so address changes are received only
        // while the fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addressChangeReceiver, filter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private BroadcastReceiver addressChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("cn.evvomex.passenger.map.address.change.broadcast")) {
                String address = intent.getStringExtra("address");
                tvStartName.setText(address);

                // A start taken from the map makes the cached picker details and the old line
                // stale, so both are reset before a fresh lookup.
                clearAddressCache();
                lineId = 0;
                // The lookup runs only when both names are shown, and with false, so a map move
                // never publishes.
                if (!"".equals(tvEndName.getText().toString()) && !"".equals(tvStartName.getText().toString())) {
                    requestLineId(false);
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (addressChangeReceiver != null) {
            // Pairs with the registration in onResume so the receiver is not registered twice when
            // the fragment resumes again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addressChangeReceiver);
        }
    }
}

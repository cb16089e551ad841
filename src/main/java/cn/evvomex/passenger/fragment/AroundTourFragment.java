/*
 * Shows a paged, pull-to-refresh list of around-tour items for the area the user is currently in.
 * A load runs as a chain: requestLocation gets a fix, fetchAreaId turns the coordinates into an
 * area id, and loadTravels asks for one page of pageSize rows. The chain shares state in fields:
 * pageNo is the next page, areaId is the cached area, and lastResultCount decides whether pull-up
 * stays enabled. loadIfNeeded starts the first load. A pull-down restarts the chain from page 1,
 * while a pull-up skips straight to loadTravels once an area id is known. The floating button and
 * the "my tours" text lead to other screens only for a logged-in user.
 */
package cn.evvomex.passenger.fragment;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.AroundTourCodeActivity;
import cn.evvomex.passenger.activity.AroundTourDetailActivity;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.LoginActivity;
import cn.evvomex.passenger.activity.MyAroundTourListActivity;
import cn.evvomex.passenger.adapter.AroundTourAdapter;
import cn.evvomex.passenger.bean.AroundTourBean;
import cn.evvomex.passenger.bean.HotAroundTourPageBean;
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CityIdRESP;
import cn.evvomex.passenger.net.response.HotAroundTourRESP;
import cn.evvomex.passenger.weiget.LoadingDialog;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class AroundTourFragment extends Fragment {
    @Bind(R.id.fl_around_tour)
    FrameLayout fl_around_tour;
    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrLv;
    @Bind(R.id.tv_my_around_tour)
    TextView tvMyAroundTour;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    private AroundTourAdapter adapter;
    /**
     * Next page to request, counted from 1; it is raised only after a non-empty page arrives, and
     * reset to 1 by pull-down and by the first load.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Size of the last non-empty page; when it equals pageSize, more pages may exist.
     */
    private int lastResultCount;
    private LoadingDialog loadingDialog;
    /**
     * Set on the first loadIfNeeded call so that later calls do not reload.
     */
    private boolean loaded = false;
    /**
     * Stays null until the first area lookup succeeds; after that, pull-up reuses it instead of
     * locating again.
     */
    private String areaId = null;


    public AroundTourFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_around_tour, container, false);
        ButterKnife.bind(this, rootView);
        // The frame height comes from the stored "contentHeight" preference, with -1 marking it
        // absent; in that case 800 pixels is used.
        int height = SPUtils.getInt(getActivity(), "contentHeight", -1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fl_around_tour.getLayoutParams();
        if (height != -1) {
            params.height = height;
        } else {
            params.height = 800;
        }
        fl_around_tour.setLayoutParams(params);
        adapter = new AroundTourAdapter(getActivity(), 1);
        ptrLv.setAdapter(adapter);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                tvNoData.setVisibility(View.GONE);
                // The adapter is not cleared here: old rows stay visible until page 1 arrives and
                // either replaces them or showNoData empties the list.
                pageNo = 1;
                requestLocation();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without an area id, loadTravels cannot ask for the right area, so the whole
                // location chain runs again instead.
                if ("".equals(areaId) || areaId == null) {
                    requestLocation();
                } else {
                    loadTravels();
                }
            }
        });
        ptrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reports positions shifted by one because of its header row, so position
                // 1 maps to adapter item 0.
                AroundTourBean item = adapter.getItem(position - 1);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), AroundTourDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.update.shunfengche.broadcast");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderStatusReceiver, filter);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user without a login gets a short notice and the login screen instead of the
                // code screen.
                if (isLoggedIn()) {
                    startActivity(new Intent(getActivity(), AroundTourCodeActivity.class));
                } else {
                    ToastUtils.showShort(getActivity(), "请登录");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        return rootView;
    }

    public boolean isLoggedIn() {
        // Logged in here means that a user record is stored in the local database.
        return GreenDaoDBUtil.queryUser() != null;
    }

    public void loadIfNeeded() {
        if (!loaded) {
            loaded = true;
            pageNo = 1;
            requestLocation();
        }
    }

    private void requestLocation() {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String s, double lat, double lng, String address, BDLocation bdLocation) {
                // A fix counts as valid only when both coordinates are non-zero; for example, lat
                // 0 with lng 116.4 is treated as a failure.
                if (lat != 0 && lng != 0) {
                    LatLng latLng1 = new LatLng(lat, lng);
                    fetchAreaId(latLng1);
                } else {
                    // The callback can arrive after onDestroyView has cleared the bound views, so
                    // it returns early when the list is gone.
                    if (ptrLv == null) return;
                    ToastUtils.showShort(getActivity(), "获取当前位置失败请下拉刷新重试下下");
                    ptrLv.onRefreshComplete();
                    // After a failure, only pull-down stays enabled, so the user retries the whole
                    // chain from the top.
                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        }, true);
    }

    private void fetchAreaId(LatLng latLng1) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lat", "" + latLng1.latitude);
        paramsMap.put("lng", "" + latLng1.longitude);
        ApiClient.getInstance(getActivity()).request("https://p.carpool.example/common/getAreaIdByPoint.json", 2,
                paramsMap, CityIdRESP.class, new ResultCallback<CityIdRESP>() {
                    @Override
                    public void onSuccess(CityIdRESP result) {
                        // The area id is cached before loading so that later pull-ups can go to
                        // loadTravels directly.
                        areaId = result.getResultObject().getAreaId();
                        loadTravels();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (ptrLv == null) return;
                        ToastUtils.showShort(getActivity(), msg);
                        ToastUtils.showShort(getActivity(), "获取当前位置失败请下拉刷新重试下下");
                        ptrLv.onRefreshComplete();
                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                });

    }


    private void loadTravels() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // areaId is sent under the cityId parameter; all values are sent as strings.
        paramsMap.put("cityId", "" + areaId);
        paramsMap.put("pageSize", "" + pageSize);
        paramsMap.put("pageNo", "" + pageNo);
        ApiClient.getInstance(getActivity()).request("https://p.carpool.example/common/travel/getTravels.do", 2,
                paramsMap, HotAroundTourRESP.class, new ResultCallback<HotAroundTourRESP>() {
                    @Override
                    public void onSuccess(HotAroundTourRESP result) {
                        if (ptrLv == null) return;
                        ptrLv.setVisibility(View.VISIBLE);
                        HotAroundTourPageBean resultObject = result.getResultObject();
                        if (resultObject != null) {
                            if (pageNo == 1) {
                            }
                            List<AroundTourBean> rows = resultObject.getTravelGroups().getResult();
                            if (rows != null && rows.size() > 0) {
                                // Worked example with pageSize 10: page 1 returns 10 rows, so the
                                // old rows are cleared, 10 are added, pageNo becomes 2 and mode
                                // BOTH allows a pull-up. A page 2 with 4 rows makes pageNo 3 and
                                // sets PULL_FROM_START, which ends paging.
                                if (pageNo == 1) {
                                    adapter.clear();
                                }
                                lastResultCount = rows.size();
                                pageNo++;

                                adapter.addAll(rows);

                                if (lastResultCount == pageSize) {
                                    ptrLv.onRefreshComplete();
                                    ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    ptrLv.onRefreshComplete();
                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                                }
                            } else {
                                // An empty page stops pull-up; showNoData only acts when this was
                                // page 1, so rows that are already loaded stay.
                                ptrLv.onRefreshComplete();
                                ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                showNoData();
                            }
                            hideLoading();
                        } else {
                            showNoData();
                        }
                        // The refresh is completed again here so that the indicator also stops
                        // when resultObject is null.
                        ptrLv.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (ptrLv == null) return;
                        ToastUtils.showShort(getActivity(), msg);
                        // On failure, pageNo and the mode are left as they were, so the same page
                        // is asked for on the next pull.
                        ptrLv.onRefreshComplete();
                    }
                });
    }

    private void showNoData() {
        // A later empty page means only the end of the list, so the empty notice and the clearing
        // apply to the first page alone.
        if (pageNo == 1) {
            tvNoData.setVisibility(View.VISIBLE);
            adapter.clear();
            ToastUtils.showShort(getActivity(), "该地区暂时没有拼车游");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is why the network and location callbacks
        // check ptrLv before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * One receiver instance is registered both in onCreateView and in onResume; only the order
     * status action is tested here.
     */
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast")) {

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        // Registered while the fragment is resumed; LocalBroadcastManager.unregisterReceiver in
        // onPause removes every filter held by this receiver, including the one added in
        // onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderStatusReceiver,
                filter);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (orderStatusReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusReceiver);
        }


    }

    protected void showLoading(String message) {
        try {
            // Any dialog that is already showing is dismissed first, so the field refers to at
            // most one open dialog.
            hideLoading();
            loadingDialog = new LoadingDialog(getActivity(), message);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        try {
            // The field is cleared only after a successful dismiss; a dialog that was never shown
            // keeps its reference.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_my_around_tour})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_around_tour:
                // Here the login state comes from the host activity's isLogged flag, so the host
                // must be a HomepageActivity or the cast fails.
                if (!((HomepageActivity) getActivity()).isLogged) {
                    ((HomepageActivity) getActivity()).showLoginPrompt();
                } else {
                    startActivity(new Intent(getActivity(), MyAroundTourListActivity.class));
                }
                break;

        }
    }
}

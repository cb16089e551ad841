/*
 * Shows the ride-sharing home tab for either a passenger or a driver, chosen by a two-tab
 * TabLayout whose position is stored in role. refreshView runs on onResume, on a tab switch or on
 * one of two local broadcasts. It reads the login and feature flags from the hosting
 * HomepageActivity and starts asynchronous ApiClient requests, whose callbacks refill the list
 * adapters, resize the lists and toggle section visibility. The driver branch first asks for the
 * audit status, and only an approved status loads driver data and unlocks the nearby and publish
 * buttons. Callbacks check isViewGone because they may arrive after the view was unbound.
 */
package cn.evvomex.passenger.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.HomepageActivity;
import cn.evvomex.passenger.activity.SFCFilterOrderActivity;
import cn.evvomex.passenger.activity.SFCManageCommonAddressActivity;
import cn.evvomex.passenger.activity.SFCNearbyOrderActivity;
import cn.evvomex.passenger.activity.SFCOrderDetailActivity;
import cn.evvomex.passenger.activity.SFCPublishRouteActivity;
import cn.evvomex.passenger.activity.SFCSubmitDriverInfoActivity;
import cn.evvomex.passenger.adapter.CommonAddressAdapter;
import cn.evvomex.passenger.adapter.ProcessingOrderAdapter;
import cn.evvomex.passenger.adapter.PublishedRouteAdapter;
import cn.evvomex.passenger.adapter.SFCOrderAdapter;
import cn.evvomex.passenger.bean.CommonLineBean;
import cn.evvomex.passenger.bean.SFCJourneyBean;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.AuditStatusRESP;
import cn.evvomex.passenger.net.response.CommonLinesRESP;
import cn.evvomex.passenger.net.response.PublishedRouteDriverRESP;
import cn.evvomex.passenger.net.response.PublishedRouteUserRESP;
import cn.evvomex.passenger.net.response.SfcProcessingOrdersRESP;
import cn.evvomex.passenger.weiget.LoadingDialog;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 顺风车Fragment
 *
 * */
public class ShunFengCheFragment extends Fragment{
    /**
     * Outer container whose height is set once in onCreateView from a stored value.
     */
    @Bind(R.id.fl_shunfengche)
    FrameLayout fl_shunfengche;
    @Bind(R.id.tab) TabLayout tab;
    /** 附近乘客或附近车主文字控件 */
    @Bind(R.id.tv_nearby_order) TextView tvNearbyOrder;
    /** 提示文字控件 */
    @Bind(R.id.tv_prompt) TextView tvPrompt;
    /** 常用路线列表控件*/
    @Bind(R.id.lv_common_address) ListView lvCommonAddress;
    /** 发布路线提示文字控件 */
    @Bind(R.id.tv_publish_route) TextView tvPublishRoute;
    /** 用户发布的路线列表控件*/
    @Bind(R.id.lv_published_route_user) ListView lvPublishedRouteUser;
    /** 车主发布的路线列表控件*/
    @Bind(R.id.lv_published_route_driver) ListView lvPublishedRouteDriver;
    /** 正在进行中的订单列表控件*/
    @Bind(R.id.lv_processing_order) ListView lvProcessingOrder;
    /** 进行中订单提示文字控件 */
    @Bind(R.id.tv_processing_order) TextView tvProcessingOrder;
    /** 常用路线部分布局 */
    @Bind(R.id.rl_common_address) RelativeLayout rlCommonAddress;
    /**
     * Outer scroll container. It is scrolled back to the top after each list refresh, and its
     * becoming null after unbind marks the view as destroyed for isViewGone.
     */
    @Bind(R.id.sv_content) ScrollView svContent;

    /**
     * There is one adapter per list, created in onCreateView and refilled by the show and fetch
     * methods. The item click listeners read rows back through these adapters by position.
     */
    private ProcessingOrderAdapter processingOrderAdapter;
    private SFCOrderAdapter userOrderAdapter;
    private PublishedRouteAdapter driverJourneyAdapter;
    private CommonAddressAdapter commonLineAdapter;

    /**
     * Index of the selected tab: 0 for the 乘客 tab, 1 for the 车主 tab. It is sent as the role extra
     * on most outgoing intents and decides which data refreshView loads.
     */
    private int role = 0;
    /**
     * Set to true only when the latest audit response reports status 2, and reset to false at the
     * start of every audit response. onClick checks it before a driver may open the nearby or
     * publish screens.
     */
    private boolean isDriverApproved = false;

    /**
     * Loading dialog managed by showProgress and dismissProgress. Several callbacks call
     * dismissProgress whether or not a dialog is showing.
     */
    private LoadingDialog progressDialog;
    /**
     * Kept so that showAuditDialog can skip building a second dialog while one is still on screen.
     */
    private Dialog auditDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_shunfengche, container, false);
        ButterKnife.bind(this, view);
        //设置高度
        int contentHeight = SPUtils.getInt(getActivity(), "contentHeight", -1);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_shunfengche.getLayoutParams();
        // -1 is the default returned when no height was stored, so the fallback applies. For
        // example, a stored 1200 gives the container a height of 1200 pixels, while nothing stored
        // gives 800.
        if(contentHeight != -1)
            layoutParams.height = contentHeight;
        else
            layoutParams.height = 800;
        // The modified params are set back on the view so the new height is applied in the next
        // layout pass.
        fl_shunfengche.setLayoutParams(layoutParams);
        //初始化Tab控件
        initTabs();
        //初始化进行中订单Adapter
        processingOrderAdapter = new ProcessingOrderAdapter(getActivity());
        lvProcessingOrder.setAdapter(processingOrderAdapter);
        //初始化用户发布Adapter
        userOrderAdapter = new SFCOrderAdapter(getActivity());
        lvPublishedRouteUser.setAdapter(userOrderAdapter);
        //初始化车主发布Adapter
        driverJourneyAdapter = new PublishedRouteAdapter(getActivity());
        lvPublishedRouteDriver.setAdapter(driverJourneyAdapter);
        //初始化常用路线Adapter
        commonLineAdapter = new CommonAddressAdapter(getActivity());
        lvCommonAddress.setAdapter(commonLineAdapter);
        //进行中订单
        lvProcessingOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // If the adapter returns null for this position, the tap is ignored. Otherwise the
                // detail screen receives the current role, isOrder 1 and the order id.
                SFCOrderBean sfcOrder = processingOrderAdapter.getOrder(position);
                if (sfcOrder != null) {
                    Intent intent = new Intent(getActivity(), SFCOrderDetailActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("isOrder", 1);
                    intent.putExtra("orderId",sfcOrder.getId());
                    startActivity(intent);
                }
            }
        });
        //用户发布
        lvPublishedRouteUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Passenger rows open the filter screen keyed by tailWindUserOrderId. Driver rows
                // below use tailWindDriverJourneyId instead, so the screen receives only one of
                // the two ids.
                SFCOrderBean order = userOrderAdapter.getOrder(position);
                if (order != null) {
                    Intent intent = new Intent(getActivity(), SFCFilterOrderActivity.class);
                    intent.putExtra("role",role);
                    intent.putExtra("tailWindUserOrderId",order.getId());
                    startActivity(intent);
                }
            }
        });
        //车主发布
        lvPublishedRouteDriver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SFCJourneyBean journey = driverJourneyAdapter.getJourney(position);
                if (journey != null) {
                    Intent intent = new Intent(getActivity(), SFCFilterOrderActivity.class);
                    intent.putExtra("role",role);
                    intent.putExtra("tailWindDriverJourneyId",journey.getId());
                    startActivity(intent);
                }
            }
        });
        // The last row of this list is the extra add item that fetchCommonLines appends.
        lvCommonAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                CommonLineBean commonAddressBean = commonLineAdapter.getCommonLine(position);
                if (commonAddressBean != null) {
                    Intent intent = new Intent(getActivity(), SFCPublishRouteActivity.class);
                    //常用路线的添加项（起点或终点标识）
                    if("start".equals(commonAddressBean.getMarkAddPosition()) || "end".equals(commonAddressBean.getMarkAddPosition())){
                        intent.putExtra("role",2);
                    }else {//普通路线
                        if (role == 0) {
                            intent.putExtra("role",0);
                        } else if (role == 1) {
                            intent.putExtra("role",1);
                        }
                        intent.putExtra("commonLine",commonAddressBean);
                    }
                    startActivity(intent);
                }
            }
        });

        return view;
    }
    /**
     * 初始化TabLayout
     * */
    private void initTabs() {
        // Fixed mode gives the two tabs equal width instead of letting them scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are added before the listener is attached, so adding them fires no
        // onTabSelected call. The first refresh comes from onResume instead.
        tab.addTab(tab.newTab().setText("乘客"));
        tab.addTab(tab.newTab().setText("车主"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes role directly, so the tab order must match the role
                // values 0 and 1 used throughout this class.
                role = tab.getPosition();
                refreshView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * 根据当前的角色和登录状态刷新UI
     * */
    public void refreshView(){
        // Both flags are public fields of the host, so this fragment works only inside
        // HomepageActivity. Any other host fails the cast.
        boolean userLoginState = ((HomepageActivity)getActivity()).isLogged;
        boolean isShunFengChe = ((HomepageActivity)getActivity()).isShunFeng;
        // When logged out, every list section is hidden and no request is made. When logged in
        // with isShunFeng false, this method changes nothing.
        if(!userLoginState){
            tvProcessingOrder.setVisibility(View.GONE);
            lvProcessingOrder.setVisibility(View.GONE);
            tvPublishRoute.setVisibility(View.GONE);
            lvPublishedRouteUser.setVisibility(View.GONE);
            lvPublishedRouteDriver.setVisibility(View.GONE);
            rlCommonAddress.setVisibility(View.GONE);//常用路线
            lvCommonAddress.setVisibility(View.GONE);
        }else if(isShunFengChe){
            if(role == 0){
                tvPrompt.setText("发布您的行程，更安逸，更便宜出行。");
                tvNearbyOrder.setText("附近车主");
                // The passenger branch issues three independent requests whose callbacks may
                // finish in any order. Each callback sets only its own section's visibility.
                fetchProcessingUserOrders();//进行中的订单展示
                fetchUserOrders();//乘客发布
                fetchCommonLines();//常用路线
            }else if(role == 1){
                tvPrompt.setText("成为司机，有伴有油费还有多的零用钱。");
                tvNearbyOrder.setText("附近乘客");
                // Passenger sections are hidden at once. Driver sections become visible only after
                // the audit request reports approval.
                tvProcessingOrder.setVisibility(View.GONE);
                lvProcessingOrder.setVisibility(View.GONE);
                tvPublishRoute.setVisibility(View.GONE);
                lvPublishedRouteUser.setVisibility(View.GONE);
                rlCommonAddress.setVisibility(View.GONE);
                lvCommonAddress.setVisibility(View.GONE);
                fetchAuditStatus();//查询是否审核通过
            }
        }
    }
    /**
     * 获取司机状态
     * */
    private void fetchAuditStatus(){
        HashMap<String, String> map = new HashMap<>();
        // The request is sent with an empty parameter map. Both callbacks return early if the view
        // is already gone.
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/auditStatus.json", 2, map, AuditStatusRESP.class, new ResultCallback<AuditStatusRESP>() {
            @Override
            public void onSuccess(AuditStatusRESP response) {
                if (isViewGone()) return;
                // Status -1 and 0 open the dialog, 1 shows a waiting toast, and 2 loads the driver
                // data. Any other value leaves the driver sections hidden with approval false.
                int status = response.getResultObject().getAuditStatus();
                isDriverApproved = false;
                switch (status) {
                    case -1://未通过
                        showAuditDialog(status);
                        break;
                    case 0://查无结果
                        showAuditDialog(status);
                        break;
                    case 1://审核中
                        ToastUtils.showLong(getActivity(),"正在审核中,请耐心等待");
                        break;
                    case 2://审核通过
                        isDriverApproved = true;
                        fetchProcessingDriverOrders();//进行中的订单展示
                        fetchDriverJourneys();//行程发布
                        fetchCommonLines();//常用路线
                        lvPublishedRouteUser.setVisibility(View.GONE);
                        break;
                }
            }
            @Override
            public void onFailure(String desc) {
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }

    /**
     * 弹出审核结果或成为车主的对话框
     * */
    public void showAuditDialog(final int status){
        // A new dialog is built only when none exists yet or the previous one is no longer
        // showing. An audit response that arrives while the dialog is visible does nothing.
        if(auditDialog == null || (!auditDialog.isShowing())){
        auditDialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        auditDialog.setTitle("需要验证码");
        auditDialog.setContentView(R.layout.dialog_become_driver_layout);
        TextView tvDialogTitle = (TextView) auditDialog.findViewById(R.id.tv_dialog_title);
        TextView tvDialogContent = (TextView) auditDialog.findViewById(R.id.tv_dialog_content);
        TextView btnCancel = (TextView)auditDialog.findViewById(R.id.btn_cancel);
        TextView btnSure = (TextView)auditDialog.findViewById(R.id.btn_sure);
        // Only -1 and 0 set texts here, and fetchAuditStatus calls this method only for those two
        // values.
        switch(status){
            case -1:
                tvDialogContent.setText("你提交的资料未通过审核,请重新提交资料");
                tvDialogTitle.setText("审核结果");
                btnCancel.setText("暂不提交");
                btnSure.setText("重新提交");
                break;
            case 0:
                tvDialogContent.setText("顺风车平台用户服务协议适用于您访问「畅行」顺风车平台（以下或简称“平台”)，以及在顺风车平台发布或接受其他用户发布的信息；“顺风车”理念旨在享受平台向您提供的信息、建议及服务。");
                tvDialogTitle.setText("成为车主");
                btnCancel.setText("暂不加入");
                btnSure.setText("同意");
                break;
        }
        //同意成为车主
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
                // Both statuses open the same submission screen and pass the status as the type
                // extra. The two cases differ only in that value.
                switch(status){
                    case -1:
                        Intent intent = new Intent(getActivity(), SFCSubmitDriverInfoActivity.class);
                        intent.putExtra("type", status);
                        startActivity(intent);
                        break;
                    case 0:
                        Intent intent1 = new Intent(getActivity(), SFCSubmitDriverInfoActivity.class);
                        intent1.putExtra("type", status);
                        startActivity(intent1);
                        break;
                }
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auditDialog.dismiss();
            }
        });
        // Taps outside the dialog do not close it. The two buttons dismiss it explicitly.
        auditDialog.setCanceledOnTouchOutside(false); // 外部点击不消失
        auditDialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, including svContent, which isViewGone uses to drop late
        // callbacks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded every time the fragment returns to the foreground, for example
        // after a screen started from here is closed.
        refreshView();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.evvomex.passenger.order.status.change.broadcast");
        intentFilter.addAction("cn.evvomex.passenger.update.shunfengche.broadcast");
        // The receiver is registered here and unregistered in onPause, so broadcasts are acted on
        // only while the fragment is resumed. Changes missed in between are covered by the refresh
        // above.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(orderStatusReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(orderStatusReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(orderStatusReceiver);
    }

    /**
     * 刷新司机正在进行中订单的UI
     * */
    private void fetchProcessingDriverOrders() {
        HashMap<String, String> map = new HashMap<>();
        // Driver variant of the processing-order request. Both this and the passenger variant feed
        // showProcessingOrders.
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/processingDriverOrders.json", 2, map, SfcProcessingOrdersRESP.class, new ResultCallback<SfcProcessingOrdersRESP>() {
            @Override
            public void onSuccess(SfcProcessingOrdersRESP response) {
                if (isViewGone()) return;
                List<SFCOrderBean> orders = response.getResultObject().getProcessingOrders();
                showProcessingOrders(orders);
            }

            @Override
            public void onFailure(String desc) {
                dismissProgress();
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }

    /**
     * 刷新用户进行中订单的UI
     * */
    private void fetchProcessingUserOrders() {
        // The header is hidden until the response decides whether any processing order exists.
        tvProcessingOrder.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/processingUserOrders.json", 2, map, SfcProcessingOrdersRESP.class, new ResultCallback<SfcProcessingOrdersRESP>() {
            @Override
            public void onSuccess(SfcProcessingOrdersRESP response) {
                if (isViewGone()) return;
                List<SFCOrderBean> orders = response.getResultObject().getProcessingOrders();
                showProcessingOrders(orders);
            }

            @Override
            public void onFailure(String desc) {
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }

    /**
     * 显示正在进行中的订单
     * */
    private void showProcessingOrders(List<SFCOrderBean> orders) {
        // Items are replaced rather than appended, so repeated refreshes do not duplicate rows.
        processingOrderAdapter.clearItems();
        processingOrderAdapter.addItems(orders);
        // This runs after the adapter is refilled so the helper works on the new rows. A null or
        // empty list then hides both the header and the list.
        ConvertUtils.setListViewHeightBasedOnChildren(lvProcessingOrder);
        if((orders == null || orders.size() == 0)){
            tvProcessingOrder.setVisibility(View.GONE);
            lvProcessingOrder.setVisibility(View.GONE);
        }else {
            tvProcessingOrder.setVisibility(View.VISIBLE);
            lvProcessingOrder.setVisibility(View.VISIBLE);
        }
        scrollToTop();
    }


    /**
     * 刷新用户的订单UI
     * */
    private void fetchUserOrders() {
        // The driver list is hidden before loading, so only passenger rows can appear under the
        // shared tvPublishRoute header.
        lvPublishedRouteDriver.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/userOrders.json", 2, map, PublishedRouteUserRESP.class, new ResultCallback<PublishedRouteUserRESP>() {
            @Override
            public void onSuccess(PublishedRouteUserRESP response) {
                dismissProgress();
                if (isViewGone()) return;
                if(response!= null){
                    List<SFCOrderBean> orders = response.getResultObject().getOrders();
                    showUserOrders(orders);
                }
            }

            @Override
            public void onFailure(String desc) {
                dismissProgress();
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }

    /**
     * 刷新车主的发布路线UI
     * */
    private void fetchDriverJourneys() {
        // Mirror of fetchUserOrders: the passenger list is hidden before the driver journeys load.
        lvPublishedRouteUser.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/driverJourneys.json", 2, map, PublishedRouteDriverRESP.class, new ResultCallback<PublishedRouteDriverRESP>() {
            @Override
            public void onSuccess(PublishedRouteDriverRESP response) {
                dismissProgress();
                if (isViewGone()) return;
                if(response!= null){
                    List<SFCJourneyBean> journeys = response.getResultObject().getJourneys();
                    showDriverJourneys(journeys);
                }
            }

            @Override
            public void onFailure(String desc) {
                dismissProgress();
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }


    /**
     * 显示用户发布路线Adapter
     * */
    private void showUserOrders(List<SFCOrderBean> orders) {
        userOrderAdapter.clearItems();
        userOrderAdapter.addItems(orders);
        ConvertUtils.setListViewHeightBasedOnChildren(lvPublishedRouteUser);
        // An empty result hides only the shared header text. The list keeps the visibility it had
        // before the request.
        if(orders == null || orders.size() == 0){
            tvPublishRoute.setVisibility(View.GONE);
        }else {
            lvPublishedRouteUser.setVisibility(View.VISIBLE);
            tvPublishRoute.setVisibility(View.VISIBLE);
        }
        scrollToTop();
    }

    /**
     * 显示车主发布路线Adapter
     * */
    private void showDriverJourneys(List<SFCJourneyBean> journeys) {
        driverJourneyAdapter.clearItems();
        driverJourneyAdapter.addItems(journeys);
        ConvertUtils.setListViewHeightBasedOnChildren(lvPublishedRouteDriver);
        // Same rule as showUserOrders: on empty, only the shared header is hidden, and on data
        // both the driver list and the header are shown.
        if(journeys == null || journeys.size() == 0){
            tvPublishRoute.setVisibility(View.GONE);
        }else{
            lvPublishedRouteDriver.setVisibility(View.VISIBLE);
            tvPublishRoute.setVisibility(View.VISIBLE);
        }
        scrollToTop();
    }

    /**
     *  刷新常用路线UI
     * */
    private void fetchCommonLines() {
        // The section is shown before the request completes. On failure it stays visible with
        // whatever rows the adapter already held.
        rlCommonAddress.setVisibility(View.VISIBLE);
        lvCommonAddress.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        ApiClient.getInstance(getActivity()).request("https://p.rideshare.example/tailWind/commonLines.json", 2, map, CommonLinesRESP.class, new ResultCallback<CommonLinesRESP>() {
            @Override
            public void onSuccess(CommonLinesRESP response) {
                dismissProgress();
                if (isViewGone()) return;
                List<CommonLineBean> lines = response.getResultObject().getLines();
                // One extra bean is appended as the add-route row. For example, 3 lines from the
                // server give 4 rows with the last one marked end, while a null or empty list
                // gives a single row marked start.
                CommonLineBean bean = new CommonLineBean();
                if(lines!=null && lines.size()>0){
                    bean.setMarkAddPosition("end");
                }else{
                    bean.setMarkAddPosition("start");
                }
                // A null list is replaced with an empty one so the add row can still be appended.
                if(lines == null){
                    lines = new ArrayList<>();
                }
                lines.add(bean);//添加一个添加路线的项
                commonLineAdapter.clearItems();
                commonLineAdapter.addItems(lines);
                ConvertUtils.setListViewHeightBasedOnChildren(lvCommonAddress);
                scrollToTop();//滚到顶部
            }

            @Override
            public void onFailure(String desc) {
                dismissProgress();
                if (isViewGone()) return;
                ToastUtils.showShort(getActivity(), desc);
            }
        });
    }

    private void scrollToTop(){
        // fullScroll with FOCUS_UP jumps to the top of the content. Every show and fetch path that
        // refills a list calls this afterwards.
        svContent.fullScroll(ScrollView.FOCUS_UP);
    }

    private boolean isViewGone(){
        // Returns true once the fragment has no activity or its view was unbound (svContent is
        // null). Every network callback in this class checks it before touching views.
        return getActivity() == null || svContent == null;
    }
    /**
     * 加载对话框
     *
     * @param msg 消息描述
     */
    protected void showProgress(String msg) {
        // Any earlier dialog is closed first, so at most one loading dialog is tracked. Exceptions
        // are printed and swallowed.
        try {
            //先关闭之前的弹出框
            dismissProgress();
            progressDialog = new LoadingDialog(getActivity(), msg);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载框
     */
    protected void dismissProgress() {
        try {
            // The reference is cleared only when the dialog was showing. A dialog that exists but
            // is hidden keeps its reference.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * 监听按钮点击事件
     * */
    @OnClick({R.id.rl_nearby_order, R.id.btn_publish, R.id.tv_manage_common_address})
    public void onClick(View view){
        // Called from the listeners bound in the ViewBinder. The view id picks the target screen.
        switch (view.getId()) {
            case R.id.rl_nearby_order:
                Intent intent = new Intent(getActivity(), SFCNearbyOrderActivity.class);
                if (role == 0) {
                    intent.putExtra("role",0);
                } else if (role == 1) {
                    intent.putExtra("role",1);
                    // A driver who is not approved gets a toast and returns before startActivity.
                    // Passengers with role 0 are never blocked.
                    if(!isDriverApproved){
                        ToastUtils.showShort(getActivity(), "你还不是顺风车车主哦,请先成为顺风车车主");
                        return;
                    }
                }
                startActivity(intent);
                break;
            case R.id.btn_publish://发布路程
                Intent publishIntent = new Intent(getActivity(), SFCPublishRouteActivity.class);
                if (role == 0) {
                    publishIntent.putExtra("role",0);
                } else if (role == 1) {
                    publishIntent.putExtra("role",1);
                    if(!isDriverApproved){
                        ToastUtils.showShort(getActivity(), "你还不是顺风车车主哦,请先成为顺风车车主");
                        return;
                    }
                }
                startActivity(publishIntent);
                break;
            // Opens the address management screen regardless of role or approval.
            case R.id.tv_manage_common_address://管理常用路线
                Intent addressIntent = new Intent(getActivity(), SFCManageCommonAddressActivity.class);
                startActivity(addressIntent);
                break;
        }
    }

    //接收订单状态改变的广播
    private BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions lead to the same full refresh. This check repeats the
            // filter's two actions.
            if(intent.getAction().equals("cn.evvomex.passenger.order.status.change.broadcast")
                    || intent.getAction().equals("cn.evvomex.passenger.update.shunfengche.broadcast")){
                refreshView();
            }
        }
    };
}

/*
 * Shows the passenger's own carpool tour orders as a paged pull-to-refresh list and opens a tour's
 * order screen when a row is tapped. onCreate wires the views, adapter and listeners. onResume and
 * pull-down reset pageNo to 1 and call loadTravelOrders, while pull-up requests the page pageNo
 * already points to. The request callback appends the rows, advances pageNo and switches the pull
 * mode by whether the page came back full. pageNo is the state shared by the listeners, the
 * callback and showEmptyTip.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.AroundTourAdapter;
import cn.evvomex.passenger.bean.AroundTourBean;
import cn.evvomex.passenger.bean.MyAroundTourPageBean;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.MyAroundTourRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;

public class MyAroundTourListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private AroundTourAdapter adapter;
    /**
     * Next page to request, starting at 1. It only advances after a non-empty page arrives, so a
     * failed or empty load leaves it on the same page.
     */
    private int pageNo = 1;
    private int pageSize = 10;//默认一页10条
    /**
     * 将一页中结果集大小作为是否还有下一页的依据
     */
    private int lastPageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tour_around_list);
        ButterKnife.bind(this);
        toolbar.setTitle("我的拼车游");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new AroundTourAdapter(this, 2);
        ptrlv.setAdapter(adapter);

        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the callback clear the adapter before adding, so the
                // list is replaced rather than appended.
                pageNo = 1;
                loadTravelOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTravelOrders();
            }
        });
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The minus one turns the tapped list position into an adapter index. Any
                    // exception from the lookup is caught and only printed, so such a tap opens
                    // nothing.
                    AroundTourBean order = adapter.getBean(position - 1);
                    if (order != null) {
                        Intent intent = new Intent(MyAroundTourListActivity.this, AroundTourSubmitOrderActivity.class);
                        intent.putExtra("pageType", 2);
                        intent.putExtra("id", order.getId());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadTravelOrders() {
        HashMap<String, String> travelParams = new HashMap<String, String>();
        travelParams.put("pageSize", pageSize + "");
        travelParams.put("pageNo", pageNo + "");

        // Captured so the callback can tell whether pageNo moved on while the request was in
        // flight. For example, if page 3 is pending when onResume resets pageNo to 1, the page-3
        // response is dropped at the check below.
        final int requestedPage = pageNo;
        ApiClient.getInstance(this).request("https://api.carpool.example/travel/getMyTravelOrders.do", 2, travelParams, MyAroundTourRESP.class, new ResultCallback<MyAroundTourRESP>() {
            @Override
            public void onSuccess(MyAroundTourRESP response) {
                if (requestedPage != pageNo) {
                    return;
                }
                ptrlv.setVisibility(View.VISIBLE);
                MyAroundTourPageBean myPageBean = response.getResultObject();
                if (myPageBean == null) {
                    if (pageNo == 1) {
                    }
                    ptrlv.onRefreshComplete();
                    dismissLoading();
                    return;
                }
                List<AroundTourBean> orders = myPageBean.getTravelOrders().getResult();
                if (orders != null && orders.size() > 0) {
                    // A first page replaces any rows kept from before the reset.
                    if (pageNo == 1) {
                        adapter.clear();
                    }
                    lastPageCount = orders.size();
                    pageNo++;
                    adapter.addAll(orders);
                    // A full page means more may exist. With pageSize 10, a page of 10 rows
                    // enables pull-up as well (BOTH), while 7 rows allows only pull-down.
                    if (lastPageCount == pageSize) {
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // With no rows, pull-up is turned off and showEmptyTip decides whether the
                    // list is truly empty.
                    ptrlv.onRefreshComplete();
                    ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    showEmptyTip();
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                ptrlv.onRefreshComplete();
                dismissLoading();
                ToastUtils.showShort(MyAroundTourListActivity.this, message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the foreground, including the first start after
        // onCreate.
        pageNo = 1;
        loadTravelOrders();
    }

    private void showEmptyTip() {
        // Only an empty page-1 result means there are no orders at all. An empty later page keeps
        // the loaded rows and shows no tip.
        if (pageNo == 1) {
            adapter.clear();
            ToastUtils.showShort(MyAroundTourListActivity.this, "您暂时还未参加拼车游活动，如果已报名，系统可能有数据延迟，请稍后刷新");
        }
    }
}

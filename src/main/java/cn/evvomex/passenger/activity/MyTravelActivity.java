/*
 * Shows the user's trips as a pull-to-refresh list fetched page by page, plus a card for the
 * current in-progress order. Each onResume and each pull-down resets pageNo to 1 and calls
 * loadOrders. Page 1's response fills the card and two titled groups, reserved and then completed,
 * while later pages append completed orders only. pageNo advances only after a response that
 * produced rows, and the list switches between both pull directions and pull-down only depending
 * on whether the last page was full. Tapping a row or the card passes the order's subCate and
 * status to openOrderPage, which picks a progress, payment or feedback screen; TAIL_WIND orders
 * first ask the server whether the user is the driver.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.activity.kuaidi.KuaidiOrderProcessActivity;
import cn.evvomex.passenger.activity.pinche.PincheOrderProcessActivity;
import cn.evvomex.passenger.adapter.MyTravelAdapter;
import cn.evvomex.passenger.bean.LineOrderBean;
import cn.evvomex.passenger.bean.MyTravelAllBean;
import cn.evvomex.passenger.bean.MyTravelBean;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.MyTravelRESP;
import cn.evvomex.passenger.net.response.SfcIsDriverRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：我的行程
 */

public class MyTravelActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @Bind(R.id.ll_processing_order)
    LinearLayout llProcessingOrder;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_emptyview)
    TextView tvEmptyview;

    /**
     * Owns the displayed rows; rows are only appended, and are cleared only when a page-1 response
     * arrives.
     */
    private MyTravelAdapter orderAdapter;
    /**
     * Next page to request, starting at 1; it is reset to 1 on resume and pull-down and
     * incremented only after a response that produced rows.
     */
    private int pageNo = 1;
    /**
     * Sent as the page size and also used as the threshold that decides whether a further page may
     * exist.
     */
    private int pageSize = 10;
    /**
     * Completed-order count of the latest non-empty response, compared with pageSize to decide whether pull-up
     * stays enabled.
     */
    private int lastPageCount;
    /**
     * First in-progress order from the latest page-1 response, or null when there was none;
     * onClick reads it.
     */
    private MyTravelBean processingOrder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_travel);
        ButterKnife.bind(this);

        // Dismissed in both the success and failure callbacks of loadOrders.
        showLoading("加载中...");
        toolbar.setTitle("我的行程");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        orderAdapter = new MyTravelAdapter(this);
        ptrlv.setAdapter(orderAdapter);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the page number resets here. The adapter is cleared once page 1's response
                // arrives, so old rows stay visible during the reload.
                pageNo = 1;
                loadOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo already points one past the last loaded page, so this requests the next
                // one.
                loadOrders();
            }
        });
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is taken as one ahead of the adapter index: position 1 reads
                // adapter item 0.
                MyTravelBean orderBean = MyTravelActivity.this.orderAdapter.getItemAt(position - 1);
                openOrderPage(orderBean.getSubCate(), orderBean.getOrderId(), orderBean.getStatus(), orderBean.isPaid(),
                        orderBean.getStartName(), orderBean.getEndName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load, and it reloads page
        // 1 whenever the user returns from an order screen.
        pageNo = 1;
        loadOrders();
    }

    /**
     * Requests page pageNo of the order list and, on success, rebuilds or extends the rows,
     * updates the in-progress card on page 1, advances pageNo and sets the pull mode; failure
     * leaves pageNo and the rows untouched.
     */
    private void loadOrders() {
        String url = "https://p.travel.example/order/list.json";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo + "");
        paramsMap.put("pageSize", pageSize + "");
        // Captured so the callback can tell whether pageNo moved while the request was in flight:
        // if page 2 is pending and onResume resets pageNo to 1, the late page-2 response is
        // discarded instead of being appended to the fresh list.
        final int requestedPage = pageNo;
        ApiClient.getInstance(MyTravelActivity.this).request(url, 2, paramsMap, MyTravelRESP.class, new ResultCallback<MyTravelRESP>() {
            @Override
            public void onSuccess(MyTravelRESP response) {
                // A response for a page other than the one now expected is dropped.
                if (requestedPage != pageNo) {
                    return;
                }
                ptrlv.setVisibility(View.VISIBLE);
                List<MyTravelBean> lists = new ArrayList<MyTravelBean>();
                MyTravelAllBean allBeanList = response.getResultObject().getResult();

                // Page 1 carries the in-progress, reserved and completed groups, and this branch
                // builds the first screen from all three.
                if (pageNo == 1) {
                    List<MyTravelBean> processingOrders = allBeanList.getProcessingOrders();
                    if (null != processingOrders && processingOrders.size() > 0) {
                        llProcessingOrder.setVisibility(View.VISIBLE);
                        // Only the first in-progress order is shown on the card, even if several
                        // are returned.
                        processingOrder = processingOrders.get(0);
                        tvStartName.setText(processingOrder.getStartName());
                        tvEndName.setText(processingOrder.getEndName());
                        // Each known subCate gets a fixed label; any other value, including null,
                        // clears the label so a previous order's type doesn't linger.
                        if ("PINCHE".equals(processingOrder.getSubCate())) {
                            tvOrderType.setText("拼车订单");
                        } else if ("KUAICHE".equals(processingOrder.getSubCate())) {
                            tvOrderType.setText("快车订单");
                        } else if ("TAIL_WIND".equals(processingOrder.getSubCate())) {
                            tvOrderType.setText("顺风订单");
                        }else if ("AIRDROME".equals(processingOrder.getSubCate())) {
                            tvOrderType.setText("机场专线");
                        } else if ("EXPRESS".equals(processingOrder.getSubCate())) {
                            tvOrderType.setText("快递订单");
                        } else {
                            tvOrderType.setText("");
                        }
                        tvOrderStatus.setText(processingOrder.getStatusName4User());
                        // An order time of 0 counts as absent, and tvTime is then left empty.
                        if (processingOrder.getOrderTime() != 0) {
                            String orderTime = TimeUtils.milliseconds2String(processingOrder.getOrderTime(), TimeUtils.PINCHE_TRAVEL_ITEM_SDF);
                            tvTime.setText(orderTime);
                        } else {
                            tvTime.setText("");
                        }
                    } else {
                        // Hiding the card and clearing processingOrder together keep the card and
                        // the field in step.
                        llProcessingOrder.setVisibility(View.GONE);
                        processingOrder = null;
                    }
                    // showTitle is true only for the first bean of each group: with 2 reserved and
                    // 3 completed orders, rows 0 and 2 get it and the other three don't.
                    List<MyTravelBean> reservedOrders = allBeanList.getReservedOrders();
                    for (int i = 0; i < reservedOrders.size(); i++) {
                        MyTravelBean myTravelBean = reservedOrders.get(i);
                        myTravelBean.setOrderType("reservedOrders");
                        if (i == 0) {
                            myTravelBean.setShowTitle(true);
                        } else {
                            myTravelBean.setShowTitle(false);
                        }
                        lists.add(myTravelBean);
                    }
                    List<MyTravelBean> completedOrders = allBeanList.getCompletedOrders().getResult();
                    for (int i = 0; i < completedOrders.size(); i++) {
                        MyTravelBean myTravelBean = completedOrders.get(i);
                        myTravelBean.setOrderType("completedOrders");
                        if (i == 0) {
                            myTravelBean.setShowTitle(true);
                        } else {
                            myTravelBean.setShowTitle(false);
                        }
                        lists.add(myTravelBean);
                    }
                } else {
                    // Later pages carry completed orders only and continue the group started on
                    // page 1, so no bean here has showTitle set.
                    List<MyTravelBean> completedOrders = allBeanList.getCompletedOrders().getResult();
                    for (int i = 0; i < completedOrders.size(); i++) {
                        MyTravelBean myTravelBean = completedOrders.get(i);
                        myTravelBean.setOrderType("completedOrders");
                        lists.add(myTravelBean);
                    }
                }
                if (lists.size() > 0) {
                    if (pageNo == 1) {
                        orderAdapter.clear();
                    }
                    tvEmptyview.setVisibility(View.GONE);
                    lastPageCount = allBeanList.getCompletedOrders().getResult().size();
                    // Incremented only here, so an empty or failed response leaves the next pull
                    // asking for the same page.
                    pageNo++;
                    orderAdapter.addItems(lists);
                    // A full page means more may follow. With pageSize 10, 10 rows keep both
                    // directions and 4 rows allow only pull-down. Only completed rows are
                    // counted, so page 1's reserved rows don't affect it.
                    if (lastPageCount == pageSize) {
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // An empty page 1 clears the list; an empty later page keeps the loaded rows
                    // and only turns pull-up off.
                    if (pageNo == 1) {
                        orderAdapter.clear();
                    }
                    ptrlv.onRefreshComplete();
                    ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // pageNo was not incremented in this branch, so showEmptyState still sees 1
                    // for an empty first page.
                    showEmptyState();
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // pageNo and the pull mode are left as they were, so the next pull retries the
                // same page.
                dismissLoading();
                ptrlv.onRefreshComplete();
                ToastUtils.showShort(MyTravelActivity.this, errorMsg);
            }
        });
    }

    /**
     * desc:为列表设置空状态
     */
    private void showEmptyState() {
        // pageNo is still 1 only when the first page came back empty, so the placeholder and toast
        // appear then; an empty later page keeps it hidden because rows are already listed.
        if (pageNo == 1) {
            tvEmptyview.setVisibility(View.VISIBLE);
            ToastUtils.showShort(MyTravelActivity.this, "暂无订单数据");
        } else {
            tvEmptyview.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the in-progress card, which is made visible only when processingOrder has been set
     * from a page-1 response.
     */
    @OnClick(R.id.ll_processing_order)
    public void onClick() {
        openOrderPage(processingOrder.getSubCate(), processingOrder.getOrderId(), processingOrder.getStatus(), processingOrder.isPaid(),
                processingOrder.getStartName(), processingOrder.getEndName());
    }

    /**
     * Picks the screen for an order from its subCate and status and starts it; a status that
     * matches no branch leaves intent null, so nothing opens. Payment and feedback screens receive
     * a per-category number: 0 for PINCHE, 1 AIRDROME, 2 TAIL_WIND, 3 KUAICHE and 4 EXPRESS.
     */
    private void openOrderPage(String subCate, final int orderId, final int status, boolean paid, String startName, String endName) {
        Intent intent = null;
        if ("PINCHE".equals(subCate)) {
            // Statuses from WAITING through SET_OUT inclusive, and NEW, open the progress screen;
            // GET_OFF goes to payment if unpaid, otherwise feedback; CANCEL goes to feedback.
            if (status >= LineOrderBean.LINE_ORDER_STATUS_WAITING && status <= LineOrderBean.LINE_ORDER_STATUS_SET_OUT) {
                intent = new Intent(this, PincheOrderProcessActivity.class);
                intent.putExtra("lineOrderId", orderId);
            } else if (status == LineOrderBean.LINE_ORDER_STATUS_GET_OFF) {
                if (!paid) {
                    intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 0);
                } else {
                    intent = new Intent(this, FeedbackActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 0);
                }
            } else if (status == LineOrderBean.LINE_ORDER_STATUS_CANCEL) {
                intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 0);
            } else if (status == LineOrderBean.LINE_ORDER_STATUS_NEW) {
                intent = new Intent(this, PincheOrderProcessActivity.class);
                intent.putExtra("lineOrderId", orderId);
            }
        } else if ("AIRDROME".equals(subCate)) {
            // Airport orders: 200 to 400 and 0 open the detail screen, 600 opens payment or
            // feedback depending on paid, and -100 opens feedback; status 500, for example, opens
            // nothing.
            if (status >= 200 && status <= 400) {
                intent = new Intent(this, AirdromeOrderDetailActivity.class);
                intent.putExtra("airdromeOrderId", orderId);
            } else if (status == 600) {
                if (!paid) {
                    intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 1);
                } else {
                    intent = new Intent(this, FeedbackActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 1);
                }
            } else if (status == -100) {
                intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 1);
            } else if (status == 0) {
                intent = new Intent(this, AirdromeOrderDetailActivity.class);
                intent.putExtra("airdromeOrderId", orderId);
            }
        } else if ("KUAICHE".equals(subCate)) {
            // Here status 700 always opens payment whatever paid is, and 800 and -100 open
            // feedback; status 0 opens the waiting screen, the only target that is given the start
            // and end names.
            if (status >= 200 && status <= 600) {
                intent = new Intent(this, KuaicheOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
            } else if (status == 700) {
                intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderType", 3);
            } else if (status == -100 || status == 800) {
                intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 3);
            } else if (status == 0) {
                intent = new Intent(this, WaitOrderTakingActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 3);
                intent.putExtra("startName", startName);
                intent.putExtra("endName", endName);
            }
        } else if ("TAIL_WIND".equals(subCate)) {
            // TAIL_WIND needs a server round trip first, so intent stays null here and that
            // request's callback starts the screen.
            openTailWindOrder(status, orderId, paid);
        } else if ("EXPRESS".equals(subCate)) {
            // Express orders: 200 to 500 and 0 open the progress screen, 600 opens payment or
            // feedback depending on paid, and -100 opens feedback.
            if (status >= 200 && status <= 500) {
                intent = new Intent(this, KuaidiOrderProcessActivity.class);
                intent.putExtra("expressOrderId", orderId);
            } else if (status == 600) {
                if (!paid) {
                    intent = new Intent(this, PaymentActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 4);
                } else {
                    intent = new Intent(this, FeedbackActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", 4);
                }
            } else if (status == -100) {
                intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("type", 4);
            } else if (status == 0) {
                intent = new Intent(this, KuaidiOrderProcessActivity.class);
                intent.putExtra("expressOrderId", orderId);
            }
        } else {
            // Reached for any other subCate, null included; only a tip is shown.
            super.showTip("该版本暂不支持出租车订单，请在“示例出行”微信公众号上处理，我们将在下个版本完善该功能。感谢您的支持！");
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * Asks the server whether the current user is this order's driver, then opens a screen chosen
     * from status and that answer; the role extra is 1 for a driver and 0 otherwise. Nothing opens
     * on failure or for a status outside the branches below.
     */
    private void openTailWindOrder(final int status, final int orderId, final boolean paid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tailWindUserOrderId", "" + orderId);
        ApiClient.getInstance(this).request("https://p.travel.example/tailWind/isTailWindDriver.json", 2, params, SfcIsDriverRESP.class, new ResultCallback<SfcIsDriverRESP>() {
            @Override
            public void onSuccess(SfcIsDriverRESP response) {
                boolean isDriver = response.getResultObject().isDriver();
                int role = 0;
                if (isDriver) {
                    role = 1;
                }
                if (status >= 200 && status <= 300) {
                    Intent intent = new Intent(MyTravelActivity.this, SFCOrderDetailActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("isOrder", 1);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else if (status == 400) {
                    // At 400 a driver always goes to feedback; a passenger goes to feedback only
                    // once paid, otherwise to payment.
                    if (isDriver) {
                        Intent intent = new Intent(MyTravelActivity.this, FeedbackActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("role", role);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (paid) {
                            Intent intent = new Intent(MyTravelActivity.this, FeedbackActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("role", role);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyTravelActivity.this, PaymentActivity.class);
                            intent.putExtra("orderType", 2);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                    }
                } else if (status == -200 || status == -100) {
                    Intent intent = new Intent(MyTravelActivity.this, FeedbackActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("role", role);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(MyTravelActivity.this, errorMsg);
            }
        });
    }
}

/*
 * Shows one trip's summary and a paged list of its matches: for role 1 the passenger orders
 * matching a driver journey, for role 0 the driver journeys matching a passenger order. onCreate
 * reads the role and wires only that role's list and adapter. Each onResume reads the trip id and
 * fetches the trip detail; only a trip that is not expired then starts a countdown from server
 * time and loads page 1 of matches. Pull-to-refresh, the sort popup and resume all share the
 * pageNo and sortType fields. An empty first page or an expired trip shows an error panel instead,
 * and the menu can cancel the trip.
 */
package cn.evvomex.passenger.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.NearbyJourneyAdapter;
import cn.evvomex.passenger.adapter.NearbyUserOrderAdapter;
import cn.evvomex.passenger.adapter.SearchOptionAdapter;
import cn.evvomex.passenger.bean.NearbyJourneyBean;
import cn.evvomex.passenger.bean.NearbyUserOrderBean;
import cn.evvomex.passenger.bean.SFCJourneyBean;
import cn.evvomex.passenger.bean.SFCOrderBean;
import cn.evvomex.passenger.common.config.ApiConstants;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.common.util.TimeUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BaseRESP;
import cn.evvomex.passenger.net.response.MatchedJourneyRESP;
import cn.evvomex.passenger.net.response.MatchedUserOrderRESP;
import cn.evvomex.passenger.net.response.ServerDateRESP;
import cn.evvomex.passenger.net.response.SfcJourneyRESP;
import cn.evvomex.passenger.net.response.SfcOrderRESP;
import cn.evvomex.passenger.weiget.TimerTextView;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*同路用户订单/车主行程*/
public class SFCFilterOrderActivity extends BaseActivity {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate and again after unbind.
     */
    @Bind(R.id.ptrlv_journey)
    PullToRefreshListView ptrlvJourney;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private NearbyJourneyAdapter journeyAdapter;
    @Bind(R.id.ptrlv_order)
    PullToRefreshListView ptrlvOrder;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_search_type)
    TextView tvSearchType;
    @Bind(R.id.iv_search_arrows)
    ImageView ivSearchArrows;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_seat_num)
    TextView tvSeatNum;
    @Bind(R.id.tv_start_name)
    TextView tvStartName;
    @Bind(R.id.tv_end_name)
    TextView tvEndName;
    @Bind(R.id.timer_text_view)
    TimerTextView timerTextView;
    @Bind(R.id.iv_error_ic)
    ImageView ivErrorIc;
    @Bind(R.id.tv_error_title)
    TextView tvErrorTitle;
    @Bind(R.id.tv_error_content)
    TextView tvErrorContent;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.ll_error)
    LinearLayout llError;
    @Bind(R.id.ll_count_down)
    LinearLayout llCountDown;

    private NearbyUserOrderAdapter orderAdapter;
    private int role = -1;//1车主 0乘客
    /**
     * One-based number of the next page to request; reset to 1 by pull-down, resume and a new
     * sort, and advanced only after a non-empty page.
     */
    private int pageNo = 1;
    /**
     * A page that returns exactly this many items is taken to mean more may follow, which keeps
     * pull-up enabled.
     */
    private int pageSize = 10;
    private int driverJourneyId = -1;//车主行程id
    private int userOrderId = -1;//乘客订单id
    /**
     * Size of the last non-empty page, compared with pageSize to pick the list's refresh mode.
     */
    private int resultCount;
    /**
     * Null means no sort key is sent; otherwise it holds the key chosen in the popup and is reused
     * by later refreshes.
     */
    private String sortType = null;
    private SearchOptionAdapter searchOptionAdapter;
    /**
     * A new popup is built on every open of the search row.
     */
    private PopupWindow searchPopup;
    /**
     * The list index doubles as the choice position that the popup maps to a sort key, so order
     * here must match that switch.
     */
    private List<String> sortOptions;
    /**
     * Kept after a detail load so the publish button on the expired panel can pass it on.
     */
    private SFCJourneyBean journeyBean;
    private SFCOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfcfilter_order);
        // Must follow setContentView, since binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This loading dialog stays up until a detail or list callback dismisses it.
        showLoading("加载中...");

        // A missing extra yields -1, which counts as bad input here.
        role = getIntent().getIntExtra("role", -1);
        if (role == -1) {
            dismissLoading();
            ToastUtils.showShort(this, "参数错误role-1");
            finish();
        }

        // Must run after role is read, because the extra sort option is added only for role 1.
        initSortOptions();

        // Only the list for the current role gets an adapter and listeners; loadOrders and
        // loadJourneys decide which list is visible.
        if (role == 1) {
            orderAdapter = new NearbyUserOrderAdapter(this);
            ptrlvOrder.setAdapter(orderAdapter);
            ptrlvOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Going back to page 1 makes onSuccess clear the adapter before adding the
                    // fresh page.
                    pageNo = 1;
                    loadOrders(sortType);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Asks for pageNo as already advanced by the last non-empty page, so results
                    // are appended.
                    loadOrders(sortType);
                }
            });
            // skip the pull-to-refresh header row
            ptrlvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SFCFilterOrderActivity.this, SFCOrderDetailActivity.class);
                    intent.putExtra("role", role);
                    // isOrder is 1 for this list and 0 for the journey list, and orderId carries
                    // the tapped item's id in both cases.
                    intent.putExtra("isOrder", 1);
                    intent.putExtra("orderId", orderAdapter.getItemAt(position - 1).getId());
                    startActivity(intent);
                }
            });
        } else if (role == 0) {
            journeyAdapter = new NearbyJourneyAdapter(this);
            ptrlvJourney.setAdapter(journeyAdapter);
            ptrlvJourney.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    loadJourneys(sortType);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadJourneys(sortType);
                }
            });
            // skip the pull-to-refresh header row
            ptrlvJourney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(SFCFilterOrderActivity.this, SFCOrderDetailActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("isOrder", 0);
                    intent.putExtra("orderId", journeyAdapter.getItemAt(position - 1).getId());
                    startActivity(intent);
                }
            });
        }

        // Created once and reused by every popup that showSearchOptions builds.
        searchOptionAdapter = new SearchOptionAdapter(this);
    }

    /**
     * Reads the ids again on each resume; role 1 needs driverJourneyId and role 0 needs
     * userOrderId, and the detail loaders finish the screen if theirs is -1.
     */
    private void loadDetailsByRole() {
        driverJourneyId = getIntent().getIntExtra("tailWindDriverJourneyId", -1);
        userOrderId = getIntent().getIntExtra("tailWindUserOrderId", -1);
        if (role == 1) {
            toolbar.setTitle("正在寻找乘客");
            loadJourneyDetail();
        } else if (role == 0) {
            toolbar.setTitle("等待车主接单");
            loadOrderDetail();
        }
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field's current value.
     */
    private void loadOrders(String sortType) {
        // Hides the error panel and shows only the order list before the request, so a retry
        // clears an earlier no-data state.
        llError.setVisibility(View.GONE);
        ptrlvOrder.setVisibility(View.VISIBLE);
        ptrlvJourney.setVisibility(View.GONE);

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // Links the returned passenger orders to this driver journey.
        map.put("tailWindDriverJourneyId", driverJourneyId + "");
        // Sort option 0 leaves sortType null, so no sort key is sent.
        if (sortType != null) {
            map.put("sort", sortType + "");
        }

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request("https://api.carpool.example/tailWind/matchedUserOrders.json", 2, map, MatchedUserOrderRESP.class,
                new ResultCallback<MatchedUserOrderRESP>() {
                    @Override
                    public void onSuccess(MatchedUserOrderRESP resp) {
                        if (resp != null) {
                            List<NearbyUserOrderBean> data = resp.getResultObject().getMatchedUserOrders().getResult();
                            // The adapter is cleared only for page 1, so later pages append to
                            // what is already shown.
                            if (pageNo == 1) {
                                orderAdapter.clear();
                            }
                            // For example, with pageSize 10: a page of 10 items moves pageNo from
                            // 1 to 2 and sets mode BOTH so pull-up can fetch page 2; a page of 7
                            // sets PULL_FROM_START, which turns off pull-up.
                            if (data != null && data.size() > 0) {
                                resultCount = data.size();
                                pageNo++;
                                orderAdapter.addItems(data);
                                if (resultCount == pageSize) {
                                    ptrlvOrder.onRefreshComplete();
                                    ptrlvOrder.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    ptrlvOrder.onRefreshComplete();
                                    ptrlvOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                // An empty page also turns off pull-up; only if it was page 1 is
                                // the no-data panel shown.
                                ptrlvOrder.onRefreshComplete();
                                ptrlvOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                showNoDataIfFirstPage();
                            }
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // pageNo is left unchanged on failure, so the next pull asks for the same
                        // page again.
                        ptrlvOrder.onRefreshComplete();
                        dismissLoading();
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                    }
                });
    }

    /**
     * Same flow as loadOrders, but for the passenger side: it shows the journey list and pages
     * through driver journeys that match userOrderId.
     */
    private void loadJourneys(String sortType) {
        llError.setVisibility(View.GONE);
        ptrlvJourney.setVisibility(View.VISIBLE);
        ptrlvOrder.setVisibility(View.GONE);

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo + "");
        map.put("pageSize", pageSize + "");
        // Links the returned driver journeys to this passenger order.
        map.put("tailWindUserOrderId", userOrderId + "");
        if (sortType != null) {
            map.put("sort", sortType + "");
        }

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request("https://api.carpool.example/tailWind/user/matchedDrivers.json", 2, map, MatchedJourneyRESP.class,
                new ResultCallback<MatchedJourneyRESP>() {
                    @Override
                    public void onSuccess(MatchedJourneyRESP resp) {
                        if (resp != null) {
                            List<NearbyJourneyBean> data = resp.getResultObject().getMatchedJourneys().getResult();
                            if (pageNo == 1) {
                                journeyAdapter.clear();
                            }
                            // As with orders, a full page of 10 keeps mode BOTH and a short page
                            // limits the list to pull-down only.
                            if (data != null && data.size() > 0) {
                                resultCount = data.size();
                                pageNo++;
                                journeyAdapter.addItems(data);
                                if (resultCount == pageSize) {
                                    ptrlvJourney.onRefreshComplete();
                                    ptrlvJourney.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    ptrlvJourney.onRefreshComplete();
                                    ptrlvJourney.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                ptrlvJourney.onRefreshComplete();
                                ptrlvJourney.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                showNoDataIfFirstPage();
                            }
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ptrlvJourney.onRefreshComplete();
                        dismissLoading();
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                    }
                });
    }

    /**
     * pageNo is still 1 only when the first page came back empty, so an empty later page leaves
     * the loaded items visible with no panel.
     */
    private void showNoDataIfFirstPage() {
        if (pageNo == 1) {
            showErrorState(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume, such as after returning from a detail screen, reloads the detail and then page
        // 1 of matches.
        pageNo = 1;
        loadDetailsByRole();
    }

    /**
     * Shows the sort choices in a popup under the search row, turns the arrow and dims the window;
     * PopupDismissListener undoes both.
     */
    protected void showSearchOptions() {
        rotateSearchArrow(true);

        View popupView = getLayoutInflater().inflate(R.layout.popupwindow_search_option_layout, null);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        searchPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
        // A background drawable is set so the popup can dismiss on an outside touch; it is
        // transparent, so nothing shows.
        searchPopup.setBackgroundDrawable(dw);

        int[] location = PhoneUtils.calculatePopWindowPos(rlSearch, popupView);
        // Moves the computed x position 20 pixels to the left before showing.
        location[0] -= 20;
        searchPopup.showAtLocation(rlSearch, Gravity.START | Gravity.TOP, location[0], location[1]);

        // The window dims to 0.9 while the popup is open and is set back to 1 on dismiss.
        setWindowAlpha(0.9f);

        searchPopup.setOnDismissListener(new PopupDismissListener());
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning false does not consume the touch, so it still reaches the list inside
                // the popup.
                return false;
            }
        });

        ListView searchOptionList = (ListView) popupView.findViewById(R.id.lv_search_option);
        searchOptionList.setAdapter(searchOptionAdapter);
        // Cleared first so opening the popup again does not add the options twice.
        searchOptionAdapter.clearItems();
        searchOptionAdapter.addItems(sortOptions);
        searchOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvSearchType.setText(searchOptionAdapter.getOption(position));
                showLoading("加载中...");
                // A new sort starts again from page 1, so the list is replaced and not appended
                // to.
                pageNo = 1;
                // Dismissing here also fires PopupDismissListener, which turns the arrow back and
                // restores full window alpha.
                searchPopup.dismiss();

                // Positions follow sortOptions: 0 sends no key, and 1 to 4 map to start time,
                // distance and the two gender preferences. Position 5 exists only for role 1,
                // where it sends HIGHEST_PRICE.
                switch (position) {
                    case 0:
                        sortType = null;
                        break;
                    case 1:
                        sortType = "START_TIME_ASC";
                        break;
                    case 2:
                        sortType = "DISTANCE_ASC";
                        break;
                    case 3:
                        sortType = "MALE_PREFERRED";
                        break;
                    case 4:
                        sortType = "FEMALE_PREFERRED";
                        break;
                    case 5:
                        sortType = "HIGHEST_PRICE";
                        break;
                }
                if (role == 0) {
                    loadJourneys(sortType);
                } else if (role == 1) {
                    loadOrders(sortType);
                }

            }
        });
    }

    /**
     * Changes the whole window's alpha, from 0.0 to 1.0, through its layout attributes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * true plays the rotate animation when the popup opens and false plays the opening-arrow
     * animation on dismiss, both at constant speed.
     */
    private void rotateSearchArrow(boolean flag) {
        if (flag) {
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_arrow);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setFillAfter(rotation.getFillAfter() ? false : true);
            ivSearchArrows.startAnimation(rotation);
        } else {
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_open_arrow);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setFillAfter(rotation.getFillAfter() ? false : true);
            ivSearchArrows.startAnimation(rotation);
        }
    }

    @OnClick({R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                showSearchOptions();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Role 1 gets the driver menu and any other role gets the order detail menu; both are
        // handled by onOptionsItemSelected.
        if (role == 1) {
            getMenuInflater().inflate(R.menu.sfcdriver_filter_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.order_detail_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.menu_cancel_order) {
            cancelTrip();
        } else if (id == R.id.menu_customer_tel) {
            // Opens the dialer with a fixed service number.
            PhoneUtils.dial(this, "02800000000");
        } else {
            // Any other item, such as the toolbar's home button, goes to the default handling.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Sends the current role's trip id to that role's cancel endpoint and closes the screen on
     * success. For any role other than 0 or 1 it returns without a request.
     */
    protected void cancelTrip() {
        HashMap<String, String> map = new HashMap<>();
        String url;
        if (role == 1) {
            map.put("tailWindDriverJourneyId", driverJourneyId + "");
            url = "https://api.carpool.example/tailWind/cancelJourney.json";
        } else if (role == 0) {
            map.put("tailWindUserOrderId", userOrderId + "");
            url = "https://api.carpool.example/tailWind/user/cancel.json";
        } else {
            return;
        }
        showLoading("正在为您取消行程...");
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request(url, 2, map, BaseRESP.class,
                new ResultCallback<BaseRESP>() {
                    @Override
                    public void onSuccess(BaseRESP resp) {
                        dismissLoading();
                        ToastUtils.showShort(SFCFilterOrderActivity.this, resp.getReturnMsg());
                        // Finishing on success means the next screen no longer shows the cancelled
                        // trip.
                        SFCFilterOrderActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                    }
                });
    }

    /**
     * Driver-side detail load, and the first step of each resume for role 1. The summary shows
     * either way, then an expired journey shows the timeout panel. Any other journey starts the
     * countdown and loads page 1 of matching orders.
     */
    protected void loadJourneyDetail() {
        if (driverJourneyId == -1) {
            ToastUtils.showError(this, "tailWindDriverJourneyId=-1");
            finish();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("tailWindDriverJourneyId", driverJourneyId + "");

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request("https://api.carpool.example/tailWind/driverJourneyDetails.json", 2, map, SfcJourneyRESP.class,
                new ResultCallback<SfcJourneyRESP>() {
                    @Override
                    public void onSuccess(SfcJourneyRESP resp) {
                        dismissLoading();
                        // A response without a journey closes the screen, so the list is never
                        // shown without a summary.
                        journeyBean = resp.getResultObject().getJourney();
                        if (journeyBean != null) {
                            showSummary(journeyBean.getStartTime(), journeyBean.getNum(), journeyBean.getStartName(), journeyBean.getEndName());
                            if (journeyBean.isExpired()) {
                                showErrorState(1);
                            } else {
                                // The countdown request and the list request run in parallel, and
                                // neither waits for the other.
                                showCountDown(journeyBean.getStartTime());
                                loadOrders(sortType);
                            }
                        } else {
                            ToastUtils.showLong(SFCFilterOrderActivity.this, "获取详情为空");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                        finish();
                    }
                });
    }

    /**
     * Passenger-side counterpart of loadJourneyDetail, run on each resume for role 0; a valid
     * order leads to the countdown and the driver journey list.
     */
    protected void loadOrderDetail() {
        if (userOrderId == -1) {
            ToastUtils.showError(this, "tailWindUserOrderId=-1");
            finish();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("tailWindUserOrderId", userOrderId + "");

        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request("https://api.carpool.example/tailWind/userOrderDetails.json", 2, map, SfcOrderRESP.class,
                new ResultCallback<SfcOrderRESP>() {
                    @Override
                    public void onSuccess(SfcOrderRESP resp) {
                        dismissLoading();
                        orderBean = resp.getResultObject().getOrder();
                        if (orderBean != null) {
                            showSummary(orderBean.getStartTime(), orderBean.getNum(), orderBean.getStartName(), orderBean.getEndName());
                            //显示订单价格
                            tvSeatNum.setText(tvSeatNum.getText().toString() + "  订单价格 " + ConvertUtils.formatGoldWithout0(orderBean.getOrderPrice()) + "元");
                            if (orderBean.isExpired()) {
                                showErrorState(1);
                            } else {
                                showCountDown(orderBean.getStartTime());
                                loadJourneys(sortType);
                            }
                        } else {
                            ToastUtils.showLong(SFCFilterOrderActivity.this, "获取详情为空");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        dismissLoading();
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                        finish();
                    }
                });
    }

    /**
     * Fetches the server time and shows the gap to startTime in the countdown view, as days, hours
     * and minutes.
     */
    protected void showCountDown(final long startTime) {

        HashMap<String, String> map = new HashMap<>();
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.request("https://api.carpool.example/common/serverDate.json", 2, map, ServerDateRESP.class,
                new ResultCallback<ServerDateRESP>() {
                    @Override
                    public void onSuccess(ServerDateRESP resp) {
                        if (resp != null) {
                            long nowTime = resp.getResultObject().getServerDate();
                            try {
                                //服务器时间-开始时间（绝对值）
                                long diff = Math.abs(startTime - nowTime);
                                // Each unit takes the remainder left by the larger one: a gap of
                                // one day, three hours and twenty-five minutes, in these
                                // constants, gives day 1, hour 3 and min 25.
                                long day = diff / ApiConstants.MILLIS_PER_DAY;
                                long hour = (diff % ApiConstants.MILLIS_PER_DAY / ApiConstants.MILLIS_PER_HOUR);
                                long min = ((diff % ApiConstants.MILLIS_PER_DAY) % ApiConstants.MILLIS_PER_HOUR / ApiConstants.MILLIS_PER_MINUTE);
                                DecimalFormat df = new DecimalFormat("00");
                                System.out.println(df.format(day) + "天" + df.format(hour) + "小时" + df.format(min) + "分");
                                // The formatted two-digit values are parsed back to numbers, so
                                // "03" becomes 3, and the array is {day, hour, min, 0}.
                                long[] times = new long[]{Integer.parseInt(df.format(day)), Integer.parseInt(df.format(hour)), Integer.parseInt(df.format(min)), 0};
                                timerTextView.setTimes(times);
                                // Only a stopped timer is started; on a later resume a running
                                // timer just takes the new times.
                                if (!timerTextView.isRunning()) {
                                    timerTextView.start();
                                }
                                llCountDown.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                // Any failure while computing or setting the times hides the
                                // countdown and leaves the rest of the screen as it is.
                                llCountDown.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        llCountDown.setVisibility(View.GONE);
                        ToastUtils.showShort(SFCFilterOrderActivity.this, errMsg);
                        // A failed server time request closes the whole screen, not just the
                        // countdown.
                        finish();
                    }
                });
    }

    /**
     * Fills in the trip summary. The seat text depends on role: seats needed for role 0 and seats
     * left for role 1.
     */
    private void showSummary(long startTime, int num, String startName, String endName) {
        tvTime.setText(TimeUtils.milliseconds2String(startTime, TimeUtils.PINCHE_DETAIL_SDF));
        if (role == 0) {
            tvSeatNum.setText("需要" + num + "座");
        } else if (role == 1) {
            tvSeatNum.setText("剩余" + num + "座");
        }
        tvStartName.setText(startName);
        tvEndName.setText(endName);
    }

    /**
     * 0 is the no-data state, with role-specific text and no publish button. 1 is the expired
     * state, which hides the countdown and offers a publish button. The list itself is not hidden
     * here.
     */
    private void showErrorState(int i) {
        llError.setVisibility(View.VISIBLE);
        if (i == 0) {
            ivErrorIc.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_no_data));
            if (role == 1) {
                tvErrorTitle.setText(getResources().getString(R.string.no_passenger));
                tvErrorContent.setText(getResources().getString(R.string.no_passenger_remind));
            } else {
                tvErrorTitle.setText(getResources().getString(R.string.no_driver));
                tvErrorContent.setText(getResources().getString(R.string.no_driver_remind));
            }
            btnPublish.setVisibility(View.GONE);
        } else if (i == 1) {
            llCountDown.setVisibility(View.GONE);
            ivErrorIc.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_timeout));
            tvErrorTitle.setText(getResources().getString(R.string.route_timeout));
            tvErrorContent.setText(getResources().getString(R.string.route_timeout_remind));
            btnPublish.setVisibility(View.VISIBLE);
            // Publishing reuses the detail bean loaded for this trip and finishes this screen, so
            // going back does not return to the expired trip.
            btnPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SFCFilterOrderActivity.this, SFCPublishRouteActivity.class);
                    intent.putExtra("role", role);
                    if (role == 0) {
                        intent.putExtra("sfcOrderBean", orderBean);
                    } else if (role == 1) {
                        intent.putExtra("sfcJourneyBean", journeyBean);
                    }
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

    /**
     * Five options are shared by both roles, and role 1 also gets a sixth; the list order is what
     * the popup's switch expects.
     */
    private void initSortOptions() {
        sortOptions = new ArrayList<>();
        sortOptions.add("智能排序");
        sortOptions.add("出发时间最早");
        sortOptions.add("距我最近");
        sortOptions.add("男性优先");
        sortOptions.add("女性优先");

        if (role == 1) {
            sortOptions.add("价格最高");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Posts a local broadcast with the order status change action, seen only by receivers
     * registered through LocalBroadcastManager in this process.
     */
    private void sendStatusChangeBroadcast() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("cn.evvomex.passenger.order.status.change.broadcast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Runs whenever the search popup closes, whether by picking an option or by a touch outside
     * it.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            rotateSearchArrow(false);
            setWindowAlpha(1f);
        }
    }


}

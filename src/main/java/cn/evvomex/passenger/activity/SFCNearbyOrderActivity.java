/*
 * Shows a paged, pull-to-refresh list of nearby entries whose kind depends on the "role" extra:
 * role 0 lists driver journeys and role 1 lists user orders, each in its own list view with its
 * own adapter. Every load first obtains the device location, then sends the page number, page
 * size, coordinates and optional sort key to the role's endpoint and adds the returned page. The
 * fields pageNo, sortOrder and role are shared by the refresh listeners, onResume, the sort popup
 * and the response callbacks. Anything that restarts the list sets pageNo to 1 before calling
 * loadNearby. A popup picks the sort key, and a button opens the route publishing screen.
 */
package cn.evvomex.passenger.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import cn.evvomex.passenger.common.util.BdMapLocationUtils;
import cn.evvomex.passenger.common.util.PhoneUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.NearbyJourneyRESP;
import cn.evvomex.passenger.net.response.NearbyUserOrderRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description : 附近订单
 */
public class SFCNearbyOrderActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ptrlv_near_journey)
    PullToRefreshListView ptrlvNearJourney;
    @Bind(R.id.ptrlv_near_order)
    PullToRefreshListView ptrlvNearOrder;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.tv_search_type)
    TextView tvSearchType;
    @Bind(R.id.iv_search_arrows)
    ImageView ivSearchArrows;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Size of the most recent non-empty page; a value equal to pageSize means another page may
     * follow.
     */
    private int resultCount;
    /**
     * Stays -1 until read from the intent; 0 and 1 select the two list modes, and any other value
     * leaves both lists without an adapter and makes loadNearby send nothing.
     */
    private int role = -1;
    /**
     * One-based number of the next page to request; it is incremented only after a non-empty page
     * arrives, and a value of 1 tells the success callback to clear the adapter first.
     */
    private int pageNo = 1;                                  // 当前页数
    private int pageSize = 10;
    /**
     * Server sort key for the selected option; null means no sort parameter is sent.
     */
    private String sortOrder = null;
    private NearbyUserOrderAdapter orderAdapter;
    private NearbyJourneyAdapter journeyAdapter;
    private SearchOptionAdapter searchOptionAdapter;

    /**
     * Option labels, in the order whose indices the popup's click handler maps to sort keys.
     */
    private List<String> searchOptions;
    private PopupWindow optionPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfcnearby_order);
        ButterKnife.bind(this);

        showLoading("加载中...");
        // A missing extra yields -1, which closes the screen with an error toast.
        role = getIntent().getIntExtra("role", -1);//role : 0 我是乘客  1 我是司机
        if (role == -1) {
            dismissLoading();
            ToastUtils.showShort(this, "参数错误-1");
            finish();
        }

        // Only the list for the current role gets an adapter and listeners; the other list is
        // hidden once loading starts.
        if (role == 0) {
            toolbar.setTitle("附近司机");
            journeyAdapter = new NearbyJourneyAdapter(this);
            ptrlvNearJourney.setAdapter(journeyAdapter);
            ptrlvNearJourney.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down restarts at page 1, so the success callback clears the adapter
                    // before adding the new first page; pull-up keeps pageNo and fetches the next
                    // page.
                    pageNo = 1;
                    loadNearby(sortOrder);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadNearby(sortOrder);
                }
            });
            ptrlvNearJourney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //role : 0 我是乘客  1 我是司机
                    Intent intent = new Intent(SFCNearbyOrderActivity.this, SFCOrderDetailActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("isOrder", 0);
                    // The refresh list reports positions one higher than the adapter index, so
                    // position - 1 maps the tapped row to its item. The journey list sends isOrder
                    // 0 with the journey's id; the order list below sends 1.
                    intent.putExtra("orderId", journeyAdapter.getItemAt(position - 1).getId());
                    startActivity(intent);
                }
            });
        } else if (role == 1) {
            toolbar.setTitle("附近乘客");
            orderAdapter = new NearbyUserOrderAdapter(this);
            ptrlvNearOrder.setAdapter(orderAdapter);
            ptrlvNearOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    pageNo = 1;
                    loadNearby(sortOrder);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadNearby(sortOrder);
                }
            });
            ptrlvNearOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //role : 0 我是乘客  1 我是司机
                    NearbyUserOrderBean orderBean = orderAdapter.getItemAt(position - 1);
                    if (orderBean != null){
                        Intent intent = new Intent(SFCNearbyOrderActivity.this, SFCOrderDetailActivity.class);
                        intent.putExtra("role", role);
                        intent.putExtra("isOrder", 1);
                        intent.putExtra("orderId", orderBean.getId());
                        startActivity(intent);
                    }

                }
            });
        }

        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The option adapter is created here but filled each time the popup opens.
        // initSearchOptions must run after role is read, because role 1 adds a sixth, price-based
        // option.
        searchOptionAdapter = new SearchOptionAdapter(this);
        initSearchOptions();
    }

    /**
     * Requests a location fix and builds and sends the request in its callback. pageNo is read
     * when the location arrives, and again in the response callback to decide whether to clear the
     * adapter.
     */
    private void loadNearby(final String sort) {
        BdMapLocationUtils.getInstance().startLocation(new BdMapLocationUtils.BdLocationSuccessListener() {
            @Override
            public void locationResult(String city, double lat, double lng, String address, BDLocation bdLocation) {
                HashMap<String, String> params = new HashMap<>();
                // Every value is sent as a string; the sort key is added only when an option other
                // than the first is selected.
                params.put("pageNo", "" + pageNo);
                params.put("pageSize", "" + pageSize);
                params.put("lng", "" + lng);
                params.put("lat", "" + lat);
                if (sort != null) {
                    params.put("sort", "" + sort);
                }
                // Hides the empty-state panel before each load so that an earlier empty result
                // does not stay over new data.
                llNoData.setVisibility(View.GONE);
                switch (role) {
                    case 0:
                        // Only the list for the current role is made visible before the request
                        // goes out.
                        ptrlvNearJourney.setVisibility(View.VISIBLE);
                        ptrlvNearOrder.setVisibility(View.GONE);
                        ApiClient.getInstance(SFCNearbyOrderActivity.this)
                                .request("https://api.example/tailWind/user/nearbyDrivers.json", 2, params, NearbyJourneyRESP.class, new ResultCallback<NearbyJourneyRESP>() {
                                    @Override
                                    public void onSuccess(NearbyJourneyRESP journeyRESP) {
                                        // Example with pageSize 10: page 1 returns 10 items, so
                                        // pageNo becomes 2 and both pull directions are allowed.
                                        // Page 2 then returns 4, so pageNo becomes 3 and pull-up
                                        // is turned off, because a short page is taken as the last
                                        // one.
                                        List<NearbyJourneyBean> result = journeyRESP.getResultObject().getNearbyJourneys().getResult();
                                        // A first-page response replaces the list; later pages are
                                        // appended.
                                        if (pageNo == 1) {
                                            journeyAdapter.clear();
                                        }
                                        if (result != null && result.size() > 0) {
                                            resultCount = result.size();
                                            pageNo++;
                                            journeyAdapter.addItems(result);
                                            // A full page allows both pull directions; a short
                                            // page leaves only pull-down refresh, so pull-up
                                            // cannot ask for a page past the end.
                                            if (resultCount == pageSize) {
                                                ptrlvNearJourney.onRefreshComplete();
                                                ptrlvNearJourney.setMode(Mode.BOTH);
                                            } else {
                                                ptrlvNearJourney.onRefreshComplete();
                                                ptrlvNearJourney.setMode(Mode.PULL_FROM_START);
                                            }
                                        } else {
                                            // An empty page ends paging; showNoData shows the
                                            // empty panel only if this was the first page.
                                            ptrlvNearJourney.onRefreshComplete();
                                            ptrlvNearJourney.setMode(Mode.PULL_FROM_START);
                                            showNoData();
                                        }
                                        // Hides the loading indicator that onCreate shows.
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        // On failure pageNo is unchanged, so the next pull retries
                                        // the same page; the server's message is shown as a toast.
                                        ptrlvNearJourney.onRefreshComplete();
                                        dismissLoading();
                                        ToastUtils.showShort(SFCNearbyOrderActivity.this, msg);
                                    }
                                });
                        break;
                    case 1:
                        ptrlvNearJourney.setVisibility(View.GONE);
                        ptrlvNearOrder.setVisibility(View.VISIBLE);
                        ApiClient.getInstance(SFCNearbyOrderActivity.this)
                                .request("https://api.example/tailWind/nearbyUserOrders.json", 2, params, NearbyUserOrderRESP.class, new ResultCallback<NearbyUserOrderRESP>() {
                                    @Override
                                    public void onSuccess(NearbyUserOrderRESP orderRESP) {
                                        // Follows the same paging rules as the journey branch,
                                        // applied to the order list and its adapter.
                                        if (orderRESP != null) {
                                            List<NearbyUserOrderBean> result = orderRESP.getResultObject().getNearbyUserOrders().getResult();
                                            if (pageNo == 1) {
                                                orderAdapter.clear();
                                            }
                                            if (result != null && result.size() > 0) {
                                                resultCount = result.size();
                                                pageNo++;
                                                orderAdapter.addItems(result);
                                                if (resultCount == pageSize) {
                                                    ptrlvNearOrder.onRefreshComplete();
                                                    ptrlvNearOrder.setMode(Mode.BOTH);
                                                } else {
                                                    ptrlvNearOrder.onRefreshComplete();
                                                    ptrlvNearOrder.setMode(Mode.PULL_FROM_START);
                                                }
                                            } else {
                                                ptrlvNearOrder.onRefreshComplete();
                                                ptrlvNearOrder.setMode(Mode.PULL_FROM_START);
                                                showNoData();
                                            }
                                            dismissLoading();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        ptrlvNearOrder.onRefreshComplete();
                                        dismissLoading();
                                        ToastUtils.showShort(SFCNearbyOrderActivity.this, msg);
                                    }
                                });
                        break;
                }
            }
        }, true);
    }

    /**
     * pageNo is still 1 only when no page has been added since the last reset. An empty later page
     * therefore leaves the existing items in view without the panel.
     */
    private void showNoData() {
        if (pageNo == 1) {
            llNoData.setVisibility(View.VISIBLE);
            if (role == 1) {
                tvNoData.setText("附近暂无顺路乘客");
            } else if (role == 0) {
                tvNoData.setText("附近暂无顺路司机");
            }
        }
    }

    /**
     * Runs after onCreate and on every return to the screen, reloading from page 1 with the
     * current sort key.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadNearby(sortOrder);
    }

    /**
     * Handles both clicks wired by the view binder; the publish-route screen receives the same
     * role.
     */
    @OnClick({R.id.rl_publish_route,R.id.ll_search})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.rl_publish_route:
                //发布路线
                Intent intent = new Intent(SFCNearbyOrderActivity.this, SFCPublishRouteActivity.class);
                intent.putExtra("role", role);
                startActivity(intent);
                break;
            case R.id.ll_search:
                //排序
                showSearchOptions();
                break;
        }
    }

    /**
     * Builds a new popup each time it opens. The popup is focusable and has a transparent
     * background; opening it dims the window to 0.9 alpha and rotates the arrow, and
     * DismissListener undoes both when it closes.
     */
    protected void showSearchOptions() {
        rotateSearchArrow(true);
        View popupView = getLayoutInflater().inflate(R.layout.popupwindow_search_option_layout, null);
        optionPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
        optionPopup.setBackgroundDrawable(dw);
        // The computed position is moved 20 pixels left before the popup is shown relative to
        // llSearch.
        int[] location = PhoneUtils.calculatePopWindowPos(llSearch, popupView);
        int pos_x = location[0] - 20;
        int pos_y = location[1];
        optionPopup.showAtLocation(llSearch, Gravity.TOP | Gravity.START, pos_x, pos_y);
        setWindowAlpha(0.9f);
        optionPopup.setOnDismissListener(new DismissListener());

        // Returning false means this listener consumes no touch events on the popup content.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        ListView lvOptions = (ListView) popupView.findViewById(R.id.lv_search_option);
        lvOptions.setAdapter(searchOptionAdapter);
        // The option list is cleared and refilled from searchOptions on each open, so repeated
        // opens do not duplicate the entries.
        searchOptionAdapter.clearItems();
        searchOptionAdapter.addItems(searchOptions);
        lvOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Selecting an option labels the search bar, restarts paging at 1 and closes the
                // popup before the reload.
                tvSearchType.setText(searchOptionAdapter.getOption(pos));
                pageNo = 1;
                optionPopup.dismiss();
                // Indices follow the order in initSearchOptions; for example, tapping index 2,
                // "距我最近", sends DISTANCE_ASC. Index 5 exists only for role 1, and any other index
                // keeps the previous sort key.
                switch (pos) {
                    case 0:
                        sortOrder = null;
                        break;
                    case 1:
                        sortOrder = "START_TIME_ASC";
                        break;
                    case 2:
                        sortOrder = "DISTANCE_ASC";
                        break;
                    case 3:
                        sortOrder = "MALE_PREFERRED";
                        break;
                    case 4:
                        sortOrder = "FEMALE_PREFERRED";
                        break;
                    case 5:
                        sortOrder = "HIGHEST_PRICE";
                        break;
                    default:
                        break;

                }
                loadNearby(sortOrder);
            }
        });
    }

    /**
     * Restores the arrow and full window opacity whenever the popup closes.
     */
    class DismissListener implements PopupWindow.OnDismissListener{
        @Override
        public void onDismiss() {
            rotateSearchArrow(false);
            setWindowAlpha(1.0f);
        }
    }
    /**
     * Sets the alpha of the whole activity window; 1.0 is fully opaque and 0.9 slightly dims it.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opening plays the rotate-arrow animation and closing plays the rotate-open-arrow one, both
     * with a linear interpolator; the fill-after flag is set to the opposite of the value loaded
     * from the resource.
     */
    private void rotateSearchArrow(boolean isOpen) {
        Animation rotate;
        if (isOpen) {
            rotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_arrow);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setFillAfter(rotate.getFillAfter() ? false : true);
            ivSearchArrows.startAnimation(rotate);
        } else {
            rotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_open_arrow);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setFillAfter(rotate.getFillAfter() ? false : true);
            ivSearchArrows.startAnimation(rotate);
        }
    }

    /**
     * Builds the option labels, adding the price option only for role 1, which gives six options
     * instead of five. The order must stay in step with the sort-key switch in showSearchOptions.
     */
    private void initSearchOptions() {
        searchOptions = new ArrayList<>();
        searchOptions.add("智能排序");
        searchOptions.add("出发时间最早");
        searchOptions.add("距我最近");
        searchOptions.add("男性优先");
        searchOptions.add("女性优先");
        if (role == 1) {
            searchOptions.add("价格最高");
        }
    }

    /**
     * Only delegates to the default finish behaviour.
     */
    @Override
    public void finish() {
        super.finish();
    }

}

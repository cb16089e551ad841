/*
 * Shows the passenger's balance and a paged list of balance entries. loadBalance asks for page
 * pageNo of size pageSize. Its callback appends the items, advances pageNo, and either allows
 * pull-up (a full page came back) or limits the list to pull-down. onResume and pull-down reset
 * pageNo to 1, so the first page replaces the list and sets the balance, while pull-up fetches the
 * next page.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.BalanceAdapter;
import cn.evvomex.passenger.bean.BalanceBean;
import cn.evvomex.passenger.bean.ResultCashLog;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CashLogRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class MoneyListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private BalanceAdapter adapter;
    /**
     * pageNo is the next page to request. It advances only when a non-empty page arrives, so a
     * failed or empty request repeats the same page next time.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    private int lastPageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_list);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue2));
        toolbar.setNavigationIcon(R.mipmap.btn_title_back_white);
        setupToolbar(toolbar);//令此activity支持标题工具条
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new BalanceAdapter(this);
        ptrlv.setAdapter(adapter);
        // Pull-down restarts at page 1; pull-up requests whatever page pageNo now holds.
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadBalance();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadBalance();
            }
        });
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    private void loadBalance() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://api.rideshare.example/user/balance.json";
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        // Captured so a reply can be matched to the page it asked for. If pageNo changed
        // meanwhile, for example a pull-down reset it to 1 while page 3 was loading, the page-3
        // reply is dropped below.
        final int requestedPage = pageNo;
        ApiClient.getInstance(this).request(url, 2, params, CashLogRESP.class, new ResultCallback<CashLogRESP>() {
            @Override
            public void onSuccess(CashLogRESP cashLogRESP) {
                if (requestedPage != pageNo) {
                    return;
                }
                ptrlv.setVisibility(View.VISIBLE);
                ResultCashLog result = cashLogRESP.getResultObject();
                if (result != null) {
                    // The balance label is set only from a first-page reply.
                    if (pageNo == 1) {
                        tvMoney.setText(ConvertUtils.formatGoldWithout0(Integer.valueOf(result.getBalance())) + "");
                    }
                    List<BalanceBean> resultList = result.getCashLogs().getResult();
                    if (resultList != null && resultList.size() > 0) {
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        // A full page means more may follow, so pull-up stays on; a short page
                        // ends paging. With pageSize 10, pages of 10 and then 4 items leave pageNo
                        // at 3 with only pull-down allowed.
                        lastPageCount = resultList.size();
                        pageNo++;
                        adapter.addItems(resultList);
                        if (lastPageCount == pageSize) {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // An empty page turns off pull-up without advancing pageNo. The hint
                        // appears only when page 1 itself is empty.
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showEmptyHint();
                    }
                    // Reached only when the reply carried a result object; loadBalance itself
                    // never opens the loader.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Stops the refresh spinner. pageNo is left as it was, so the next pull retries
                // the same page.
                ptrlv.onRefreshComplete();
                ToastUtils.showShort(MoneyListActivity.this, errorMsg);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing, so this first-page request serves both the first display and
        // every return to the screen, such as coming back from WithdrawCashActivity.
        pageNo = 1;
        loadBalance();
    }

    private void showEmptyHint() {
        if (pageNo == 1) {
            ToastUtils.showShort(MoneyListActivity.this, "");
        }
    }

    @OnClick(R.id.tv_withdraw_cash)
    public void onClick() {
        startActivity(new Intent(this,WithdrawCashActivity.class));
    }
}

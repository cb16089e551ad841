/*
 * Shows the score balance and a paged log of score entries. pageNo holds the next page to request.
 * Pulling down resets it to 1 and reloads; pulling up asks for pageNo as it stands. onResume also
 * resets to page 1, so each return to the screen reloads from the start. The response handler
 * checks for stale replies, clears the list on page 1 and sets the pull mode that decides whether
 * more pages can be fetched.
 */
package cn.evvomex.passenger.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.ScoreLogAdapter;
import cn.evvomex.passenger.bean.ResultScoreLog;
import cn.evvomex.passenger.bean.ScoreLogBean;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.ScoreLogRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JfListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrlv;

    private ScoreLogAdapter scoreAdapter;
    /**
     * 1-based number of the next page to request. It goes up only after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Size of the last non-empty page. It is compared with pageSize to decide whether a further
     * page may exist.
     */
    private int lastLoadedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jf_list);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back_white);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scoreAdapter = new ScoreLogAdapter(this);
        ptrlv.setAdapter(scoreAdapter);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // reload from the first page
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadScoreLogs();
            }

            // load the next page
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is not changed here, because after the last loaded page it already points
                // at the next one.
                loadScoreLogs();
            }
        });

        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void loadScoreLogs() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        // The page number is captured at request time so the reply can be checked against pageNo
        // when it arrives.
        final int requestedPage = pageNo;
        ApiClient.getInstance(JfListActivity.this).request("https://p.carpool.example/user/scoreLogs.json", 2, params, ScoreLogRESP.class, new ResultCallback<ScoreLogRESP>() {
            @Override
            public void onSuccess(ScoreLogRESP response) {
                // Replies for an old page are dropped. For example, a pull-up requests page 3,
                // then a pull-down resets pageNo to 1; when page 3's reply arrives, 3 does not
                // equal 1, so it is ignored.
                if (requestedPage != pageNo) {
                    return;
                }
                ptrlv.setVisibility(View.VISIBLE);
                ResultScoreLog resultScoreLog = response.getResultObject();
                if (resultScoreLog != null) {
                    // The balance is updated only from the first page's reply.
                    if (pageNo == 1) {
                        tvMoney.setText(resultScoreLog.getScore() + "");
                    }
                    List<ScoreLogBean> scoreLogBeen = resultScoreLog.getScoreLogs().getResult();
                    if (scoreLogBeen != null && scoreLogBeen.size() > 0) {
                        // Only a first-page reply empties the adapter, so a reload replaces the
                        // list while later pages append to it.
                        if (pageNo == 1) {
                            scoreAdapter.clear();
                        }
                        lastLoadedCount = scoreLogBeen.size();
                        pageNo++;
                        scoreAdapter.addItems(scoreLogBeen);
                        // A full page may have more after it. With pageSize 10, a page of 10
                        // entries sets BOTH and pull-up stays on; a page of 7 sets PULL_FROM_START
                        // and pull-up is turned off.
                        if (lastLoadedCount == pageSize) {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // An empty page turns off pull-up and leaves pageNo unchanged.
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showEmptyMessage();
                    }
                    // The loading indicator is dismissed only when the reply carries a result
                    // object.
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                // pageNo is left as it was, so the next pull-up asks for the same page again.
                ptrlv.onRefreshComplete();
                ToastUtils.showShort(JfListActivity.this, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadScoreLogs();
    }

    /**
     * The message is shown only while pageNo is still 1, meaning no log entries have loaded at
     * all.
     */
    private void showEmptyMessage() {
        if (pageNo == 1) {
            ToastUtils.showShort(JfListActivity.this, "");
        }
    }
}

/*
 * Shows a paged list of notice messages with pull-to-refresh, and opens a tapped message in a web
 * view. Each loadNotices call requests page pageNo of pageSize items. Its success callback clears
 * the adapter on page 1, appends the rows through setNoticesAndSelect, advances pageNo, and offers
 * pulling up only after a full page. Pulling down resets pageNo to 1 before reloading, while
 * pulling up asks for the next page. pageNo, itemCountInPage and the adapter are shared by the
 * refresh listeners and the network callbacks.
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
import cn.evvomex.passenger.adapter.NoticeMessageAdapter;
import cn.evvomex.passenger.bean.NoticeMessage;
import cn.evvomex.passenger.bean.ResultNoticeMessage;
import cn.evvomex.passenger.common.util.SPUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.NoticeMessageRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class NoticeMessageActivity extends BaseActivity {
    @Bind(R.id.message_toolbar)
    Toolbar toolbar;
    @Bind(R.id.ptrlv_notice_message)
    PullToRefreshListView ptrlvNoticeMessage;
    private NoticeMessageAdapter adapter;
    /**
     * Size of the latest non-empty page, compared with pageSize to decide whether another page may
     * exist.
     */
    private int itemCountInPage;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message);
        ButterKnife.bind(this);
        loadNotices();
        toolbar.setTitle("消息公告");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new NoticeMessageAdapter(this);
        ptrlvNoticeMessage.setAdapter(adapter);
        // Pull-up reuses pageNo unchanged, because it already points past the last loaded page.
        ptrlvNoticeMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadNotices();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNotices();
            }
        });
        ptrlvNoticeMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeMessageActivity.this, WebViewActivity.class);
                intent.putExtra("title", "消息详情");
                intent.putExtra("url", String.format("http://api.example:80/common/notice/message/%s.html", adapter.getItemAt(position - 1).getId() + ""));
                startActivity(intent);
            }
        });
    }

    public void loadNotices() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNo", pageNo + "");
        ApiClient.getInstance(NoticeMessageActivity.this).request("https://api.example/common/notice/message/list.json", 2, params, NoticeMessageRESP.class, new ResultCallback<NoticeMessageRESP>() {
            @Override
            public void onSuccess(NoticeMessageRESP data) {
                ptrlvNoticeMessage.setVisibility(View.VISIBLE);
                ResultNoticeMessage resultNoticeMessage = data.getResultObject();
                if (resultNoticeMessage != null) {
                    List<NoticeMessage> result = resultNoticeMessage.getMessages().getResult();
                    if (result != null && result.size() > 0) {
                        // Only a first-page response stores the last item's id under MESSAGE_ID
                        // and drops the rows already shown, so a pull-down replaces the list
                        // instead of appending to it.
                        if (pageNo == 1) {
                            SPUtils.putInt(NoticeMessageActivity.this, "MESSAGE_ID", result.get(result.size() - 1).getId());
                            adapter.clear();
                        }
                        itemCountInPage = result.size();
                        if (pageNo == 1) {
                            setNoticesAndSelect(result, pageSize);
                        } else {
                            // On later pages a full page of 10 selects position 11, while a short
                            // page of 4 selects position 4.
                            int selection = itemCountInPage == pageSize ? pageSize + 1 : itemCountInPage;
                            setNoticesAndSelect(result, selection);
                        }
                        pageNo++;
                        // A full page keeps both pull directions so another page can be fetched; a
                        // shorter page allows only pulling from the start.
                        if (itemCountInPage == pageSize) {
                            ptrlvNoticeMessage.onRefreshComplete();
                            ptrlvNoticeMessage.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            ptrlvNoticeMessage.onRefreshComplete();
                            ptrlvNoticeMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        // An empty page keeps pageNo unchanged and leaves only pulling from the
                        // start.
                        ptrlvNoticeMessage.onRefreshComplete();
                        ptrlvNoticeMessage.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showNoDataToast();
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(NoticeMessageActivity.this, msg);
                ptrlvNoticeMessage.onRefreshComplete();
                dismissLoading();
            }
        });
    }

    /**
     * The toast appears only when the first page is empty, not when a later page comes back empty.
     */
    private void showNoDataToast() {
        if (pageNo == 1) {
            ToastUtils.showShort(NoticeMessageActivity.this, "暂无数据");
        }
    }

    private void setNoticesAndSelect(final List<NoticeMessage> items, final int position) {
        // Adding the rows and moving the selection run together in one posted step on the UI
        // thread, so the selection applies to a list that already holds the new items.
        ptrlvNoticeMessage.post(new Runnable() {
            @Override
            public void run() {
                adapter.addItems(items);
                ListView listView = ptrlvNoticeMessage.getRefreshableView();
                listView.setSelection(position);
            }
        });
    }
}

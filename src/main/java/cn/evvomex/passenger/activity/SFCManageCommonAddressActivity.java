/*
 * Lists the user's saved common lines and lets each be opened or deleted. Each onResume reloads
 * the list from the server and appends one placeholder entry, marked "start" when the list is
 * empty or "end" otherwise. Tapping any entry opens SFCPublishRouteActivity, passing the line
 * itself when it is not a placeholder. A long press on a real line asks for confirmation, posts
 * its id for deletion and reloads the list on success. The loading indicator shown in onCreate is
 * dismissed by the load that onResume starts.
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
import cn.evvomex.passenger.adapter.CommonAddressAdapter;
import cn.evvomex.passenger.bean.CommonLineBean;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CommonLinesRESP;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理常用线路界面
 */
public class SFCManageCommonAddressActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_manage_common)
    ListView lvManageCommon;

    private CommonAddressAdapter commonLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_common_address);
        ButterKnife.bind(this);
        toolbar.setTitle("管理常用地址");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The adapter starts empty and is filled only by loadCommonLines.
        commonLineAdapter = new CommonAddressAdapter(this);
        lvManageCommon.setAdapter(commonLineAdapter);

        // No request starts here. The indicator is dismissed by the load that onResume triggers,
        // which Android calls after onCreate.
        showLoading("加载中...");

        lvManageCommon.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final CommonLineBean line = commonLineAdapter.getCommonLine(position);
                // Placeholder entries carry a mark of "start" or "end". Real lines hold some other
                // value, possibly null, which the equals calls below handle.
                String markAddPos = line.getMarkAddPosition();
                // the "add" placeholder entries cannot be deleted
                if (!"start".equals(markAddPos) && !"end".equals(markAddPos)) {
                    DialogUtils.showDialog(SFCManageCommonAddressActivity.this, "删除", "是否要删除?！", true, "取消", "删除", new CompletionListener() {
                        @Override
                        public void onComplete() {
                            deleteLine(line.getId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // Returning true consumes the long press so the regular item click does not also
                // fire.
                return true;
            }
        });

        lvManageCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonLineBean commonLineBean = commonLineAdapter.getCommonLine(position);
                if (commonLineBean != null) {
                    Intent intent = new Intent(SFCManageCommonAddressActivity.this, SFCPublishRouteActivity.class);
                    // Both branches put role 2; only real lines also carry the commonLine extra.
                    if ("start".equals(commonLineBean.getMarkAddPosition()) || "end".equals(commonLineBean.getMarkAddPosition())) {
                        intent.putExtra("role", 2);
                    } else {
                        intent.putExtra("role", 2);
                        intent.putExtra("commonLine", commonLineBean);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void loadCommonLines() {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getInstance(this).request("https://p.carpool.example/tailWind/commonLines.json", 2, params, CommonLinesRESP.class, new ResultCallback<CommonLinesRESP>() {
            @Override
            public void onSuccess(CommonLinesRESP response) {
                dismissLoading();
                List<CommonLineBean> commonLineBeen = response.getResultObject().getLines();
                // Exactly one placeholder is appended. With 3 lines returned the list becomes 4
                // entries, the last marked "end"; with an empty or null list the only entry is
                // marked "start".
                CommonLineBean commonLineBean = new CommonLineBean();
                if (commonLineBeen != null && commonLineBeen.size() > 0) {
                    commonLineBean.setMarkAddPosition("end");
                } else {
                    commonLineBean.setMarkAddPosition("start");
                }
                // A null list is replaced so that the placeholder can still be added.
                if (commonLineBeen == null) {
                    commonLineBeen = new ArrayList<>();
                }
                commonLineBeen.add(commonLineBean);
                // Clearing before adding replaces the contents, so repeated onResume loads do not
                // duplicate entries.
                commonLineAdapter.clearItems();
                commonLineAdapter.addItems(commonLineBeen);
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(SFCManageCommonAddressActivity.this, errorMsg);
            }
        });

    }

    private void deleteLine(int lineId) {
        showLoading("正在删除...");
        HashMap<String, String> params = new HashMap<>();
        // The single id is sent as a string; for example, 12 becomes "12".
        params.put("lineIds", lineId + "");
        ApiClient.getInstance(this).request("https://p.carpool.example/tailWind/deleteLines.json", 2, params, CommonLinesRESP.class, new ResultCallback<CommonLinesRESP>() {
            @Override
            public void onSuccess(CommonLinesRESP response) {
                // The list is refetched rather than edited locally, so it matches the server after
                // deletion. That load also calls dismissLoading in its own callback.
                loadCommonLines();
                dismissLoading();
                ToastUtils.showShort(SFCManageCommonAddressActivity.this, "删除成功");
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoading();
                ToastUtils.showShort(SFCManageCommonAddressActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen comes back to the front, such as
        // after SFCPublishRouteActivity closes.
        loadCommonLines();
    }
}

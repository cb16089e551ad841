/*
 * Shows the bargain breakdown for one travel order. onCreate binds the views, sets up the toolbar
 * and list adapter, and reads the order id from the launching Intent, ending the screen if it is
 * absent. loadBargainLogs then asks the server for the first page of up to 200 bargain logs. Its
 * callback fills four price labels and the list; prices are set even when no friend has bargained
 * yet, and a missing or empty log page shows a toast instead.
 */
package cn.evvomex.passenger.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.BargainLogAdapter;
import cn.evvomex.passenger.bean.BargainLog;
import cn.evvomex.passenger.bean.BargainLogsPageBean;
import cn.evvomex.passenger.bean.TravelOrderPrice;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.BargainLogsRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class AroundTourBargainDetailActivity extends BaseActivity {

    @Bind(R.id.tv_reduce_price)
    TextView tvReducePrice;
    @Bind(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @Bind(R.id.tv_unpaid)
    TextView tvUnpaid;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_pay_front_price)
    TextView tvPayFrontPrice;

    /**
     * Taken from the Intent extra "id"; -1 means the extra was not supplied.
     */
    private int travelOrderId;
    /**
     * Created in onCreate before any request starts, so the network callback always has an adapter
     * to fill.
     */
    private BargainLogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_tour_bargain_detail);
        // Must follow setContentView so the views exist, and must come before the toolbar and list
        // are used, since those fields are null until bound.
        ButterKnife.bind(this);

        toolbar.setTitle("砍价明细");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new BargainLogAdapter(AroundTourBargainDetailActivity.this);
        lv.setAdapter(adapter);

        // The default of -1 marks a missing extra; the early return after finish keeps
        // loadBargainLogs from running with an invalid id.
        travelOrderId = getIntent().getIntExtra("id", -1);
        if (travelOrderId == -1) {
            ToastUtils.showShort(this, "travelOrderId=-1");
            finish();
            return;
        }
        loadBargainLogs();
    }

    /**
     * Sends one request for page 1 with a page size of 200, so at most the first 200 logs the
     * server returns are listed. The callback dismisses the loading dialog on both success and
     * failure.
     */
    private void loadBargainLogs() {
        showLoading("请稍等...");
        HashMap<String, String> params = new HashMap<>();
        // The parameter map holds only strings, so the int id is concatenated onto an empty
        // string.
        params.put("travelOrderId", "" + travelOrderId);
        params.put("pageSize", "200");
        params.put("pageNo", "1");

        String url = "https://api.example/travel/getBargainLogs.json";
        ApiClient.getInstance(this).request(url, 2, params,
                BargainLogsRESP.class, new ResultCallback<BargainLogsRESP>() {
                    @Override
                    public void onSuccess(BargainLogsRESP data) {

                        dismissLoading();

                        // 不管有没有好友，先设置价格
                        TravelOrderPrice travelOrderPrice = data.getResultObject().getTravelOrderPrice();
                        if (travelOrderPrice != null) {
                            // Only the bargained amount gets the "¥" prefix; the total, front
                            // payment and unpaid labels show the bare formatted number.
                            tvReducePrice.setText("¥" + ConvertUtils.formatGoldWithout0(travelOrderPrice.getBargainPrice()));
                            tvTotalPrices.setText("" + ConvertUtils.formatGoldWithout0(travelOrderPrice.getPrice()));
                            tvPayFrontPrice.setText("" + ConvertUtils.formatGoldWithout0(travelOrderPrice.getPayFrontPrice()));
                            tvUnpaid.setText("" + ConvertUtils.formatGoldWithout0(travelOrderPrice.getPayFinalPrice()));
                        }

                        BargainLogsPageBean bargainLogs = data.getResultObject().getBargainLogs();
                        if (bargainLogs != null) {
                            List<BargainLog> bargainLogList = bargainLogs.getResult();
                            if (bargainLogList != null && bargainLogList.size() > 0) {
                                // Clearing first makes the list hold exactly this response's logs
                                // instead of appending to earlier entries.
                                adapter.clear();
                                adapter.addAll(bargainLogList);
                            } else {
                                // An empty log list and a missing log page (below) give the same
                                // "no friend has bargained for you yet" toast, while the price
                                // labels stay filled.
                                ToastUtils.showLong(AroundTourBargainDetailActivity.this,"还没有好友为你砍价哦");
                            }
                        } else {
                            ToastUtils.showLong(AroundTourBargainDetailActivity.this,"还没有好友为你砍价哦");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the server message is shown and the labels and list keep
                        // whatever they held.
                        dismissLoading();
                        ToastUtils.showShort(AroundTourBargainDetailActivity.this, msg);
                    }
                });
    }
}

/*
 * Shows the stored user's phone number, the current score and a grid of exchange items. Tapping an
 * item opens a confirmation dialog, then posts the exchange and reloads the score so the balance
 * reflects it. Tapping the score opens JfListActivity with the score log. loadScore is the one
 * place that writes the score text, and it runs both at creation and after each successful
 * exchange.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.JifenGridAdapter;
import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.ObjectRESP;
import cn.evvomex.passenger.net.response.ScoreRESP;
import cn.evvomex.passenger.callback.CompletionListener;
import cn.evvomex.passenger.weiget.DialogUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiFenActivity extends AppCompatActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_class_name)
    TextView tvClassName;
    @Bind(R.id.tv_jifen)
    TextView tvJifen;
    @Bind(R.id.gv_commodity)
    GridView gvCommodity;

    private JifenGridAdapter commodityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen);
        ButterKnife.bind(this);
        // These writes go to bound views, so they must come after ButterKnife.bind. The score text
        // is filled in later by the request callback.
        showUserInfo();
        loadScore();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commodityAdapter = new JifenGridAdapter(this);
        gvCommodity.setAdapter(commodityAdapter);
        // The adapter has to be set before this call, because loadCommodityList adds items
        // straight into it.
        loadCommodityList();

        gvCommodity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid position maps to a fixed score and price pair: position 0 passes 100
                // and 2000, position 2 passes 300 and 6000. Any other position does nothing.
                switch (position) {
                    case 0:
                        exchangeScore(100, 2000);
                        break;
                    case 1:
                        exchangeScore(200, 4000);
                        break;
                    case 2:
                        exchangeScore(300, 6000);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_name, R.id.tv_jifen})
    public void onViewClicked(View view) {
        // Only the score text has an action; clicks on the name match no case and are ignored.
        switch (view.getId()) {
            case R.id.tv_jifen:
                startActivity(new Intent(JiFenActivity.this, JfListActivity.class));
                break;
        }
    }

    /**
     * Fills the grid with two empty string entries.
     */
    public void loadCommodityList() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        commodityAdapter.addItems(list);
    }

    /**
     * Sends no parameters. Success shows the returned score; failure shows the message and empties
     * the score text.
     */
    private void loadScore() {
        Map<String, String> params = new HashMap<>();
        ApiClient.getInstance(this).request("https://p.carpool.example/user/score.json", 2, params, ScoreRESP.class, new ResultCallback<ScoreRESP>() {
            @Override
            public void onSuccess(ScoreRESP response) {
                tvJifen.setText((response.getResultObject().getScore()) + "");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort(JiFenActivity.this, msg);
                tvJifen.setText("");
            }
        });
    }

    /**
     * price is used only in the dialog text; only score is sent, as exchangeAmount. The request
     * goes out from onComplete, after the user confirms, and a successful exchange reloads the
     * score. onCancel does nothing.
     */
    private void exchangeScore(final int score, int price) {
        DialogUtils.showDialog(this, "", "" + price + "" + score + "", true, "", "", new CompletionListener() {
            @Override
            public void onComplete() {
                Map<String, String> params = new HashMap<>();
                params.put("exchangeAmount", score + "");
                ApiClient.getInstance(JiFenActivity.this).request("https://p.carpool.example/user/scoreExchange.json", 2, params, ObjectRESP.class, new ResultCallback<ObjectRESP>() {
                    @Override
                    public void onSuccess(ObjectRESP response) {
                        ToastUtils.showShort(JiFenActivity.this, response.getReturnMsg());
                        loadScore();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShort(JiFenActivity.this, msg);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * With no stored user, the name and class texts keep whatever the layout gave them.
     */
    private void showUserInfo() {
        UserTB userTB = GreenDaoDBUtil.queryUser();
        if (userTB != null) {
            tvName.setText(userTB.getTel());
            tvClassName.setText("");
        }
    }
}

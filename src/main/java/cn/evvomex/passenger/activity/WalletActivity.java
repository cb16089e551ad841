/*
 * Shows the wallet menu: a toolbar whose back icon closes the screen, and four entries, each of
 * which starts a different screen when tapped.
 */
package cn.evvomex.passenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evvomex.passenger.R;

public class WalletActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come after setContentView because the binder looks views up in the inflated
        // layout; once it returns, toolbar is non-null.
        ButterKnife.bind(this);

        toolbar.setTitle("我的钱包");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves all four ids listed here. The switch picks the next screen from the
     * clicked view's id, and an id outside these four does nothing.
     */
    @OnClick({R.id.tv_money,R.id.tv_conversion,R.id.tv_score,R.id.tv_coupon})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_score:
                startActivity(new Intent(this,JiFenActivity.class));
                break;
            case R.id.tv_conversion:
                startActivity(new Intent(this,RecommendActivity.class));
                break;
            case R.id.tv_money:
                startActivity(new Intent(this,MoneyListActivity.class));
                break;
            case R.id.tv_coupon:
                Intent intent = new Intent(this,CouponActivity.class);
                // Only the coupon screen gets an extra: "type" is passed as 0.
                intent.putExtra("type",0);
                startActivity(intent);
                break;

        }
    }
}

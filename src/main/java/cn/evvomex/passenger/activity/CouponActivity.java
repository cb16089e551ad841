/*
 * Lists the user's coupons page by page in a pull-to-refresh list. When opened with type 1, it
 * lets the user pick one coupon and returns that coupon's id to the caller. The launching intent's
 * extras set the mode, and in type 1 the order id and sub category are added to every request.
 * onResume restarts at page 1 and calls loadCoupons, whose callback fills or appends to the
 * adapter, advances pageNo and switches pull-up loading on or off. Pull-down resets to page 1,
 * while pull-up fetches the next page.
 */
package cn.evvomex.passenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.CouponAdapter;
import cn.evvomex.passenger.bean.CouponBean;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.CouponRESP;
import cn.evvomex.passenger.weiget.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

public class CouponActivity extends BaseActivity{

    @Bind(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read only in selection mode, where it is also sent with every request.
     */
    private int orderId;
    private String subCate;
    /**
     * Next page to request; the success callback increments it, and a value of 1 makes the
     * callback clear the adapter before adding items.
     */
    private int pageNo = 1;
    /**
     * A full page of this size is taken as a sign that more may follow, which keeps pull-up
     * loading enabled.
     */
    private int pageSize = 10;
    private int type = 0;                                   //type:1选择优惠券并返回couponId
    private CouponAdapter couponAdapter;
    private int resultCount;


    /**
     * Runs after onCreate and on every return to the screen, so the first load happens here and
     * the list is reloaded from page 1 each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadCoupons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        showLoading("加载中...");
        // A missing extra yields -1, which ends the screen; 1 switches to selection mode.
        type = getIntent().getIntExtra("type",-1);
        if(type == -1){
            ToastUtils.showShort(this,"参数错误type");
            finish();
        }

        if(type == 1){
            subCate = getIntent().getStringExtra("subCate");
            // The order id is required only in selection mode; without it the screen closes.
            orderId = getIntent().getIntExtra("orderId",-1);
            if(orderId == -1){
                ToastUtils.showShort(this,"参数错误orderId-1");
                finish();
            }
        }

        showLoading("加载中...");

        toolbar.setTitle("优惠券");
        toolbar.setNavigationIcon(R.mipmap.btn_title_back);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        couponAdapter = new CouponAdapter(this);
        ptrlv.setAdapter(couponAdapter);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                loadCoupons();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo is left as the previous success advanced it, so this requests the
                // following page.
                loadCoupons();
            }
        });


        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type == 1){
                    Bundle bundle = new Bundle();
                    // One is subtracted from the clicked position, so row 1 of the list maps to
                    // the adapter's first coupon and row 0 is never read as a coupon.
                    bundle.putInt("couponId",couponAdapter.getCoupon(position - 1).getCouponId());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    CouponActivity.this.setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });


    }

    /**
     * Only an empty first page closes the screen; an empty later page just leaves the loaded
     * coupons in place.
     */
    private void showEmptyTip() {
        if (pageNo == 1) {
            ToastUtils.showShort(this, "暂无优惠券");
            finish();
        }
    }


    private void loadCoupons() {
        HashMap<String,String> params = new HashMap<>();
        // The request takes a map of strings, so the numbers are appended to an empty string.
        params.put("pageNo",""+pageNo);
        params.put("pageSize",""+pageSize);
        if(type == 1){
            params.put("subCate",subCate);
            params.put("orderId",""+orderId);
        }

        ApiClient.getInstance(this).request("https://api.rideshare.example/coupon/list.json", 2, params, CouponRESP.class, new ResultCallback<CouponRESP>() {
            @Override
            public void onSuccess(CouponRESP data) {
                ptrlv.setVisibility(View.VISIBLE);
                if(data != null){

                    List<CouponBean> couponBeans = data.getResultObject().getCoupons().getResult();
                    if (couponBeans != null && couponBeans.size() > 0) {
                        if (pageNo == 1) {
                            couponAdapter.clear();
                        }
                        resultCount = couponBeans.size();
                        pageNo++;
                        couponAdapter.addItems(couponBeans);
                        // Example: with pageSize 10, a page of 10 coupons keeps both pull
                        // directions so another page can be requested; a page of 7 leaves only
                        // pull-down, which ends paging.
                        if (resultCount == pageSize) {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.BOTH);

                        } else {
                            ptrlv.onRefreshComplete();
                            ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        ptrlv.onRefreshComplete();
                        ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        showEmptyTip();
                    }
                    dismissLoading();
                }


            }
            @Override
            public void onFailure(String error) {
                // pageNo is not advanced on failure, so the next pull-up asks for the same page
                // again.
                ptrlv.onRefreshComplete();
                dismissLoading();
                ToastUtils.showShort(CouponActivity.this, error);
            }
        });
    }


}

/*
 * Shows a price breakdown for one order kind, chosen by the integer extra "subType": 0 builds
 * car-pool rows, 3 express-car rows and 4 parcel rows. onCreate binds the views, sets the title
 * from the "title" extra, hides the parcel explanation panel and attaches an empty
 * PriceListAdapter before it dispatches. Each show method reads its own serialized bean from the
 * intent and turns selected amounts into ShowPriceDetailBean title/value rows in a fixed order. It
 * then replaces the adapter's items with those rows. A missing subType shows a toast and closes
 * the screen, and any other unmatched value leaves the list empty.
 */
package cn.evvomex.passenger.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.adapter.PriceListAdapter;
import cn.evvomex.passenger.bean.KuaichePrePriceBean;
import cn.evvomex.passenger.bean.KuaidiOrderPriceDetailBean;
import cn.evvomex.passenger.bean.PinChePrePriceDetailBean;
import cn.evvomex.passenger.bean.ShowPriceDetailBean;
import cn.evvomex.passenger.common.util.ConvertUtils;
import cn.evvomex.passenger.weiget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity extends BaseActivity {

    @Bind(R.id.lv_price_detail)
    ListView lvPriceDetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_kuaidi_explain)
    LinearLayout llKuaidiExplain;
    @Bind(R.id.tv_explain_price)
    TextView tvExplainPrice;

    /**
     * Created in onCreate before the dispatch; each show method fills it with clearItems followed
     * by addItems.
     */
    private PriceListAdapter adapter;
    /**
     * Holds -1 when the intent has no "subType" extra, because -1 is the default passed to
     * getIntExtra.
     */
    private int subType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);
        subType = getIntent().getIntExtra("subType", -1);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Hidden up front so that only the parcel branch, which makes it visible again, shows the
        // explanation.
        llKuaidiExplain.setVisibility(View.GONE);
        // The adapter must be attached before the switch because the show methods write their rows
        // straight into it.
        adapter = new PriceListAdapter(this);
        lvPriceDetail.setAdapter(adapter);
        switch (subType){
            // With no subType extra, the screen shows the error toast and closes without filling
            // the list.
            case -1:
                ToastUtils.showShort(PriceDetailActivity.this, "类型错误");
                finish();
                break;
            case 0:
                showPinchePriceDetail();
                break;
            case 3:
                showKuaichePriceDetail();
                break;
            case 4:
                showKuaidiPriceDetail();
                break;
            // Types other than 0, 3 and 4 keep the screen open with an empty list.
            default:
                break;
        }
    }

    /** 显示快车价格详情 */
    private void showKuaichePriceDetail(){
        // Expects a KuaichePrePriceBean under "kcPriceDetail" and uses it without a null check, so
        // the extra must be set whenever subType is 3.
        KuaichePrePriceBean prePriceBean = (KuaichePrePriceBean) getIntent().getSerializableExtra("kcPriceDetail");
        List<ShowPriceDetailBean> showList = new ArrayList<>();
        //起步费
        Long startFee = prePriceBean.getStartFee();
        // Each fee becomes a row only when it is present and positive, so a null or zero fee is
        // left out rather than shown as an amount.
        if (startFee != null && startFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("起步费");
            tempBean.setValue("¥"+ ConvertUtils.formatGoldWithout0(startFee)+"元");
            showList.add(tempBean);
        }
        //时长费
        Long durationFee = prePriceBean.getDurationFee();
        if (durationFee != null && durationFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("时长费");
            // The row also shows the duration exactly as the bean returns it, followed by 分钟
            // (minutes).
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(durationFee)+"元（"+prePriceBean.getDuration()+"分钟）");
            showList.add(tempBean);
        }
        //里程费
        Long distanceFee = prePriceBean.getDistanceFee();
        if (distanceFee != null && distanceFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("里程费");
            // The bean's distance is passed through ConvertUtils.mToKM before the KM suffix is
            // added.
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(distanceFee)+"元（"+ ConvertUtils.mToKM(prePriceBean.getDistance()) +"KM）");
            showList.add(tempBean);
        }
        //最低消费
        Long minFee = prePriceBean.getMinFee();
        if (minFee != null && minFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("最低消费");
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(minFee)+"元");
            showList.add(tempBean);
        }
        //长途费
        Long longDistanceFee = prePriceBean.getLongDistanceFee();
        if (longDistanceFee != null && longDistanceFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("长途费");
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(longDistanceFee)+"元（"+ConvertUtils.mToKM(prePriceBean.getLongDistance())+"KM）");
            showList.add(tempBean);
        }
        //夜间费
        Long nightDistanceFee = prePriceBean.getNightDistanceFee();
        if (nightDistanceFee != null && nightDistanceFee > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("夜间费");
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(nightDistanceFee)+"元（"+ConvertUtils.mToKM(prePriceBean.getNightDistance())+"KM）");
            showList.add(tempBean);
        }
        // A positive peak value yields a row only for the types "multiple" and "plus". Any other
        // type, or a null type, drops the row even though the value is positive.
        Integer peakPeriodVal = prePriceBean.getPeakPeriodVal();
        //高峰溢价
        if (peakPeriodVal != null && peakPeriodVal > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("高峰溢价");
            String peakPeriodType = prePriceBean.getPeakPeriodType();
            if ("multiple".equals(peakPeriodType)) {
                // The stored value is the multiplier times 100: a stored 200 shows "2倍", and a stored 150 shows "1.5倍".
                tempBean.setValue(ConvertUtils.formatGoldWithout0(peakPeriodVal)+"倍");
                showList.add(tempBean);
            } else if ("plus".equals(peakPeriodType)){
                // For "plus", the formatted value is shown with 元 and no ¥ prefix.
                tempBean.setValue(ConvertUtils.formatGoldWithout0(peakPeriodVal)+"元");
                showList.add(tempBean);
            }
        }
        //优惠券抵扣
        Integer coupon = prePriceBean.getCoupon();
        if (coupon != null && coupon > 0) {
            ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
            tempBean.setTitle("优惠券抵扣");
            tempBean.setValue("¥"+ConvertUtils.formatGoldWithout0(coupon)+"元");
            showList.add(tempBean);
        }

        // The express list is empty when every fee is null or zero, and the adapter is then left
        // untouched.
        if (showList.size() > 0) {
            adapter.clearItems();
            adapter.addItems(showList);
        }
    }

    /** 显示拼车价格详情  */
    private void showPinchePriceDetail(){
        // Reads the PinChePrePriceDetailBean stored under "pcPriceDetail", which is expected when
        // subType is 0.
        PinChePrePriceDetailBean pincheDetail = (PinChePrePriceDetailBean) getIntent().getSerializableExtra("pcPriceDetail");
        List<ShowPriceDetailBean> showList = new ArrayList<>();
        // The unit-price and head-count rows are added unconditionally, so this list always has at
        // least two rows.
        ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
        tempBean.setTitle("拼车单价");
        tempBean.setValue(ConvertUtils.formatGoldWithout0(pincheDetail.getUnitPrice())+"元/人");
        showList.add(tempBean);

        ShowPriceDetailBean tempBeanNum = new ShowPriceDetailBean();
        tempBeanNum.setTitle("人数");
        tempBeanNum.setValue(pincheDetail.getNum() +"人");
        showList.add(tempBeanNum);
        //优惠券抵扣
        Long couponPrice = pincheDetail.getCouponPrice();
        if (couponPrice != null && couponPrice > 0) {
            ShowPriceDetailBean tempBean2 = new ShowPriceDetailBean();
            tempBean2.setTitle("优惠券抵扣");
            tempBean2.setValue("¥"+ConvertUtils.formatGoldWithout0(couponPrice)+"元");
            showList.add(tempBean2);
        }
        //一单多人优惠
        Long reducePrice = pincheDetail.getReducePrice();
        if (reducePrice != null && reducePrice > 0) {
            ShowPriceDetailBean tempBean2 = new ShowPriceDetailBean();
            tempBean2.setTitle("一单多人优惠");
            tempBean2.setValue("¥"+ConvertUtils.formatGoldWithout0(reducePrice)+"元");
            showList.add(tempBean2);
        }
        //司机加价、减价
        Long driverAddFee = pincheDetail.getDriverAddFee();
        // Unlike the other amounts, any non-zero driver adjustment is shown. For example, 500 gets
        // the title 司机加价 (driver surcharge) and -500 gets 司机减价 (driver discount).
        if ( driverAddFee != null && driverAddFee != 0) {
            ShowPriceDetailBean tempBean2 = new ShowPriceDetailBean();
            if (driverAddFee > 0) {
                tempBean2.setTitle("司机加价");
            } else {
                tempBean2.setTitle("司机减价");
            }
            tempBean2.setValue("¥"+ConvertUtils.formatGoldWithout0(driverAddFee)+"元");
            showList.add(tempBean2);
        }

        if (showList.size() > 0) {
            adapter.clearItems();
            adapter.addItems(showList);
        }
    }

    /** 显示快递价格详情 */
    private void showKuaidiPriceDetail(){
        // Reads the KuaidiOrderPriceDetailBean stored under "kdPriceDetail", which is expected
        // when subType is 4.
        KuaidiOrderPriceDetailBean kdDetail = (KuaidiOrderPriceDetailBean) getIntent().getSerializableExtra("kdPriceDetail");
        List<ShowPriceDetailBean> showList = new ArrayList<>();
        ShowPriceDetailBean tempBean = new ShowPriceDetailBean();
        tempBean.setTitle("基础价格");
        // The base-price row is always added.
        tempBean.setValue(ConvertUtils.formatGoldWithout0(kdDetail.getBasePrice())+"元");
        showList.add(tempBean);
        //优惠券抵扣
        Long couponPrice = kdDetail.getCouponPrice();
        // The coupon row is always present. A positive coupon shows its amount, while a null or
        // zero coupon shows the 暂无优惠券 (no coupon) placeholder, so this list always has exactly two
        // rows.
        if (couponPrice != null && couponPrice > 0) {
            ShowPriceDetailBean tempBean2 = new ShowPriceDetailBean();
            tempBean2.setTitle("优惠券抵扣");
            tempBean2.setValue("¥"+ConvertUtils.formatGoldWithout0(couponPrice)+"元");
            showList.add(tempBean2);
        } else {
            //无优惠券抵扣
            ShowPriceDetailBean tempBean2 = new ShowPriceDetailBean();
            tempBean2.setTitle("优惠券抵扣");
            tempBean2.setValue("暂无优惠券");
            showList.add(tempBean2);
        }
        if (showList.size() > 0) {
            adapter.clearItems();
            adapter.addItems(showList);
        }

        // Only this branch reveals the explanation panel hidden in onCreate, and it fills the
        // panel with a fixed three-point text.
        llKuaidiExplain.setVisibility(View.VISIBLE);
        String explainStr = "1.身份证、文件等也是基础价格。\n2.体积过大、重量过重的，根据驾驶员看货物情况报价。\n" +
                "3.超出范围的按照路程加收费用。";
        tvExplainPrice.setText(explainStr);
    }
}

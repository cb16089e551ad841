/*
 * Connects a PaymentActivity instance to its inflated layout: bind looks up each required view by
 * resource id, casts it into the matching package-private field, and attaches debounced click
 * listeners for the price, Alipay and WeChat rows that forward to the activity's onClick. unbind
 * afterwards clears the same fields so the activity stops referring to the views.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through the Finder, so the same code works for whatever source object holds
   * the views; findRequiredView fails with the quoted field description when an id is absent, so
   * the layout must contain every id used below.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_car, "field 'tvDriverCar'");
    target.tvDriverCar = finder.castView(view, R.id.tv_driver_car, "field 'tvDriverCar'");
    view = finder.findRequiredView(source, R.id.rtb_stars, "field 'rtbStars'");
    target.rtbStars = finder.castView(view, R.id.rtb_stars, "field 'rtbStars'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.lv_price_detail, "field 'lvPriceDetail'");
    target.lvPriceDetail = finder.castView(view, R.id.lv_price_detail, "field 'lvPriceDetail'");
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'rlBalance'");
    target.rlBalance = finder.castView(view, R.id.rl_balance, "field 'rlBalance'");
    // The description names both the field and the onClick method because this view fills rlAlipay
    // and also receives a click handler.
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled; the click reaches PaymentActivity.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onClick'");
    target.rlWeixin = finder.castView(view, R.id.rl_weixin, "field 'rlWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_pay_type, "field 'tvChoosePayType'");
    target.tvChoosePayType = finder.castView(view, R.id.tv_choose_pay_type, "field 'tvChoosePayType'");
    view = finder.findRequiredView(source, R.id.iv_alipay_money, "field 'ivAlipayMoney'");
    target.ivAlipayMoney = finder.castView(view, R.id.iv_alipay_money, "field 'ivAlipayMoney'");
    view = finder.findRequiredView(source, R.id.iv_weixin_money, "field 'ivWeixinMoney'");
    target.ivWeixinMoney = finder.castView(view, R.id.iv_weixin_money, "field 'ivWeixinMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.view_driver_info, "field 'viewDriverInfo'");
    // The target field is declared as a plain View, so no cast is needed.
    target.viewDriverInfo = view;
    // rl_price has no field on the activity; it is looked up only to attach the click that expands
    // or collapses the price list.
    view = finder.findRequiredView(source, R.id.rl_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are reset; the click listeners stay attached to the views, and rl_price had no
   * field to clear.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvDriverName = null;
    target.tvDriverCar = null;
    target.rtbStars = null;
    target.tvOrderNum = null;
    target.ivCall = null;
    target.tvMoney = null;
    target.btnPay = null;
    target.lvPriceDetail = null;
    target.rlBalance = null;
    target.rlAlipay = null;
    target.rlWeixin = null;
    target.tvChoosePayType = null;
    target.ivAlipayMoney = null;
    target.ivWeixinMoney = null;
    target.tvPayMoney = null;
    target.viewDriverInfo = null;
  }
}

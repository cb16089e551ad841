/*
 * Looks up each of the six views the bargain detail screen uses by resource id, casts it to the
 * type of the matching activity field and stores it there. ButterKnife.bind(this) in the
 * activity's onCreate runs bind, and unbind sets the same six fields back to null.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class AroundTourBargainDetailActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.AroundTourBargainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no such id, so a layout that
    // drops one of these views fails at bind time rather than causing a null field later.
    view = finder.findRequiredView(source, R.id.tv_reduce_price, "field 'tvReducePrice'");
    // castView converts the found view to the field's declared type, such as TextView or ListView.
    target.tvReducePrice = finder.castView(view, R.id.tv_reduce_price, "field 'tvReducePrice'");
    view = finder.findRequiredView(source, R.id.tv_total_prices, "field 'tvTotalPrices'");
    target.tvTotalPrices = finder.castView(view, R.id.tv_total_prices, "field 'tvTotalPrices'");
    view = finder.findRequiredView(source, R.id.tv_unpaid, "field 'tvUnpaid'");
    target.tvUnpaid = finder.castView(view, R.id.tv_unpaid, "field 'tvUnpaid'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_pay_front_price, "field 'tvPayFrontPrice'");
    target.tvPayFrontPrice = finder.castView(view, R.id.tv_pay_front_price, "field 'tvPayFrontPrice'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views once they are no longer
   * needed.
   */
  @Override public void unbind(T target) {
    target.tvReducePrice = null;
    target.tvTotalPrices = null;
    target.tvUnpaid = null;
    target.lv = null;
    target.toolbar = null;
    target.tvPayFrontPrice = null;
  }
}

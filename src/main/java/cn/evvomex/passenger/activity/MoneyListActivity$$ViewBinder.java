/*
 * Attaches MoneyListActivity's toolbar, balance label and pull-to-refresh list to its fields, and
 * sends taps on the withdraw-cash view to onClick. unbind drops the three field references.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class MoneyListActivity$$ViewBinder<T extends MoneyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ptrlv, "");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "");
    // The withdraw-cash view is looked up only to attach its click listener and is not kept in a
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_withdraw_cash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvMoney = null;
    target.ptrlv = null;
  }
}

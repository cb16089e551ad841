/*
 * Binds JfListActivity's toolbar, balance text and pull-to-refresh list to its fields, and clears
 * them on unbind. No click handlers are bound.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class JfListActivity$$ViewBinder<T extends JfListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // The list lookup passes an empty description, so an error about this view would not name a
    // field.
    view = finder.findRequiredView(source, R.id.ptrlv, "");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "");
  }

  /**
   * Only the three field references are cleared. Adapter and listeners set by the activity stay on
   * the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvMoney = null;
    target.ptrlv = null;
  }
}

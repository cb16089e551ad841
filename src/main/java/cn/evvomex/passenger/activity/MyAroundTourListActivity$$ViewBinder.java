/*
 * Binds the activity's toolbar and pull-to-refresh list fields to the views with matching ids in
 * its layout, and clears them on unbind, so the activity can use both fields once binding has run.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyAroundTourListActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.MyAroundTourListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = (PullToRefreshListView) finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ptrlv = null;
  }
}

/*
 * Binds the activity's toolbar field: bind finds the required R.id.toolbar view in the source
 * through the ButterKnife finder and casts it into the field, and unbind sets the field back to
 * null.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class AirdromeListChooseActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.AirdromeListChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}

/*
 * Binds the required toolbar view by its id into the activity's toolbar field during
 * ButterKnife.bind. The bind fails if the view is absent, and unbind clears the field again.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class CityListActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.CityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}

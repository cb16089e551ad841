/*
 * Looks up the toolbar of a DestinationChooseActivity by its resource id, casts it into the
 * target's field on bind, and sets that field back to null on unbind.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class DestinationChooseActivity$$ViewBinder<T extends DestinationChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}

/*
 * Binds the toolbar and the list view of the common-address screen into
 * SFCManageCommonAddressActivity, failing with the quoted description if either id is missing from
 * the layout. unbind clears both fields, and no click listeners are attached here.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class SFCManageCommonAddressActivity$$ViewBinder<T extends SFCManageCommonAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lv_manage_common, "field 'lvManageCommon'");
    target.lvManageCommon = finder.castView(view, R.id.lv_manage_common, "field 'lvManageCommon'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lvManageCommon = null;
  }
}

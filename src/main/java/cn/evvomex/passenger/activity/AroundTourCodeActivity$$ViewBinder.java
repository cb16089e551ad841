/*
 * Finds the seven views the activity-code screen needs by resource id, casts each to its field's
 * type and stores it on the activity. The reduce-price button is also given a click listener that
 * calls the activity's onViewClicked. unbind sets the same seven fields back to null.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class AroundTourCodeActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.AroundTourCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The description names both the field and the click method, so a layout without this button
    // reports both uses when binding fails.
    view = finder.findRequiredView(source, R.id.btn_reduce_price, "field 'btnReducePrice' and method 'onViewClicked'");
    target.btnReducePrice = finder.castView(view, R.id.btn_reduce_price, "field 'btnReducePrice'");
    // Butter Knife's DebouncingOnClickListener ignores further clicks that arrive while one is
    // still being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
    target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_result_str, "field 'tvResultStr'");
    target.tvResultStr = finder.castView(view, R.id.tv_result_str, "field 'tvResultStr'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
  }

  /**
   * Only the fields are cleared here; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etCode = null;
    target.btnReducePrice = null;
    target.llInput = null;
    target.tvPrice = null;
    target.tvResultStr = null;
    target.llResult = null;
  }
}

/*
 * Looks up each view the activity needs by resource id, casts it to the declared field type and
 * assigns it onto the target, so the fields are usable only after bind has run. The
 * processing-order row also gets a click listener that forwards to the target's onClick, and
 * unbind later clears every field that bind set.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import cn.evvomex.passenger.R;

public class MyTravelActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.MyTravelActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string only
    // names the field for that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrlv'");
    target.ptrlv = finder.castView(view, R.id.ptrlv, "field 'ptrlv'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_processing_order, "field 'llProcessingOrder' and method 'onClick'");
    target.llProcessingOrder = finder.castView(view, R.id.ll_processing_order, "field 'llProcessingOrder'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one tap opens one order
    // page; the clicked view argument is ignored.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_emptyview, "field 'tvEmptyview'");
    target.tvEmptyview = finder.castView(view, R.id.tv_emptyview, "field 'tvEmptyview'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ptrlv = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvOrderType = null;
    target.tvTime = null;
    target.llProcessingOrder = null;
    target.tvOrderStatus = null;
    target.tvEmptyview = null;
  }
}

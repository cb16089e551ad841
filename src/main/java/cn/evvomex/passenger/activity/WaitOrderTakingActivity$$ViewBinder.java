/*
 * Connects each view field of the wait-for-driver screen to its layout view. bind looks up nine
 * ids in the source through the finder, casts each view to the field's type and stores it on the
 * target. unbind sets the same nine fields back to null.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

public class WaitOrderTakingActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.WaitOrderTakingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The quoted text
    // names the field in that failure message, and castView uses it again if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_time0, "field 'tvTime0'");
    target.tvTime0 = finder.castView(view, R.id.tv_time0, "field 'tvTime0'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_hand, "field 'ivHand'");
    target.ivHand = finder.castView(view, R.id.iv_hand, "field 'ivHand'");
    view = finder.findRequiredView(source, R.id.tv_alert_content, "field 'tvAlertContent'");
    target.tvAlertContent = finder.castView(view, R.id.tv_alert_content, "field 'tvAlertContent'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the target's references to the views, so any use of them after
    // unbind sees null.
    target.toolbar = null;
    target.tvTime0 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvTime = null;
    target.ivHand = null;
    target.tvAlertContent = null;
  }
}

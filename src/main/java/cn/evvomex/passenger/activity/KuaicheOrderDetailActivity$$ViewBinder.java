/*
 * Binds the order detail screen's twelve view fields to the target by resource id, and sends
 * clicks on the operate button, the call icon and the locate icon to the target's single onClick,
 * which tells them apart by view id. bind has to run after the layout is set, because every lookup
 * is required and fails when the id is absent from the source view. unbind clears only the twelve
 * fields and leaves the click listeners attached to their views.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * T is bounded to the detail activity so the binder can assign its package-visible fields
 * directly, which is why those fields carry no private modifier.
 */
public class KuaicheOrderDetailActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.KuaicheOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is first looked up in source and then cast to the field's declared type; the
    // quoted description is used only in the error raised when the view is absent or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    // btnOperate is both a bound field and a click source, so the same looked-up view is cast for
    // the field and then given a listener.
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'onClick'");
    target.btnOperate = finder.castView(view, R.id.btn_operate, "field 'btnOperate'");
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick, so one
    // quick double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rtb_stars, "field 'rtbStars'");
    target.rtbStars = finder.castView(view, R.id.rtb_stars, "field 'rtbStars'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    // iv_location has only a click handler and no field, so it is looked up but never cast, and
    // unbind does not touch it.
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity stops holding its views; the listeners set in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mMapView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCarInfo = null;
    target.tvTime = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.btnOperate = null;
    target.ivCall = null;
    target.rtbStars = null;
    target.tvOrderNum = null;
  }
}

/*
 * Fills SFCOrderDetailActivity's thirteen view fields from its layout. Clicks on the call, action
 * and navigate buttons all go to the activity's single onClick, which tells them apart by view id.
 * Every lookup is required and throws on a missing id, so bind must run after the layout is set.
 * unbind nulls all thirteen fields but leaves the listeners on the buttons.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * Binds the annotated views; the three buttons also call onClick.
 */
public class SFCOrderDetailActivity$$ViewBinder<T extends SFCOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view variable is reused for every lookup. castView checks the found view against the
   * field's declared type, so an id that points at a different widget class fails here with the
   * quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.tv_seat_num, "field 'tvSeatNum'");
    target.tvSeatNum = finder.castView(view, R.id.tv_seat_num, "field 'tvSeatNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_person, "field 'llPerson'");
    target.llPerson = finder.castView(view, R.id.ll_person, "field 'llPerson'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = finder.castView(view, R.id.tv_car_info, "field 'tvCarInfo'");
    // The three buttons are each stored as a field, which lets the activity show and hide them,
    // and also given a click listener; the description string names both uses so an error message
    // can report either.
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    // Each button gets its own debouncing listener, and each forwards the clicked view unchanged
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_navigate, "field 'btnNavigate' and method 'onClick'");
    target.btnNavigate = finder.castView(view, R.id.btn_navigate, "field 'btnNavigate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the fields in the same order bind set them. After this every field is null, so the
   * activity must not touch these views again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvSeatNum = null;
    target.tvPrice = null;
    target.llPerson = null;
    target.tvName = null;
    target.tvCarInfo = null;
    target.btnCall = null;
    target.btnAction = null;
    target.btnNavigate = null;
  }
}

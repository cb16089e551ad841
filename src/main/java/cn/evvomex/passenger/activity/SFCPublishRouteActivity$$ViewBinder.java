/*
 * Binds the publish-route screen's layout views into the activity's package-visible fields and
 * routes their clicks to the activity's single onClick(View) handler through ButterKnife. bind
 * looks up each required view in the source by resource ID and casts it into the matching field.
 * For clickable IDs it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * bind has to run after the layout is set, because findRequiredView fails when an ID is not in the
 * view tree; the quoted string names the field or method in that failure message. unbind clears
 * the same fields so the activity stops referencing its views.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class SFCPublishRouteActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.SFCPublishRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the target's fields keep a reference
    // to each view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.bmapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName' and method 'onClick'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName' and method 'onClick'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_travel_num, "field 'tvChooseTravelNum'");
    target.tvChooseTravelNum = finder.castView(view, R.id.tv_choose_travel_num, "field 'tvChooseTravelNum'");
    view = finder.findRequiredView(source, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    target.tvChooseTravelTime = finder.castView(view, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.rl_pre_price, "field 'rlPrePrice' and method 'onClick'");
    target.rlPrePrice = finder.castView(view, R.id.rl_pre_price, "field 'rlPrePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.ll_coupon_price, "field 'llCouponPrice'");
    target.llCouponPrice = finder.castView(view, R.id.ll_coupon_price, "field 'llCouponPrice'");
    // The field name differs from its resource ID; the description string carries the field name
    // so a lookup failure names the field.
    view = finder.findRequiredView(source, R.id.ll_shunfengche, "field 'll_sfc_more'");
    target.ll_sfc_more = finder.castView(view, R.id.ll_shunfengche, "field 'll_sfc_more'");
    view = finder.findRequiredView(source, R.id.btn_add_route, "field 'btnAddRoute' and method 'onClick'");
    target.btnAddRoute = finder.castView(view, R.id.btn_add_route, "field 'btnAddRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint_num, "field 'tvHintNum'");
    target.tvHintNum = finder.castView(view, R.id.tv_hint_num, "field 'tvHintNum'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views only get a click listener and no field holds them, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rl_choose_travel_num, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_travel_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind. The click listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mapView = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvChooseTravelNum = null;
    target.tvChooseTravelTime = null;
    target.tvPrice = null;
    target.rlPrePrice = null;
    target.tvCouponPrice = null;
    target.llCouponPrice = null;
    target.ll_sfc_more = null;
    target.btnAddRoute = null;
    target.tvHintNum = null;
    target.btnPublish = null;
  }
}

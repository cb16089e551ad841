/*
 * Binds the order-detail screen's views to the fields of an AirdromeOrderDetailActivity and wires
 * its two click targets to that activity's onClick. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. It also attaches
 * debounced click listeners to the operate button and the price row. unbind later clears every
 * field that bind assigned, so the two calls are meant to be paired around the view's lifetime.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class AirdromeOrderDetailActivity$$ViewBinder<T extends AirdromeOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup names the field or method being bound and only
   * appears in the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so a
    // layout missing any of these ids breaks binding right away.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_car, "field 'tvDriverCar'");
    target.tvDriverCar = finder.castView(view, R.id.tv_driver_car, "field 'tvDriverCar'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // This id is both stored in a field and given a click listener, which is why its description
    // mentions the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'onClick'");
    target.btnOperate = finder.castView(view, R.id.btn_operate, "field 'btnOperate'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap on pay calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rtb_stars, "field 'rtbStars'");
    target.rtbStars = finder.castView(view, R.id.rtb_stars, "field 'rtbStars'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_duration_time, "field 'tvDurationTime'");
    target.tvDurationTime = finder.castView(view, R.id.tv_duration_time, "field 'tvDurationTime'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.lv_price_detail, "field 'lvPriceDetail'");
    target.lvPriceDetail = finder.castView(view, R.id.lv_price_detail, "field 'lvPriceDetail'");
    view = finder.findRequiredView(source, R.id.rl_split_line, "field 'rlSplitLine'");
    target.rlSplitLine = finder.castView(view, R.id.rl_split_line, "field 'rlSplitLine'");
    // The price row only gets a click listener and no field, so unbind below has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls each field assigned in bind; the click listeners set on the button and price row are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvDriverName = null;
    target.tvDriverCar = null;
    target.tvOrderNum = null;
    target.ivCall = null;
    target.tvTime = null;
    target.tvContacts = null;
    target.tvPrice = null;
    target.btnOperate = null;
    target.rtbStars = null;
    target.tvDistance = null;
    target.tvDurationTime = null;
    target.llDistance = null;
    target.lvPriceDetail = null;
    target.rlSplitLine = null;
  }
}

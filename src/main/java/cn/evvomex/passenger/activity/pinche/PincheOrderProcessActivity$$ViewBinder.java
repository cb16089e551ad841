/*
 * Connects PincheOrderProcessActivity's view fields and click handler to its inflated layout. bind
 * looks up each view id in the source through the finder, casts it to the field's declared type
 * and stores it on the target. It also attaches debounced click listeners to the pay button and
 * the price row, and both listeners call the target's onViewClicked. unbind later clears the same
 * fields. bind must run after the layout has been set, because every lookup here is required and
 * fails when the id is absent.
 */
package cn.evvomex.passenger.activity.pinche;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * T is bounded by the activity, so bind and unbind can read and write its package-visible fields
 * directly without reflection.
 */
public class PincheOrderProcessActivity$$ViewBinder<T extends PincheOrderProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView throws with the quoted
    // description when the id is not found in source. Fields assigned before the missing view
    // therefore stay set, and every later field stays unset.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ll_price_detail, "field 'llPriceDetail'");
    target.llPriceDetail = finder.castView(view, R.id.ll_price_detail, "field 'llPriceDetail'");
    // The pay button is both a bound field and a click source, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    // The listener filters rapid repeat clicks before passing the view on. onViewClicked then
    // tells the pay button from the price row by the view's id, so both listeners can share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_price, "field 'rlBottomPrice'");
    target.rlBottomPrice = finder.castView(view, R.id.rl_bottom_price, "field 'rlBottomPrice'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
    target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_people_num, "field 'tvOrderPeopleNum'");
    target.tvOrderPeopleNum = finder.castView(view, R.id.tv_order_people_num, "field 'tvOrderPeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_passenger_tel, "field 'tvPassengerTel'");
    target.tvPassengerTel = finder.castView(view, R.id.tv_passenger_tel, "field 'tvPassengerTel'");
    view = finder.findRequiredView(source, R.id.lv_order_process, "field 'lvOrderProcess'");
    target.lvOrderProcess = finder.castView(view, R.id.lv_order_process, "field 'lvOrderProcess'");
    view = finder.findRequiredView(source, R.id.iv_driver_head, "field 'ivDriverHead'");
    target.ivDriverHead = finder.castView(view, R.id.iv_driver_head, "field 'ivDriverHead'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
    target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
    view = finder.findRequiredView(source, R.id.tv_driver_car, "field 'tvDriverCar'");
    target.tvDriverCar = finder.castView(view, R.id.tv_driver_car, "field 'tvDriverCar'");
    view = finder.findRequiredView(source, R.id.rtb_stars, "field 'rtbStars'");
    target.rtbStars = finder.castView(view, R.id.rtb_stars, "field 'rtbStars'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.iv_driver_call, "field 'ivDriverCall'");
    target.ivDriverCall = finder.castView(view, R.id.iv_driver_call, "field 'ivDriverCall'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_duration_time, "field 'tvDurationTime'");
    target.tvDurationTime = finder.castView(view, R.id.tv_duration_time, "field 'tvDurationTime'");
    view = finder.findRequiredView(source, R.id.ll_distance, "field 'llDistance'");
    target.llDistance = finder.castView(view, R.id.ll_distance, "field 'llDistance'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
    target.tvPayStatus = finder.castView(view, R.id.tv_pay_status, "field 'tvPayStatus'");
    view = finder.findRequiredView(source, R.id.tv_coupon_info, "field 'tvCouponInfo'");
    target.tvCouponInfo = finder.castView(view, R.id.tv_coupon_info, "field 'tvCouponInfo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_detail_info1, "field 'tvStatusDetailInfo1'");
    target.tvStatusDetailInfo1 = finder.castView(view, R.id.tv_status_detail_info1, "field 'tvStatusDetailInfo1'");
    view = finder.findRequiredView(source, R.id.tv_status_detail_info2, "field 'tvStatusDetailInfo2'");
    target.tvStatusDetailInfo2 = finder.castView(view, R.id.tv_status_detail_info2, "field 'tvStatusDetailInfo2'");
    view = finder.findRequiredView(source, R.id.rl_driver_info, "field 'rlDriverInfo'");
    target.rlDriverInfo = finder.castView(view, R.id.rl_driver_info, "field 'rlDriverInfo'");
    // The price row is looked up only so a click listener can be attached to it. It has no field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls all 29 bound fields so the activity no longer holds references to its views. The two
   * click listeners are not removed and stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.price = null;
    target.llPriceDetail = null;
    target.btnPay = null;
    target.rlBottomPrice = null;
    target.btnFeedback = null;
    target.rlBottom = null;
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    target.tvOrderPeopleNum = null;
    target.tvOrderTime = null;
    target.tvPassengerTel = null;
    target.lvOrderProcess = null;
    target.ivDriverHead = null;
    target.tvDriverName = null;
    target.tvDriverCar = null;
    target.rtbStars = null;
    target.tvOrderNum = null;
    target.ivDriverCall = null;
    target.svContent = null;
    target.tvDistance = null;
    target.tvDurationTime = null;
    target.llDistance = null;
    target.tvPayStatus = null;
    target.tvCouponInfo = null;
    target.tvStatus = null;
    target.tvStatusDetailInfo1 = null;
    target.tvStatusDetailInfo2 = null;
    target.rlDriverInfo = null;
  }
}

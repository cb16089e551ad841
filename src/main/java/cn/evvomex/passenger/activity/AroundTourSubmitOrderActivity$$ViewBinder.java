/*
 * Binds the order screen's layout to the activity's fields using ButterKnife's Finder, and clears
 * those fields again at unbind. bind looks up each required view by resource id and casts it into
 * its field. For eight ids it also attaches a debouncing click listener that forwards to the
 * activity's single onViewClicked handler, which switches on the view id. unbind nulls the same 27
 * fields that bind assigned.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class AroundTourSubmitOrderActivity$$ViewBinder<T extends AroundTourSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the activity has set its content view. findRequiredView throws when an id is not in
   * the inflated layout, and castView throws when the view's type does not match the field, so
   * every id here must exist with the right type or binding fails. The quoted description is used
   * only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract' and method 'onViewClicked'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    // DebouncingOnClickListener ignores further clicks from any debounced view until its shared
    // flag is reset on the main loop. A quick double tap on one of these buttons is therefore
    // handled once, and a tap on one briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the tapped view. onViewClicked switches on its id, which is why every listener
        // here can forward to the same method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_page_one, "field 'rlPageOne'");
    target.rlPageOne = finder.castView(view, R.id.rl_page_one, "field 'rlPageOne'");
    // rl_page_two is both a field and a click target: the activity switches its visibility by
    // order status, and a tap opens the price breakdown dialog.
    view = finder.findRequiredView(source, R.id.rl_page_two, "field 'rlPageTwo' and method 'onViewClicked'");
    target.rlPageTwo = finder.castView(view, R.id.rl_page_two, "field 'rlPageTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reduce_price, "field 'btnReducePrice' and method 'onViewClicked'");
    target.btnReducePrice = finder.castView(view, R.id.btn_reduce_price, "field 'btnReducePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.rl_code, "field 'rlCode'");
    target.rlCode = finder.castView(view, R.id.rl_code, "field 'rlCode'");
    view = finder.findRequiredView(source, R.id.ll_add_subtract, "field 'llAddSubtract'");
    target.llAddSubtract = finder.castView(view, R.id.ll_add_subtract, "field 'llAddSubtract'");
    view = finder.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
    target.btnSendSms = finder.castView(view, R.id.btn_send_sms, "field 'btnSendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reduce_detail, "field 'btnReduceDetail' and method 'onViewClicked'");
    target.btnReduceDetail = finder.castView(view, R.id.btn_reduce_detail, "field 'btnReduceDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_front_price, "field 'tvFrontPrice'");
    target.tvFrontPrice = finder.castView(view, R.id.tv_front_price, "field 'tvFrontPrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
    target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_travel_type, "field 'ivTravelType'");
    target.ivTravelType = finder.castView(view, R.id.iv_travel_type, "field 'ivTravelType'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_page_three, "field 'rlPageThree'");
    target.rlPageThree = finder.castView(view, R.id.rl_page_three, "field 'rlPageThree'");
    view = finder.findRequiredView(source, R.id.tv_pay_deadline, "field 'tvPayDeadline'");
    target.tvPayDeadline = finder.castView(view, R.id.tv_pay_deadline, "field 'tvPayDeadline'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    // btn_join has a click binding but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_join, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, in the same order. The click listeners attached in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.ivSubtract = null;
    target.ivAdd = null;
    target.tvNum = null;
    target.toolbar = null;
    target.rlPageOne = null;
    target.rlPageTwo = null;
    target.btnReducePrice = null;
    target.btnPay = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.rlCode = null;
    target.llAddSubtract = null;
    target.btnSendSms = null;
    target.btnReduceDetail = null;
    target.tvFrontPrice = null;
    target.tvPrice = null;
    target.tvFinalPrice = null;
    target.tvPrice2 = null;
    target.tvPeople = null;
    target.tvTime = null;
    target.ivTravelType = null;
    target.tvStatus = null;
    target.rlPageThree = null;
    target.tvPayDeadline = null;
    target.tvExplain = null;
  }
}

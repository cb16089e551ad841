/*
 * Connects the activity's layout views to its fields and sends their taps to its one onClick
 * handler. It uses Butter Knife's Finder to look up each view and cast it. The activity calls
 * ButterKnife.bind right after setContentView, and that call runs bind, which fills every field
 * listed here. unbind sets those same fields back to null. Nine views get a
 * DebouncingOnClickListener that forwards to target.onClick, so the activity must tell the taps
 * apart by view id. When a view is added or removed, bind and unbind have to change together.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * The type parameter is the concrete activity, so the binder can write the activity's
 * package-private fields directly. Butter Knife finds this binder by the activity's class name
 * plus the $$ViewBinder suffix and calls bind and unbind on it.
 */
public class PinchePublishAffirmActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.PinchePublishAffirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose views are searched, here the activity itself. findRequiredView
   * throws if the id is not in the inflated layout, and the quoted description names the missing
   * field or method in the message. So if a layout drops any of these ids, the failure happens at
   * bind time rather than as a later null pointer.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds a view and then casts
    // it to the field's declared type; castView throws if the view has a different type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
    target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'");
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_choose_travel_num, "field 'tvChooseTravelNum'");
    target.tvChooseTravelNum = finder.castView(view, R.id.tv_choose_travel_num, "field 'tvChooseTravelNum'");
    view = finder.findRequiredView(source, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    target.tvChooseTravelTime = finder.castView(view, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tv_price_carpool, "field 'tvPriceCarpool'");
    target.tvPriceCarpool = finder.castView(view, R.id.tv_price_carpool, "field 'tvPriceCarpool'");
    view = finder.findRequiredView(source, R.id.tv_price_nocarpool, "field 'tvPriceNocarpool'");
    target.tvPriceNocarpool = finder.castView(view, R.id.tv_price_nocarpool, "field 'tvPriceNocarpool'");
    view = finder.findRequiredView(source, R.id.ll_pinche, "field 'llPinche'");
    target.llPinche = finder.castView(view, R.id.ll_pinche, "field 'llPinche'");
    view = finder.findRequiredView(source, R.id.iv_price_carpool_ic, "field 'ivPriceCarpoolIc'");
    target.ivPriceCarpoolIc = finder.castView(view, R.id.iv_price_carpool_ic, "field 'ivPriceCarpoolIc'");
    view = finder.findRequiredView(source, R.id.iv_price_nocarpool_ic, "field 'ivPriceNocarpoolIc'");
    target.ivPriceNocarpoolIc = finder.castView(view, R.id.iv_price_nocarpool_ic, "field 'ivPriceNocarpoolIc'");
    view = finder.findRequiredView(source, R.id.ll_pre_price, "field 'llPrePrice'");
    target.llPrePrice = finder.castView(view, R.id.ll_pre_price, "field 'llPrePrice'");
    view = finder.findRequiredView(source, R.id.tv_coupon_info_bc, "field 'tvCouponInfoBc'");
    target.tvCouponInfoBc = finder.castView(view, R.id.tv_coupon_info_bc, "field 'tvCouponInfoBc'");
    view = finder.findRequiredView(source, R.id.tv_coupon_info_pc, "field 'tvCouponInfoPc'");
    target.tvCouponInfoPc = finder.castView(view, R.id.tv_coupon_info_pc, "field 'tvCouponInfoPc'");
    // The description names both a field and a method because this id is stored and also gets a
    // click listener. The listener is set on the same view object that the field now holds.
    view = finder.findRequiredView(source, R.id.ll_price_nocarpool, "field 'llPriceNocarpool' and method 'onClick'");
    target.llPriceNocarpool = finder.castView(view, R.id.ll_price_nocarpool, "field 'llPriceNocarpool'");
    // In Butter Knife the debounce flag is static, so it is shared by all these listeners. After
    // any tap, taps on every debounced view are ignored until the main thread runs the posted
    // re-enable, which turns a quick double tap into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The activity's onClick switches on p0.getId(), so every id wired
        // to a listener here needs a matching case there, or the tap does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price_carpool, "field 'llPriceCarpool' and method 'onClick'");
    target.llPriceCarpool = finder.castView(view, R.id.ll_price_carpool, "field 'llPriceCarpool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price_nocarpool_yue, "field 'tvPriceNocarpoolYue'");
    target.tvPriceNocarpoolYue = finder.castView(view, R.id.tv_price_nocarpool_yue, "field 'tvPriceNocarpoolYue'");
    view = finder.findRequiredView(source, R.id.tv_price_nocarpool_yuan, "field 'tvPriceNocarpoolYuan'");
    target.tvPriceNocarpoolYuan = finder.castView(view, R.id.tv_price_nocarpool_yuan, "field 'tvPriceNocarpoolYuan'");
    view = finder.findRequiredView(source, R.id.tv_price_carpool_yue, "field 'tvPriceCarpoolYue'");
    target.tvPriceCarpoolYue = finder.castView(view, R.id.tv_price_carpool_yue, "field 'tvPriceCarpoolYue'");
    view = finder.findRequiredView(source, R.id.tv_price_carpool_yuan, "field 'tvPriceCarpoolYuan'");
    target.tvPriceCarpoolYuan = finder.castView(view, R.id.tv_price_carpool_yuan, "field 'tvPriceCarpoolYuan'");
    view = finder.findRequiredView(source, R.id.tv_nocarpool, "field 'tvNocarpool'");
    target.tvNocarpool = finder.castView(view, R.id.tv_nocarpool, "field 'tvNocarpool'");
    view = finder.findRequiredView(source, R.id.tv_carpool, "field 'tvCarpool'");
    target.tvCarpool = finder.castView(view, R.id.tv_carpool, "field 'tvCarpool'");
    // The two question icons are both stored and clickable. The activity shows only one of them at
    // a time, depending on which price option is selected.
    view = finder.findRequiredView(source, R.id.iv_question_bc, "field 'ivQuestionBc' and method 'onClick'");
    target.ivQuestionBc = finder.castView(view, R.id.iv_question_bc, "field 'ivQuestionBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_question_pc, "field 'ivQuestionPc' and method 'onClick'");
    target.ivQuestionPc = finder.castView(view, R.id.iv_question_pc, "field 'ivQuestionPc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five ids are looked up only to attach a listener and have no field. That is why unbind
    // has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.rl_riding_contacts, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_affirm_publish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last listener. Like the others it forwards to the same onClick, which re-runs
    // the route search for this id.
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 25 fields that bind assigned, so the activity stops holding references to
   * its views. The click listeners stay on the views themselves, because only the fields are
   * touched.
   */
  @Override public void unbind(T target) {
    target.tvStartAddress = null;
    target.tvEndAddress = null;
    // After this line the activity's map field is null. The activity's onDestroy calls
    // map.onDestroy(), so any unbind must run after that call.
    target.map = null;
    target.toolbar = null;
    target.tvChooseTravelNum = null;
    target.tvChooseTravelTime = null;
    target.tvContacts = null;
    target.tvPriceCarpool = null;
    target.tvPriceNocarpool = null;
    target.llPinche = null;
    target.ivPriceCarpoolIc = null;
    target.ivPriceNocarpoolIc = null;
    target.llPrePrice = null;
    target.tvCouponInfoBc = null;
    target.tvCouponInfoPc = null;
    target.llPriceNocarpool = null;
    target.llPriceCarpool = null;
    target.tvPriceNocarpoolYue = null;
    target.tvPriceNocarpoolYuan = null;
    target.tvPriceCarpoolYue = null;
    target.tvPriceCarpoolYuan = null;
    target.tvNocarpool = null;
    target.tvCarpool = null;
    target.ivQuestionBc = null;
    target.ivQuestionPc = null;
  }
}

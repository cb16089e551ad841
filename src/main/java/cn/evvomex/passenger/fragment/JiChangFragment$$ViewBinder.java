/*
 * Binds the fragment's layout views to its fields and sends their clicks to its single onClick
 * handler, as ButterKnife's ViewBinder contract requires. bind looks up each view by id in source
 * through the Finder and casts it into the matching field. For clickable ids it attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onClick. Four ids get only a
 * listener and no field. unbind clears the same fourteen fields that bind filled, and the
 * fragment's own ButterKnife.bind and unbind calls drive both methods, so bind must run before any
 * field is read.
 */
package cn.evvomex.passenger.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class JiChangFragment$$ViewBinder<T extends JiChangFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field or method for that error, so a layout lacking any of these ids fails here at bind time
   * instead of on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four header views are both fields and click sources, so the same view is cast into its
    // field and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_pick_up_plane, "field 'tvPickUpPlane' and method 'onClick'");
    target.tvPickUpPlane = finder.castView(view, R.id.tv_pick_up_plane, "field 'tvPickUpPlane'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap produces one onClick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_plane, "field 'tvSendPlane' and method 'onClick'");
    target.tvSendPlane = finder.castView(view, R.id.tv_send_plane, "field 'tvSendPlane'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName' and method 'onClick'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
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
    // From here to the next listener, ids are field-only, and clicks on these views are not routed
    // to the fragment.
    view = finder.findRequiredView(source, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    target.tvChooseTravelTime = finder.castView(view, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.ll_jichang_gone, "field 'llJiChangGone'");
    target.llJiChangGone = finder.castView(view, R.id.ll_jichang_gone, "field 'llJiChangGone'");
    view = finder.findRequiredView(source, R.id.iv_fold, "field 'ivFold'");
    target.ivFold = finder.castView(view, R.id.iv_fold, "field 'ivFold'");
    view = finder.findRequiredView(source, R.id.rl_pre_price, "field 'rlPrePrice'");
    target.rlPrePrice = finder.castView(view, R.id.rl_pre_price, "field 'rlPrePrice'");
    view = finder.findRequiredView(source, R.id.ll_tab_bg, "field 'llTabBg'");
    target.llTabBg = finder.castView(view, R.id.ll_tab_bg, "field 'llTabBg'");
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    target.tvCouponPrice = finder.castView(view, R.id.tv_coupon_price, "field 'tvCouponPrice'");
    view = finder.findRequiredView(source, R.id.ll_coupon_price, "field 'llCouponPrice'");
    target.llCouponPrice = finder.castView(view, R.id.ll_coupon_price, "field 'llCouponPrice'");
    // These four ids are listener-only: the fragment keeps no field for them, so onClick can tell
    // them apart only through view.getId().
    view = finder.findRequiredView(source, R.id.ll_fold_jichang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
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
  }

  /**
   * Nulls exactly the fields bind filled; listener-only views need no clearing because the
   * fragment holds no field for them.
   */
  @Override public void unbind(T target) {
    target.tvPickUpPlane = null;
    target.tvSendPlane = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvChooseTravelTime = null;
    target.tvPrice = null;
    target.tvContacts = null;
    target.llJiChangGone = null;
    target.ivFold = null;
    target.rlPrePrice = null;
    target.llTabBg = null;
    target.tvPrice2 = null;
    target.tvCouponPrice = null;
    target.llCouponPrice = null;
  }
}

/*
 * Binds RecommendActivity's five view fields from its layout and routes clicks on the share view
 * to the activity's onClick. Each id goes through findRequiredView, which throws naming the quoted
 * field or method when the id is absent, and then through castView to the field's type.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.tv_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.lv_recommend_detail, "field 'lvRecommendDetail'");
    target.lvRecommendDetail = finder.castView(view, R.id.lv_recommend_detail, "field 'lvRecommendDetail'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    // The debouncing listener drops a click that follows another one too quickly. Otherwise it
    // forwards the clicked view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the fields only; the click listener set in bind stays attached to the share view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivQrCode = null;
    target.tvTotalNum = null;
    target.lvRecommendDetail = null;
    target.btnShare = null;
  }
}

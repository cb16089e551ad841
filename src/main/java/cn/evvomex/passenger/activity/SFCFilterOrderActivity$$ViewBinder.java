/*
 * Copies the activity's layout views into its fields and wires one click handler, in the form
 * ButterKnife expects for a generated view binder. bind runs once the layout is set: for each
 * field it finds the view by id in the source, which fails with the quoted description if the id
 * is missing, then casts it to the field's type. The search row also gets a debounced click
 * listener that forwards to the activity's onClick. unbind sets all seventeen fields back to null
 * so the activity no longer holds its views.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * The type bound allows this binder to fill any subclass of the activity, since it only touches
 * fields declared there.
 */
public class SFCFilterOrderActivity$$ViewBinder<T extends SFCFilterOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up once and reuses the same local, so a missing required id stops
    // binding at that field and later fields stay unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrlv_journey, "field 'ptrlvJourney'");
    target.ptrlvJourney = finder.castView(view, R.id.ptrlv_journey, "field 'ptrlvJourney'");
    view = finder.findRequiredView(source, R.id.ptrlv_order, "field 'ptrlvOrder'");
    target.ptrlvOrder = finder.castView(view, R.id.ptrlv_order, "field 'ptrlvOrder'");
    // The description names both the field and the method because this one view serves as both:
    // field assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, and onClick uses its id to choose what to do.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'");
    target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
    view = finder.findRequiredView(source, R.id.iv_search_arrows, "field 'ivSearchArrows'");
    target.ivSearchArrows = finder.castView(view, R.id.iv_search_arrows, "field 'ivSearchArrows'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_seat_num, "field 'tvSeatNum'");
    target.tvSeatNum = finder.castView(view, R.id.tv_seat_num, "field 'tvSeatNum'");
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view = finder.findRequiredView(source, R.id.timer_text_view, "field 'timerTextView'");
    target.timerTextView = finder.castView(view, R.id.timer_text_view, "field 'timerTextView'");
    view = finder.findRequiredView(source, R.id.iv_error_ic, "field 'ivErrorIc'");
    target.ivErrorIc = finder.castView(view, R.id.iv_error_ic, "field 'ivErrorIc'");
    view = finder.findRequiredView(source, R.id.tv_error_title, "field 'tvErrorTitle'");
    target.tvErrorTitle = finder.castView(view, R.id.tv_error_title, "field 'tvErrorTitle'");
    view = finder.findRequiredView(source, R.id.tv_error_content, "field 'tvErrorContent'");
    target.tvErrorContent = finder.castView(view, R.id.tv_error_content, "field 'tvErrorContent'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish'");
    target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
    view = finder.findRequiredView(source, R.id.ll_error, "field 'llError'");
    target.llError = finder.castView(view, R.id.ll_error, "field 'llError'");
    view = finder.findRequiredView(source, R.id.ll_count_down, "field 'llCountDown'");
    target.llCountDown = finder.castView(view, R.id.ll_count_down, "field 'llCountDown'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind, in the same order, so no bound view outlives the
    // activity's layout.
    target.toolbar = null;
    target.ptrlvJourney = null;
    target.ptrlvOrder = null;
    target.rlSearch = null;
    target.tvSearchType = null;
    target.ivSearchArrows = null;
    target.tvTime = null;
    target.tvSeatNum = null;
    target.tvStartName = null;
    target.tvEndName = null;
    target.timerTextView = null;
    target.ivErrorIc = null;
    target.tvErrorTitle = null;
    target.tvErrorContent = null;
    target.btnPublish = null;
    target.llError = null;
    target.llCountDown = null;
  }
}

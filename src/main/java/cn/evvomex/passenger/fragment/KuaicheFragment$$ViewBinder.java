/*
 * Connects the five text views of KuaicheFragment's layout to its fields and sends every click on
 * them to the fragment's single onClick. bind looks up each view by id through the Finder, casts
 * it into the matching field and attaches a click listener. unbind clears those fields.
 * KuaicheFragment calls bind in onCreateView and unbind in onDestroyView.
 */
package cn.evvomex.passenger.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class KuaicheFragment$$ViewBinder<T extends cn.evvomex.passenger.fragment.KuaicheFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source
    // view, so a layout without this id breaks binding at once.
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName' and method 'onClick'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    // The debouncing listener suppresses rapid repeat taps. Each of the five listeners forwards to
    // the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName' and method 'onClick'");
    target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_now, "field 'tvNow' and method 'onClick'");
    target.tvNow = finder.castView(view, R.id.tv_now, "field 'tvNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'tvPlan' and method 'onClick'");
    target.tvPlan = finder.castView(view, R.id.tv_plan, "field 'tvPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onClick'");
    target.tvChooseTime = finder.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing the fields lets the fragment drop its views once they are destroyed. The fragment's
   * async callbacks test these fields for null for that reason.
   */
  @Override
  public void unbind(T target) {
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvNow = null;
    target.tvPlan = null;
    target.tvChooseTime = null;
  }
}

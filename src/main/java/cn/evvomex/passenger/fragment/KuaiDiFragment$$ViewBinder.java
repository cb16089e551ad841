/*
 * Binds the fragment's two address text views from the layout and sends clicks on them and on the
 * swap icon to the fragment's onClick. Each click goes through a debouncing listener that ignores
 * rapid repeat taps. findRequiredView fails when an id is missing from the source view.
 */
package cn.evvomex.passenger.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class KuaiDiFragment$$ViewBinder<T extends KuaiDiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName' and method 'onClick'");
    target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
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
    view = finder.findRequiredView(source, R.id.iv_switch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. It clears only the two
   * view fields, so the fragment keeps no destroyed views; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvStartName = null;
    target.tvEndName = null;
  }
}

/*
 * Wires up PinCheFragment's views. It looks up the start and end name text views by id and stores
 * them in the fragment's fields. It routes clicks on them, and on the switch icon, to the
 * fragment's onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * findRequiredView fails with the given description when an id is missing from the layout. unbind
 * clears only the two stored fields, because the switch icon is never kept in a field.
 */
package cn.evvomex.passenger.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class PinCheFragment$$ViewBinder<T extends PinCheFragment> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName' and method 'onClick'");
    target.tvStartName = (TextView) finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName' and method 'onClick'");
    target.tvEndName = (TextView) finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_switch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void unbind(T target) {
    target.tvStartName = null;
    target.tvEndName = null;
  }
}

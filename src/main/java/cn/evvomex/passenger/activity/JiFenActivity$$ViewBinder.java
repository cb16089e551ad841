/*
 * Binds JiFenActivity's header, score text and item grid to its fields. Clicks on the name and
 * score texts are sent to the activity's onViewClicked method. unbind clears every field that bind
 * set.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class JiFenActivity$$ViewBinder<T extends JiFenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The name text is stored in a field and also made clickable. Its clicks go to onViewClicked,
    // which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Debounced, like every listener bound here, so a quick repeat tap is ignored until the first
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    // The score text also goes to onViewClicked, which opens the score log for this id.
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen' and method 'onViewClicked'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no click binding here; its item clicks are set up by the activity itself.
    view = finder.findRequiredView(source, R.id.gv_commodity, "field 'gvCommodity'");
    target.gvCommodity = finder.castView(view, R.id.gv_commodity, "field 'gvCommodity'");
  }

  /**
   * Only field references are cleared; the click listeners stay attached to the two texts.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvClassName = null;
    target.tvJifen = null;
    target.gvCommodity = null;
  }
}

/*
 * Binds the toolbar and pull-to-refresh list fields of a NoticeMessageActivity to their layout
 * views, and clears both fields again on unbind.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.evvomex.passenger.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NoticeMessageActivity$$ViewBinder<T extends NoticeMessageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type, so a missing view makes
   * binding fail with a message naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.message_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrlv_notice_message, "field 'ptrlvNoticeMessage'");
    target.ptrlvNoticeMessage = finder.castView(view, R.id.ptrlv_notice_message, "field 'ptrlvNoticeMessage'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ptrlvNoticeMessage = null;
  }
}

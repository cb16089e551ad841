/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view by resource ID, casts it into the matching field on the target, and gives the
 * search bar and publish-route views a debouncing click listener that forwards to the target's
 * onClick. unbind later clears the same fields.
 */
package cn.evvomex.passenger.activity;

import android.view.View;

import cn.evvomex.passenger.R;

public class SFCNearbyOrderActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.SFCNearbyOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this ID, so the
    // layout and this list of fields must stay in step.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrlv_near_journey, "field 'ptrlvNearJourney'");
    target.ptrlvNearJourney = finder.castView(view, R.id.ptrlv_near_journey, "field 'ptrlvNearJourney'");
    view = finder.findRequiredView(source, R.id.ptrlv_near_order, "field 'ptrlvNearOrder'");
    target.ptrlvNearOrder = finder.castView(view, R.id.ptrlv_near_order, "field 'ptrlvNearOrder'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // The debouncing listener drops rapid repeat clicks before calling onClick, so a quick double
    // tap opens the sort popup only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType'");
    target.tvSearchType = finder.castView(view, R.id.tv_search_type, "field 'tvSearchType'");
    view = finder.findRequiredView(source, R.id.iv_search_arrows, "field 'ivSearchArrows'");
    target.ivSearchArrows = finder.castView(view, R.id.iv_search_arrows, "field 'ivSearchArrows'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    // This view has no field; it is looked up only so the click handler can be attached.
    view = finder.findRequiredView(source, R.id.rl_publish_route, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the eight bound view fields so the target no longer holds the views; the click
   * listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ptrlvNearJourney = null;
    target.ptrlvNearOrder = null;
    target.llSearch = null;
    target.tvSearchType = null;
    target.ivSearchArrows = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}

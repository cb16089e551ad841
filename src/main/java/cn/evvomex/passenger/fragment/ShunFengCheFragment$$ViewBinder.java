/*
 * Connects a ShunFengCheFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the field's widget type and stores it on the target. It then attaches debounced
 * click listeners to three more views, and all of them forward to target.onClick. unbind sets the
 * same twelve fields back to null, and the fragment relies on that to detect a destroyed view when
 * late network callbacks arrive.
 */
package cn.evvomex.passenger.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class ShunFengCheFragment$$ViewBinder<T extends cn.evvomex.passenger.fragment.ShunFengCheFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. findRequiredView fails with the quoted description
    // if the layout has no view with that id, so a renamed id shows up at bind time rather than as
    // a later null field.
    View view;
    view = finder.findRequiredView(source, R.id.fl_shunfengche, "field 'fl_shunfengche'");
    // castView reports a mismatch with the same description when the found view is not the
    // declared widget type, for example if fl_shunfengche were changed to a different layout class
    // in the XML.
    target.fl_shunfengche = (FrameLayout) finder.castView(view, R.id.fl_shunfengche, "field 'fl_shunfengche'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_nearby_order, "field 'tvNearbyOrder'");
    target.tvNearbyOrder = (TextView) finder.castView(view, R.id.tv_nearby_order, "field 'tvNearbyOrder'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = (TextView) finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
    view = finder.findRequiredView(source, R.id.lv_common_address, "field 'lvCommonAddress'");
    target.lvCommonAddress = (ListView) finder.castView(view, R.id.lv_common_address, "field 'lvCommonAddress'");
    view = finder.findRequiredView(source, R.id.tv_publish_route, "field 'tvPublishRoute'");
    target.tvPublishRoute = (TextView) finder.castView(view, R.id.tv_publish_route, "field 'tvPublishRoute'");
    view = finder.findRequiredView(source, R.id.lv_published_route_user, "field 'lvPublishedRouteUser'");
    target.lvPublishedRouteUser = (ListView) finder.castView(view, R.id.lv_published_route_user, "field 'lvPublishedRouteUser'");
    view = finder.findRequiredView(source, R.id.lv_published_route_driver, "field 'lvPublishedRouteDriver'");
    target.lvPublishedRouteDriver = (ListView) finder.castView(view, R.id.lv_published_route_driver, "field 'lvPublishedRouteDriver'");
    view = finder.findRequiredView(source, R.id.lv_processing_order, "field 'lvProcessingOrder'");
    target.lvProcessingOrder = (ListView) finder.castView(view, R.id.lv_processing_order, "field 'lvProcessingOrder'");
    view = finder.findRequiredView(source, R.id.tv_processing_order, "field 'tvProcessingOrder'");
    target.tvProcessingOrder = (TextView) finder.castView(view, R.id.tv_processing_order, "field 'tvProcessingOrder'");
    view = finder.findRequiredView(source, R.id.rl_common_address, "field 'rlCommonAddress'");
    target.rlCommonAddress = (RelativeLayout) finder.castView(view, R.id.rl_common_address, "field 'rlCommonAddress'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = (ScrollView) finder.castView(view, R.id.sv_content, "field 'svContent'");
    // The three clickable views are looked up but not stored in fields. They only receive
    // listeners, and the fragment tells them apart in onClick by view id.
    view = finder.findRequiredView(source, R.id.rl_nearby_order, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class filters rapid repeat taps and calls doClick only for the
      // accepted one, which then delegates to the fragment.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manage_common_address, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here, not the click listeners. Because svContent becomes
    // null, isViewGone in the fragment returns true for any network callback that arrives after
    // onDestroyView.
    target.fl_shunfengche = null;
    target.tab = null;
    target.tvNearbyOrder = null;
    target.tvPrompt = null;
    target.lvCommonAddress = null;
    target.tvPublishRoute = null;
    target.lvPublishedRouteUser = null;
    target.lvPublishedRouteDriver = null;
    target.lvProcessingOrder = null;
    target.tvProcessingOrder = null;
    target.rlCommonAddress = null;
    target.svContent = null;
  }
}

/*
 * Wires AroundTourDetailActivity's views for ButterKnife: bind looks up each layout id in the
 * source, casts the view to its field's type and stores it on the target, and unbind clears those
 * fields again. bind must run after the layout is set, because each lookup is required and fails
 * when the id is not found; the activity does this by calling ButterKnife.bind(this) after
 * setContentView. This class assigns the target's fields directly from the same package, so those
 * fields cannot be private.
 */
package cn.evvomex.passenger.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class AroundTourDetailActivity$$ViewBinder<T extends AroundTourDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the required view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wvContent'");
    target.wvContent = finder.<WebView>castView(view, R.id.wv_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = finder.<Button>castView(view, R.id.btn_join, "field 'btnJoin'");
    // Only btn_join gets a listener here; the debouncing base class drops clicks that arrive in
    // quick succession, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage'");
    target.ivHeadImage = finder.<ImageView>castView(view, R.id.iv_head_image, "field 'ivHeadImage'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_spot_name, "field 'tvSpotName'");
    target.tvSpotName = finder.<TextView>castView(view, R.id.tv_spot_name, "field 'tvSpotName'");
    view = finder.findRequiredView(source, R.id.tv_all_name, "field 'tvAllName'");
    target.tvAllName = finder.<TextView>castView(view, R.id.tv_all_name, "field 'tvAllName'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.<TextView>castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_travel_type, "field 'ivTravelType'");
    target.ivTravelType = finder.<ImageView>castView(view, R.id.iv_travel_type, "field 'ivTravelType'");
    view = finder.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate'");
    target.tvRegisterDate = finder.<TextView>castView(view, R.id.tv_register_date, "field 'tvRegisterDate'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.<ImageView>castView(view, R.id.iv_share, "field 'ivShare'");
  }

  /**
   * Nulls every field that bind sets, so the activity holds no view references after unbinding;
   * any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.wvContent = null;
    target.price = null;
    target.btnJoin = null;
    target.ivHeadImage = null;
    target.ivBack = null;
    target.tvSpotName = null;
    target.tvAllName = null;
    target.tvPeople = null;
    target.tvTime = null;
    target.ivTravelType = null;
    target.tvRegisterDate = null;
    target.ivShare = null;
  }
}

/*
 * Connects FeedbackActivity's view fields to the inflated layout and later detaches them. bind
 * looks up each view in source by resource id through the finder, casts it to the type of the
 * matching field and stores it on target. The publish-feedback button and the share view also get
 * click listeners that forward to target.onClick() and target.onViewClicked(). unbind clears the
 * same nineteen fields, so it is meant to follow bind, and the fields are null once it has run.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

public class FeedbackActivity$$ViewBinder<T extends cn.evvomex.passenger.activity.FeedbackActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The single local view is reused for every lookup. Every lookup is required, so a layout
     * without any one of these ids makes bind fail, with the quoted description naming the field,
     * instead of leaving that field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The description names both the field and the click method, because this one view backs
        // btnPublishFeedback and the onClick handler.
        view = finder.findRequiredView(source, R.id.btn_publish_feedback, "field 'btnPublishFeedback' and method 'onClick'");
        target.btnPublishFeedback = finder.castView(view, R.id.btn_publish_feedback, "field 'btnPublishFeedback'");
        // The listener goes on the found view itself. The debouncing base class drops a click that
        // arrives too soon after a previous one, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tvDriverName'");
        target.tvDriverName = finder.castView(view, R.id.tv_driver_name, "field 'tvDriverName'");
        view = finder.findRequiredView(source, R.id.tv_driver_car, "field 'tvDriverCar'");
        target.tvDriverCar = finder.castView(view, R.id.tv_driver_car, "field 'tvDriverCar'");
        view = finder.findRequiredView(source, R.id.rtb_stars, "field 'rtbStars'");
        target.rtbStars = finder.castView(view, R.id.rtb_stars, "field 'rtbStars'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
        view = finder.findRequiredView(source, R.id.tv_start_name, "field 'tvStartName'");
        target.tvStartName = finder.castView(view, R.id.tv_start_name, "field 'tvStartName'");
        view = finder.findRequiredView(source, R.id.tv_end_name, "field 'tvEndName'");
        target.tvEndName = finder.castView(view, R.id.tv_end_name, "field 'tvEndName'");
        view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
        target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'");
        target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.rtb_stars_feedback, "field 'rtbStarsFeedback'");
        target.rtbStarsFeedback = finder.castView(view, R.id.rtb_stars_feedback, "field 'rtbStarsFeedback'");
        view = finder.findRequiredView(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
        target.tvFeedbackContent = finder.castView(view, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
        view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
        target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
        view = finder.findRequiredView(source, R.id.rl_driver_info, "field 'rlDriverInfo'");
        target.rlDriverInfo = finder.castView(view, R.id.rl_driver_info, "field 'rlDriverInfo'");
        // The cast follows the declared type of the btnShare field in the activity, whatever
        // widget the layout uses for this id.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
        // Forwards share-view clicks to onViewClicked, with the same debouncing as the publish
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_show_price_detail, "field 'tvShowPriceDetail'");
        target.tvShowPriceDetail = finder.castView(view, R.id.tv_show_price_detail, "field 'tvShowPriceDetail'");
    }

    /**
     * Only the fields are reset; the click listeners set in bind stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.btnPublishFeedback = null;
        target.tvTime = null;
        target.tvDriverName = null;
        target.tvDriverCar = null;
        target.rtbStars = null;
        target.tvOrderNum = null;
        target.ivCall = null;
        target.tvStartName = null;
        target.tvEndName = null;
        target.llCancel = null;
        target.llFeedback = null;
        target.tvPrice = null;
        target.rtbStarsFeedback = null;
        target.tvFeedbackContent = null;
        target.etFeedback = null;
        target.rlDriverInfo = null;
        target.btnShare = null;
        target.tvShowPriceDetail = null;
    }
}

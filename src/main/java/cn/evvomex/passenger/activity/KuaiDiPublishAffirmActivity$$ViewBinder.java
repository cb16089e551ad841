/*
 * Connects the express order confirmation layout to its activity. bind looks up each view by
 * resource id in source through the finder, casts it to the declared type and stores it in the
 * matching field of target. It also attaches click listeners that all forward to the one
 * target.onClick method. unbind clears the same fields, so the activity no longer refers to those
 * views. bind expects the layout to be in place already, since every lookup is required; the
 * activity calls ButterKnife.bind right after setContentView.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

/**
 * The type bound lets bind write the activity's package-private fields directly, which works
 * because this class is in the same package as the activity.
 */
public class KuaiDiPublishAffirmActivity$$ViewBinder<T extends KuaiDiPublishAffirmActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call fails with an error that carries its description string when the
     * id is missing from source. castView fails when the view found is not the declared type. A
     * layout change that drops or retypes one of these ids therefore breaks binding as soon as the
     * screen is created, not at some later use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvStartAddress = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'"),
                R.id.tv_start_address, "field 'tvStartAddress'");
        target.tvEndAddress = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'"),
                R.id.tv_end_address, "field 'tvEndAddress'");
        target.toolbar = (Toolbar) finder.castView(
                (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");
        target.tvChooseTravelTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'"),
                R.id.tv_choose_travel_time, "field 'tvChooseTravelTime'");
        target.tvPriceCarpool = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_carpool, "field 'tvPriceCarpool'"),
                R.id.tv_price_carpool, "field 'tvPriceCarpool'");
        target.tvPriceNocarpool = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_nocarpool, "field 'tvPriceNocarpool'"),
                R.id.tv_price_nocarpool, "field 'tvPriceNocarpool'");
        target.ivPriceCarpoolIc = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_price_carpool_ic, "field 'ivPriceCarpoolIc'"),
                R.id.iv_price_carpool_ic, "field 'ivPriceCarpoolIc'");
        target.ivPriceNocarpoolIc = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_price_nocarpool_ic, "field 'ivPriceNocarpoolIc'"),
                R.id.iv_price_nocarpool_ic, "field 'ivPriceNocarpoolIc'");
        target.llPrePrice = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_pre_price, "field 'llPrePrice'"),
                R.id.ll_pre_price, "field 'llPrePrice'");
        target.tvCouponInfoBc = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_coupon_info_bc, "field 'tvCouponInfoBc'"),
                R.id.tv_coupon_info_bc, "field 'tvCouponInfoBc'");
        target.tvCouponInfoPc = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_coupon_info_pc, "field 'tvCouponInfoPc'"),
                R.id.tv_coupon_info_pc, "field 'tvCouponInfoPc'");
        // One local is reused for views that need both a field and a listener, so the view found
        // once is cast into the field and also gets the listener, with no second lookup.
        View view;
        view = finder.findRequiredView(source, R.id.ll_price_nocarpool, "field 'llPriceNocarpool' and method 'onClick'");
        target.llPriceNocarpool = (LinearLayout) finder.castView(view, R.id.ll_price_nocarpool, "field 'llPriceNocarpool'");
        // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here forwards to the same target.onClick, which tells the sources
                // apart by view id. An id bound here needs a matching case there, or its clicks
                // fall through the switch and do nothing.
                target.onClick(v);
            }
        });
        // The carpool price row follows the same pattern as the no-carpool row: it is kept in a
        // field and also forwards clicks.
        view = finder.findRequiredView(source, R.id.ll_price_carpool, "field 'llPriceCarpool' and method 'onClick'");
        target.llPriceCarpool = (LinearLayout) finder.castView(view, R.id.ll_price_carpool, "field 'llPriceCarpool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPriceNocarpoolYue = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_nocarpool_yue, "field 'tvPriceNocarpoolYue'"),
                R.id.tv_price_nocarpool_yue, "field 'tvPriceNocarpoolYue'");
        target.tvPriceNocarpoolYuan = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_nocarpool_yuan, "field 'tvPriceNocarpoolYuan'"),
                R.id.tv_price_nocarpool_yuan, "field 'tvPriceNocarpoolYuan'");
        target.tvPriceCarpoolYue = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_carpool_yue, "field 'tvPriceCarpoolYue'"),
                R.id.tv_price_carpool_yue, "field 'tvPriceCarpoolYue'");
        target.tvPriceCarpoolYuan = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price_carpool_yuan, "field 'tvPriceCarpoolYuan'"),
                R.id.tv_price_carpool_yuan, "field 'tvPriceCarpoolYuan'");
        target.tvNocarpool = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_nocarpool, "field 'tvNocarpool'"),
                R.id.tv_nocarpool, "field 'tvNocarpool'");
        target.tvCarpool = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_carpool, "field 'tvCarpool'"),
                R.id.tv_carpool, "field 'tvCarpool'");
        // The two question icons get a field, so switchPriceType can show or hide them, and a
        // listener, so a tap opens the price detail.
        view = finder.findRequiredView(source, R.id.iv_question_bc, "field 'ivQuestionBc' and method 'onClick'");
        target.ivQuestionBc = (ImageView) finder.castView(view, R.id.iv_question_bc, "field 'ivQuestionBc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_question_pc, "field 'ivQuestionPc' and method 'onClick'");
        target.ivQuestionPc = (ImageView) finder.castView(view, R.id.iv_question_pc, "field 'ivQuestionPc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAddresserContacts = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_addresser_contacts, "field 'tvAddresserContacts'"),
                R.id.tv_addresser_contacts, "field 'tvAddresserContacts'");
        target.tvRecipientsContacts = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_recipients_contacts, "field 'tvRecipientsContacts'"),
                R.id.tv_recipients_contacts, "field 'tvRecipientsContacts'");
        // The terms label is both kept in a field and made clickable.
        view = finder.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onClick'");
        target.tvTerms = (TextView) finder.castView(view, R.id.tv_terms, "field 'tvTerms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This view and the next three are bound only for clicks. No field holds them, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_choose_travel_time, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_recipients, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_addresser, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm button goes through the same onClick dispatcher, which starts the order
        // submission.
        view = finder.findRequiredView(source, R.id.btn_affirm_publish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets to null exactly the fields that bind assigned, in the same order. The click listeners
     * stay attached to the views. Code in the activity that uses these fields must not run after
     * unbind, or it will dereference null.
     */
    @Override
    public void unbind(T target) {
        target.tvStartAddress = null;
        target.tvEndAddress = null;
        target.toolbar = null;
        target.tvChooseTravelTime = null;
        target.tvPriceCarpool = null;
        target.tvPriceNocarpool = null;
        target.ivPriceCarpoolIc = null;
        target.ivPriceNocarpoolIc = null;
        target.llPrePrice = null;
        target.tvCouponInfoBc = null;
        target.tvCouponInfoPc = null;
        target.llPriceNocarpool = null;
        target.llPriceCarpool = null;
        target.tvPriceNocarpoolYue = null;
        target.tvPriceNocarpoolYuan = null;
        target.tvPriceCarpoolYue = null;
        target.tvPriceCarpoolYuan = null;
        target.tvNocarpool = null;
        target.tvCarpool = null;
        target.ivQuestionBc = null;
        target.ivQuestionPc = null;
        target.tvAddresserContacts = null;
        target.tvRecipientsContacts = null;
        target.tvTerms = null;
    }
}

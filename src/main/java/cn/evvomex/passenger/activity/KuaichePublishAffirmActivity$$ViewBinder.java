/*
 * Wires the confirmation screen's layout views into the activity's fields, routes their clicks to
 * the activity, and clears those fields again on unbind. ButterKnife.bind(this) in the activity's
 * onCreate finds this class by name and calls bind with the activity as both target and source, so
 * setContentView must already have run. Each lookup goes through finder.findRequiredView, which
 * throws if the id is absent from the layout, and then through castView, which throws if the view
 * is not of the field's type. Eight views each get a DebouncingOnClickListener that forwards to
 * target.onClick, where a switch on the view id picks the action.
 */
package cn.evvomex.passenger.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

import com.baidu.mapapi.map.MapView;

/**
 * 视图绑定类
 */
public class KuaichePublishAffirmActivity$$ViewBinder<T extends KuaichePublishAffirmActivity> implements
    butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Assigns every bound field the activity reads in onCreate, so the whole method must finish
     * before the activity touches any view. Fields can be bound in any order relative to each
     * other. A single missing or mistyped view aborts the bind with an exception naming the
     * description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Plain field binding: find the view by id, fail if it is missing, then check it against
        // TextView before assigning it.
        target.tvStartAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_start_address,
            "field 'tvStartAddress'"), R.id.tv_start_address, "field 'tvStartAddress'");
        target.tvEndAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_end_address,
            "field 'tvEndAddress'"), R.id.tv_end_address, "field 'tvEndAddress'");
        // This view is needed both for the field and for a click listener, so it is kept in the
        // local view and not looked up twice. The description names both uses, so an error for a
        // missing id reports both.
        View view = (View)finder.findRequiredView(source, R.id.btn_affirm_publish,
            "field 'btnAffirmPublish' and method 'onClick'");
        target.btnAffirmPublish = (Button)finder.castView(view, R.id.btn_affirm_publish, "field 'btnAffirmPublish'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a quick double tap on the publish button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The MapView field. The activity forwards its destroy call to this view in onDestroy.
        target.map = (MapView)finder.castView((View)finder.findRequiredView(source, R.id.map, "field 'map'"), R.id.map,
            "field 'map'");
        target.tvPriceEco = (TextView)finder.castView((View)finder
            .findRequiredView(source, R.id.tv_price_eco, "field 'tvPriceEco'"), R.id.tv_price_eco,
            "field 'tvPriceEco'");
        // view is reused for the next id. The listener already set on the previous view stays
        // attached, because it captured target and not the local variable.
        view = (View)finder.findRequiredView(source, R.id.ll_price_eco, "field 'llPriceEco' and method 'onClick'");
        target.llPriceEco = (LinearLayout)finder.castView(view, R.id.ll_price_eco, "field 'llPriceEco'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPriceLuxurious = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_luxurious,
            "field 'tvPriceLuxurious'"), R.id.tv_price_luxurious, "field 'tvPriceLuxurious'");
        view = (View)finder.findRequiredView(source, R.id.ll_price_luxurious,
            "field 'llPriceLuxurious' and method 'onClick'");
        target.llPriceLuxurious = (LinearLayout)finder.castView(view, R.id.ll_price_luxurious, "field 'llPriceLuxurious'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPriceEcoIc = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_price_eco_ic,
            ""), R.id.iv_price_eco_ic, "");
        target.ivPriceLuxuriousIc = (ImageView)finder.castView((View)finder.findRequiredView(source,
            R.id.iv_price_luxurious_ic, "field 'ivPriceLuxuriousIc'"), R.id.iv_price_luxurious_ic,
            "field 'ivPriceLuxuriousIc'");
        target.tvChooseTravelNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_choose_travel_num,
            "field 'tvChooseTravelNum'"), R.id.tv_choose_travel_num, "field 'tvChooseTravelNum'");
        target.tvContacts = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_contacts,
            "field 'tvContacts'"), R.id.tv_contacts, "field 'tvContacts'");
        target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
            R.id.toolbar, "field 'toolbar'");
        target.tvCouponInfoJj = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_info_jj,
            "field 'tvCouponInfoJj'"), R.id.tv_coupon_info_jj, "field 'tvCouponInfoJj'");
        target.tvCouponInfoHh = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_info_hh,
            "field 'tvCouponInfoHh'"), R.id.tv_coupon_info_hh, "field 'tvCouponInfoHh'");
        // The location icon's click reaches onClick, which searches for and redraws the route.
        view = (View)finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = (ImageView)finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPriceEcoYue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_eco_yue,
            ""), R.id.tv_price_eco_yue, "");
        target.tvPriceEcoYuan = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price_eco_yuan,
            "field 'tvPriceEcoYuan'"), R.id.tv_price_eco_yuan, "field 'tvPriceEcoYuan'");
        target.tvPriceLuxuriousYue = (TextView)finder.castView((View)finder.findRequiredView(source,
            R.id.tv_price_luxurious_yue, "field 'tvPriceLuxuriousYue'"), R.id.tv_price_luxurious_yue,
            "field 'tvPriceLuxuriousYue'");
        target.tvPriceLuxuriousYuan = (TextView)finder.castView((View)finder.findRequiredView(source,
            R.id.tv_price_luxurious_yuan, "field 'tvPriceLuxuriousYuan'"), R.id.tv_price_luxurious_yuan,
            "field 'tvPriceLuxuriousYuan'");
        target.tvEcoCar = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_eco_car,
            ""), R.id.tv_eco_car, "");
        target.tvCommonCar = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_common_car,
            "field 'tvCommonCar'"), R.id.tv_common_car, "field 'tvCommonCar'");
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time,
            "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        // The two question icons are both fields and click targets. The activity toggles their
        // visibility and opens a price detail when one is tapped.
        view = (View)finder.findRequiredView(source, R.id.iv_question_jj,
            "field 'ivQuestionJj' and method 'onClick'");
        target.ivQuestionJj = (ImageView)finder.castView(view, R.id.iv_question_jj, "field 'ivQuestionJj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_question_pt,
            "field 'ivQuestionPt' and method 'onClick'");
        target.ivQuestionPt = (ImageView)finder.castView(view, R.id.iv_question_pt, "field 'ivQuestionPt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This row has no matching field, only a click handler, so there is no castView step and
        // the row is never stored on the activity.
        view = (View)finder.findRequiredView(source, R.id.rl_choose_travel_num,
            "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same as the row above: the contacts row is only a click target. onClick opens a contact
        // screen for it.
        view = (View)finder.findRequiredView(source, R.id.rl_riding_contacts,
            "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls all 25 fields that bind assigned, the same set in the same order. After this, any
     * access to those views from the activity sees null, so no code may touch them afterwards.
     */
    @Override
    public void unbind(T target) {
        target.tvStartAddress = null;
        target.tvEndAddress = null;
        target.btnAffirmPublish = null;
        target.map = null;
        target.tvPriceEco = null;
        target.llPriceEco = null;
        target.tvPriceLuxurious = null;
        target.llPriceLuxurious = null;
        target.ivPriceEcoIc = null;
        target.ivPriceLuxuriousIc = null;
        target.tvChooseTravelNum = null;
        target.tvContacts = null;
        target.toolbar = null;
        target.tvCouponInfoJj = null;
        target.tvCouponInfoHh = null;
        target.ivLocation = null;
        target.tvPriceEcoYue = null;
        target.tvPriceEcoYuan = null;
        target.tvPriceLuxuriousYue = null;
        target.tvPriceLuxuriousYuan = null;
        target.tvEcoCar = null;
        target.tvCommonCar = null;
        target.tvTime = null;
        target.ivQuestionJj = null;
        target.ivQuestionPt = null;
    }
}

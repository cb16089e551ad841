/*
 * Wires a HomepageActivity to the views of its inflated layout. bind looks up each required view
 * by id and casts it into the matching field of the target. It also gives seven views a click
 * listener that forwards to the target's single onClick, and unbind nulls the 24 fields again. The
 * activity calls ButterKnife.bind right after setContentView, so every id already exists in the
 * view tree when the lookups run.
 */
package cn.evvomex.passenger.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

import com.baidu.mapapi.map.MapView;

/**
 * Typed on T extends HomepageActivity, so the same binding also serves subclasses. It writes the
 * target's package-visible fields directly, which is why those fields in the activity cannot be
 * private.
 */
public class HomepageActivity$$ViewBinder<T extends HomepageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order and reuses one local view for each. The first id absent
     * from source stops binding with an exception, leaving the later fields unset. The quoted
     * description names the field and/or method and only appears in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView fails binding if the view under R.id.toolbar is not a Toolbar, so a mismatched
        // layout is reported here instead of as a ClassCastException later in the activity.
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.bmapView, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
        target.tvPrompt = (TextView) finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
        // This view is both stored in llChuZu and given the click handler, hence the combined
        // description. The listener is attached to the same local view before that variable is
        // reassigned.
        view = finder.findRequiredView(source, R.id.ll_chuzu, "field 'llChuZu' and method 'onClick'");
        target.llChuZu = (LinearLayout) finder.castView(view, R.id.ll_chuzu, "field 'llChuZu'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handed on, so quick double taps reach target.onClick once. The activity then tells
        // the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (FrameLayout) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.tv_ic_chuzu, "field 'tvIcChuZu'");
        target.tvIcChuZu = (TextView) finder.castView(view, R.id.tv_ic_chuzu, "field 'tvIcChuZu'");
        view = finder.findRequiredView(source, R.id.tv_ic_pinche, "field 'tvIcPinChe'");
        target.tvIcPinChe = (TextView) finder.castView(view, R.id.tv_ic_pinche, "field 'tvIcPinChe'");
        view = finder.findRequiredView(source, R.id.tv_chuzu, "field 'tvChuZu'");
        target.tvChuZu = (TextView) finder.castView(view, R.id.tv_chuzu, "field 'tvChuZu'");
        view = finder.findRequiredView(source, R.id.tv_pinche, "field 'tvPinChe'");
        target.tvPinChe = (TextView) finder.castView(view, R.id.tv_pinche, "field 'tvPinChe'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        // rl_prompt also gets the shared handler; HomepageActivity.onClick routes its clicks to
        // whichever fragment matches currentTab.
        view = finder.findRequiredView(source, R.id.rl_prompt, "field 'rlPrompt' and method 'onClick'");
        target.rlPrompt = (RelativeLayout) finder.castView(view, R.id.rl_prompt, "field 'rlPrompt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
        target.llTab = (LinearLayout) finder.castView(view, R.id.ll_tab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.tv_ic_sfc, "field 'tvIcSfc'");
        target.tvIcSfc = (TextView) finder.castView(view, R.id.tv_ic_sfc, "field 'tvIcSfc'");
        view = finder.findRequiredView(source, R.id.tv_sfc, "field 'tvSfc'");
        target.tvSfc = (TextView) finder.castView(view, R.id.tv_sfc, "field 'tvSfc'");
        view = finder.findRequiredView(source, R.id.tv_ic_kuaiche, "field 'tvIcKuaiche'");
        target.tvIcKuaiche = (TextView) finder.castView(view, R.id.tv_ic_kuaiche, "field 'tvIcKuaiche'");
        view = finder.findRequiredView(source, R.id.tv_kuaiche, "field 'tvKuaiche'");
        target.tvKuaiche = (TextView) finder.castView(view, R.id.tv_kuaiche, "field 'tvKuaiche'");
        view = finder.findRequiredView(source, R.id.ll_kuaiche, "field 'llKuaiche' and method 'onClick'");
        target.llKuaiche = (LinearLayout) finder.castView(view, R.id.ll_kuaiche, "field 'llKuaiche'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // drawerLayout is bound here, while HomepageActivity.onBackPressed looks up the same id
        // again with findViewById.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
        target.ivMsg = (ImageView) finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum'");
        target.tvMsgNum = (TextView) finder.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'");
        view = finder.findRequiredView(source, R.id.ll_check_use, "field 'llCheckUse'");
        target.llCheckUse = (LinearLayout) finder.castView(view, R.id.ll_check_use, "field 'llCheckUse'");
        view = finder.findRequiredView(source, R.id.tv_prompt_title, "field 'tvPromptTitle'");
        target.tvPromptTitle = (TextView) finder.castView(view, R.id.tv_prompt_title, "field 'tvPromptTitle'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = (TabLayout) finder.castView(view, R.id.tab, "field 'tab'");
        // iv_location, ll_sfc and ll_pinche are looked up only to attach the click handler, so no
        // field holds them and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sfc, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pinche, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Sets every field that bind assigned back to null, in the same order, so the activity no
     * longer references the views. The click listeners stay on the views themselves, and any field
     * read after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.mapView = null;
        target.tvPrompt = null;
        target.llChuZu = null;
        target.content = null;
        target.tvIcChuZu = null;
        target.tvIcPinChe = null;
        target.tvChuZu = null;
        target.tvPinChe = null;
        target.tvName = null;
        target.rlPrompt = null;
        target.rlLoading = null;
        target.llTab = null;
        target.tvIcSfc = null;
        target.tvSfc = null;
        target.tvIcKuaiche = null;
        target.tvKuaiche = null;
        target.llKuaiche = null;
        target.drawerLayout = null;
        target.ivMsg = null;
        target.tvMsgNum = null;
        target.llCheckUse = null;
        target.tvPromptTitle = null;
        target.tab = null;
    }
}

/*
 * Binds five views from the inflated layout into the fragment's fields, looking each up by id and
 * casting it to the field's type. Each lookup is required, so a layout missing any of these ids
 * fails at bind time rather than leaving a field null. A click on the tv_my_around_tour view goes
 * through a debouncing listener to the fragment's onViewClicked. unbind clears the same five
 * fields, so the fragment holds no views once its view is gone.
 */
package cn.evvomex.passenger.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evvomex.passenger.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AroundTourFragment$$ViewBinder<T extends AroundTourFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_around_tour, "field 'fl_around_tour'");
        target.fl_around_tour = finder.castView(view, R.id.fl_around_tour, "field 'fl_around_tour'");
        view = finder.findRequiredView(source, R.id.ptrlv, "field 'ptrLv'");
        target.ptrLv = finder.castView(view, R.id.ptrlv, "field 'ptrLv'");
        // This view is both stored in a field and given a click listener, so its description names
        // the field and the method for the error message.
        view = finder.findRequiredView(source, R.id.tv_my_around_tour, "field 'tvMyAroundTour' and method 'onViewClicked'");
        target.tvMyAroundTour = finder.castView(view, R.id.tv_my_around_tour, "field 'tvMyAroundTour'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so repeated taps open only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
        target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        target.fl_around_tour = null;
        target.ptrLv = null;
        target.tvMyAroundTour = null;
        target.fab = null;
        target.tvNoData = null;
    }
}

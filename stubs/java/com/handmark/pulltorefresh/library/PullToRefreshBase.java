// Stand-in for Android-PullToRefresh's PullToRefreshBase (2.1.x API): a layout around the refreshable
// view, with the refresh mode and listener. There is no touch gesture engine; pull(..) does what a
// finished pull does, so the app's listener can be run.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends a refresh; this stand-in draws no refresh indicator, so there is nothing to hide. */
    public final void onRefreshComplete() {
    }

    /** A finished pull from the start (down) or from the end (up); it refreshes when the mode allows that side. */
    public final void pull(boolean fromStart) {
        Mode side = fromStart ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
        if (listener == null || (mode != Mode.BOTH && mode != side)) {
            return;
        }
        if (fromStart) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }
}

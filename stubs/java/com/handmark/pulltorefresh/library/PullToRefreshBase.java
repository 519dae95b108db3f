// Stand-in for the outside pull-to-refresh library's base view: a vertical LinearLayout with a
// label above and below the wrapped view. Dragging past the top (pull down) or the bottom (pull
// up) of the wrapped view, in a direction the Mode allows, shows that label and on release runs
// the refresh listener; onRefreshComplete() hides the label again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** The one-way refresh listener: onRefresh on any pull. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> view);
    }

    /** The two-way refresh listener. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> view);

        void onPullUpToRefresh(PullToRefreshBase<V> view);
    }

    /** The labels shown while pulling or refreshing (both ends). */
    public static class Labels {
        final TextView top, bottom;

        Labels(TextView top, TextView bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        public void setPullLabel(CharSequence label) {
            top.setText(label);
            bottom.setText(label);
        }
    }

    private final T view;
    private final Labels labels;
    private final int slop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> twoWay;
    private OnRefreshListener<T> oneWay;
    private boolean refreshing;
    private float downY;
    private int pull; // 1: pulling down from the start, -1: pulling up from the end

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        labels = new Labels(label(context), label(context));
        view = createRefreshableView(context, attrs);
        addView(labels.top);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(labels.bottom);
    }

    private static TextView label(Context context) {
        TextView t = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        t.setGravity(Gravity.CENTER);
        t.setVisibility(GONE);
        return t;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return view;
    }

    public Labels getLoadingLayoutProxy() {
        return labels;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        twoWay = listener;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        oneWay = listener;
    }

    /** Refreshes as a pull down from the start would. */
    public void setRefreshing() {
        refresh(1);
    }

    /** Refresh complete. */
    public void onRefreshComplete() {
        refreshing = false;
        labels.top.setVisibility(GONE);
        labels.bottom.setVisibility(GONE);
    }

    private void refresh(int direction) {
        if (refreshing) return;
        refreshing = true;
        (direction > 0 ? labels.top : labels.bottom).setVisibility(VISIBLE);
        if (twoWay != null) {
            if (direction > 0) twoWay.onPullDownToRefresh(this);
            else twoWay.onPullUpToRefresh(this);
        } else if (oneWay != null) {
            oneWay.onRefresh(this);
        }
    }

    private boolean track(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                int direction = dy > 0 ? 1 : -1;
                if (pull == 0 && !refreshing && Math.abs(dy) > slop && !view.canScrollVertically(-direction)
                        && (mode == Mode.BOTH || mode == (direction > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END))) {
                    pull = direction;
                    (pull > 0 ? labels.top : labels.bottom).setVisibility(VISIBLE);
                }
                return pull != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = pull;
                pull = 0;
                if (pulled == 0) return false;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && dy * pulled > 3 * slop) refresh(pulled);
                else if (!refreshing) onRefreshComplete();
                return true;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return track(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}

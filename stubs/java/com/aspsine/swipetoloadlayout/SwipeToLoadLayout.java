// Stand-in for the SwipeToLoadLayout library (not served by any registry): a layout around its
// R.id.swipe_target child. Pulling down while the child is at its top starts refreshing, pulling up
// while it is at its bottom starts loading more; setRefreshing(true) / setLoadingMore(true) do the
// same. Each start calls the listener once; the code ends it with setRefreshing(false) / setLoadingMore(false).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int direction; // 1: pulling down (refresh), -1: pulling up (load more), 0: no drag

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean starts = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (starts && refreshListener != null) refreshListener.onRefresh();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        boolean starts = loadingMore && !this.loadingMore;
        this.loadingMore = loadingMore;
        if (starts && loadMoreListener != null) loadMoreListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event, true);
        return true;
    }

    /** Follows one gesture; returns whether it is a pull that this layout handles. */
    private boolean drag(MotionEvent event, boolean moveTarget) {
        View target = findViewById(R.id.swipe_target);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0 && target != null && !refreshing && !loadingMore) {
                    if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) direction = 1;
                    else if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) direction = -1;
                }
                if (moveTarget && direction != 0) {
                    target.setTranslationY(direction > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) target.setTranslationY(0);
                int pulled = direction;
                direction = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance) {
                    if (pulled > 0) setRefreshing(true);
                    else if (pulled < 0) setLoadingMore(true);
                }
                return false;
        }
        return direction != 0;
    }
}

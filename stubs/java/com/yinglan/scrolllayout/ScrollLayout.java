/*
 * Stand-in for the ScrollLayout library (not served by any registry): a FrameLayout whose content
 * slides up and down between three rest positions and is dragged there by a vertical swipe:
 * CLOSED (content top at minOffset), OPENED (maxOffset of content showing at the bottom) and EXIT
 * (only exitOffset showing). The listener gets the progress (0 at OPENED, 1 at CLOSED, -1 at EXIT),
 * the content top while it moves, and the status where a swipe or scroll comes to rest.
 */
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ScrollLayout extends FrameLayout {

    public enum Status { EXIT, OPENED, CLOSED }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int minOffset, maxOffset, exitOffset;
    private boolean supportExit, allowHorizontalScroll;
    private OnScrollChangedListener listener;
    private Status status = Status.OPENED;
    private boolean dragging;
    private float downX, downY, lastY;

    public ScrollLayout(Context context, AttributeSet attrs) {
        // Unlike ScrollLayout, which reads its offsets, exit support and horizontal-scroll flag
        // from XML attributes, this stub ignores attrs, so every offset stays 0 and both flags
        // stay false until the setters are called.
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean supportExit) {
        this.supportExit = supportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        jumpTo(Status.EXIT);
    }

    public void setToOpen() {
        jumpTo(Status.OPENED);
    }

    public void scrollToExit() {
        animateTo(Status.EXIT);
    }

    private int closedTop() {
        return minOffset;
    }

    private int openTop() {
        return Math.max(closedTop(), getHeight() - maxOffset);
    }

    private int exitTop() {
        return Math.max(openTop(), getHeight() - exitOffset);
    }

    private int topOf(Status s) {
        return s == Status.CLOSED ? closedTop() : s == Status.OPENED ? openTop() : exitTop();
    }

    private int currentTop() {
        return -getScrollY();
    }

    private void jumpTo(Status s) {
        scroller.forceFinished(true);
        status = s;
        moveTo(topOf(s));
        if (listener != null) listener.onScrollFinished(s);
    }

    private void animateTo(Status s) {
        status = s;
        int top = currentTop();
        scroller.startScroll(0, top, 0, topOf(s) - top, 300);
        invalidate();
    }

    private void moveTo(int top) {
        int max = supportExit ? exitTop() : openTop();
        top = Math.max(closedTop(), Math.min(top, max));
        if (top == currentTop()) return;
        scrollTo(0, -top);
        if (listener != null) {
            int open = openTop();
            float progress;
            if (top <= open) {
                progress = open == closedTop() ? 0f : (float) (open - top) / (open - closedTop());
            } else {
                progress = -(float) (top - open) / Math.max(1, exitTop() - open);
            }
            listener.onScrollProgressChanged(progress);
            listener.onChildScroll(top);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                if (listener != null) listener.onScrollFinished(status);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging && scroller.isFinished()) moveTo(topOf(status));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop) return false;
                if (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy)) return false;
                // fully pulled up, the content scrolls itself until it is back at its own top
                if (currentTop() == closedTop() && (dy < 0 || canScrollUp(this))) return false;
                dragging = true;
                lastY = ev.getY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(currentTop() + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) animateTo(nearestStatus());
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private Status nearestStatus() {
        int top = currentTop();
        Status best = Status.CLOSED;
        for (Status s : Status.values()) {
            if (s == Status.EXIT && !supportExit) continue;
            if (Math.abs(topOf(s) - top) < Math.abs(topOf(best) - top)) best = s;
        }
        return best;
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (!(view instanceof ScrollLayout) && view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}

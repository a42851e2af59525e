package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c_2;

/**
 * Stand-in for the SmartRefreshLayout library (not served by a registry): a layout around one
 * content view that a downward pull, with the content at its top, drags down; a pull past the
 * header's height (64dp without a header) calls the refresh listener and holds the header open
 * until the refresh is finished.
 */
public class SmartRefreshLayout extends FrameLayout implements h {
    private c_2 refreshListener;
    private View header;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout a(c_2 listener) {
        this.refreshListener = listener;
        return this;
    }

    /** Sets the header shown above the content while pulled. */
    public SmartRefreshLayout a(View refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        header.setVisibility(View.INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Enables loading more at the bottom (this layout loads nothing more itself). */
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Enables the pull to refresh. */
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Enables loading more automatically at the bottom. */
    public SmartRefreshLayout d(boolean enabled) {
        return this;
    }

    /** Enables dragging past the content's ends. */
    public SmartRefreshLayout f(boolean enabled) {
        return this;
    }

    /** Finishes the refresh after the delay in milliseconds: the content goes back to its place. */
    public SmartRefreshLayout e(int delay) {
        postDelayed(this::reset, delay);
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int threshold() {
        int height = header == null ? 0 : header.getHeight();
        return height > 0 ? height : (int) (64 * getResources().getDisplayMetrics().density);
    }

    private void reset() {
        refreshing = false;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (header != null) {
            header.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = canStartPull(ev);
        }
        return dragging;
    }

    private boolean canStartPull(MotionEvent ev) {
        View content = content();
        return enableRefresh && !refreshing && content != null && ev.getY() - downY > touchSlop
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // no child took the touch: the layout follows it, to see whether it becomes a pull
            downY = ev.getY();
            dragging = false;
            return enableRefresh && !refreshing;
        }
        if (!dragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = canStartPull(ev);
        }
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float offset = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                if (header != null) {
                    header.setVisibility(View.VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= threshold()) {
                    refreshing = true;
                    content.setTranslationY(threshold());
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }
}

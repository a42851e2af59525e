package com.ss.android.lark.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that refreshes its content when pulled down at the top, and loads more when pulled
 * up at the bottom (or when asked to, see {@link #autoLoadMore}). Its handler decides whether a
 * pull may start and does the work; {@link #refreshComplete} ends either. The header and footer
 * show while a refresh or load runs.
 */
public class LKUIPtrFrameLayout extends FrameLayout {
    /** Decides whether a pull may start, and refreshes or loads more. */
    public interface PtrHandler {
        boolean checkCanDoRefresh(LKUIPtrFrameLayout frame, View content, View header);

        void onRefreshBegin(LKUIPtrFrameLayout frame);

        boolean checkCanDoLoadMore(LKUIPtrFrameLayout frame, View content, View footer);

        void onLoadMoreBegin(LKUIPtrFrameLayout frame);
    }

    /** A view told of the refresh's stages, such as the footer that shows loading. */
    public interface PtrUIHandler {
        void onUIRefreshBegin(LKUIPtrFrameLayout frame);

        void onUIRefreshComplete(LKUIPtrFrameLayout frame);
    }

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final int touchSlop;
    private PtrHandler ptrHandler;
    private View headerView;
    private View footerView;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean forceBackWhenComplete;
    private boolean keepHeaderWhenRefresh;
    private boolean disableWhenHorizontalMove;
    private float downX;
    private float downY;

    public LKUIPtrFrameLayout(Context context) {
        this(context, null);
    }

    public LKUIPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setHeaderView(View view) {
        setEdgeView(headerView, view, android.view.Gravity.TOP);
        headerView = view;
    }

    public void setFooterView(View view) {
        setEdgeView(footerView, view, android.view.Gravity.BOTTOM);
        footerView = view;
    }

    private void setEdgeView(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public void setForceBackWhenComplete(boolean value) {
        forceBackWhenComplete = value;
    }

    public void setKeepHeaderWhenRefresh(boolean value) {
        keepHeaderWhenRefresh = value;
    }

    public void disableWhenHorizontalMove(boolean value) {
        disableWhenHorizontalMove = value;
    }

    /** The content: the first child that is neither header nor footer. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    public boolean isRefreshing() {
        return refreshing || loadingMore;
    }

    /** Loads more now, if the handler allows it and nothing runs yet. */
    public void autoLoadMore() {
        if (isRefreshing() || ptrHandler == null) {
            return;
        }
        loadingMore = true;
        showEdge(footerView);
        ptrHandler.onLoadMoreBegin(this);
    }

    /** Refreshes now, if nothing runs yet. */
    public void autoRefresh() {
        if (isRefreshing() || ptrHandler == null) {
            return;
        }
        refreshing = true;
        showEdge(headerView);
        ptrHandler.onRefreshBegin(this);
    }

    private void showEdge(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshBegin(this);
        }
    }

    /** Ends the refresh or load that runs, and hides the header and footer. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
        for (PtrUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                if (Math.abs(dy) > touchSlop * 3 && !isRefreshing() && ptrHandler != null) {
                    View content = getContentView();
                    if (dy < 0 && content != null && ptrHandler.checkCanDoLoadMore(this, content, footerView)) {
                        autoLoadMore();
                    } else if (dy > 0 && content != null && ptrHandler.checkCanDoRefresh(this, content, headerView)) {
                        autoRefresh();
                    }
                }
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}

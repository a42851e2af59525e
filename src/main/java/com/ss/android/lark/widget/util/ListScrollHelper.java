/*
 * Attaches a scroll listener to a RecyclerView that asks the pull container to load more as the
 * user nears the list's end. On each downward scroll, the last visible position is compared with
 * the callback's threshold. The callback and the container's refreshing state then decide whether
 * autoLoadMore runs.
 */
package com.ss.android.lark.widget.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout;

/**
 * Loads more before a list's end: once the last visible row reaches the callback's threshold,
 * the pull container loads more, if the callback allows it.
 */
public final class ListScrollHelper {
    /** The threshold row, and whether more may be loaded. */
    public interface ScrollCallback {
        /**
         * Falls back to getOffset, so either name may be overridden; with neither, the threshold
         * is Integer.MAX_VALUE and no position reaches it.
         */
        default int getThreshold() {
            return getOffset();
        }

        /**
         * Falls back to canScroll, which is false by default, so a callback overriding neither
         * never loads more.
         */
        default boolean canLoadMore() {
            return canScroll();
        }

        default int getOffset() {
            return Integer.MAX_VALUE;
        }

        default boolean canScroll() {
            return false;
        }
    }

    private ListScrollHelper() {
    }

    public static void setupLoadMore(Context context, LKUIPtrFrameLayout ptrFrame, RecyclerView list, ScrollCallback callback) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Upward scrolls and layout-only passes (dy 0) are ignored, as are layout managers
                // that cannot report the last visible position.
                if (dy <= 0 || !(manager instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                // Example: threshold 17 and rows 10 to 17 visible after a downward scroll give 17
                // >= 17, so loading starts unless a refresh is running.
                if (last >= callback.getThreshold() && callback.canLoadMore() && !ptrFrame.isRefreshing()) {
                    ptrFrame.autoLoadMore();
                }
            }
        });
    }

    public static void bind(Context context, LKUIPtrFrameLayout ptrFrame, RecyclerView list, ScrollCallback callback) {
        setupLoadMore(context, ptrFrame, list, callback);
    }
}

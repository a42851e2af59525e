package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the sticky-header library's decoration (not served by Maven Central): pins the
 * last row of the sticky view type above the list's top in the container, and pushes it up as
 * the next such row arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer container;
    private final int stickyViewType;
    private OnStickyChangeListener listener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        this.container = container;
        this.stickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        int firstPosition = first == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(first);
        int pinned = RecyclerView.NO_POSITION;
        for (int pos = firstPosition; adapter != null && pos >= 0; pos--) {
            if (adapter.getItemViewType(pos) == stickyViewType) {
                pinned = pos;
                break;
            }
        }
        // the first row is the sticky row itself and fully shown: nothing needs pinning
        if (pinned == RecyclerView.NO_POSITION || (pinned == firstPosition && first.getTop() >= 0)) {
            if (listener != null) listener.onInVisible();
            return;
        }
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == stickyViewType) {
                offset = Math.min(0, child.getTop() - container.getMeasuredHeight());
                break;
            }
        }
        container.show(pinned, offset);
        if (listener != null) listener.onScrollable(offset);
    }
}

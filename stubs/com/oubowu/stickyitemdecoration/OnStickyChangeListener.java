package com.oubowu.stickyitemdecoration;

/** Stand-in for the sticky-header library's listener: told when the pinned header scrolls or goes. */
public interface OnStickyChangeListener {
    void onScrollable(int offset);

    void onInVisible();
}

package com.a.a;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the skeleton-screen library's builder of a list skeleton.
 */
public final class b_2 {
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter<?> actualAdapter;
    private int layoutRes;
    private int count = 10;

    b_2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The list's own adapter, given back when the skeleton hides. */
    public b_2 a(RecyclerView.Adapter<?> adapter) {
        this.actualAdapter = adapter;
        return this;
    }

    /** The layout of one skeleton row. */
    public b_2 e(int layout) {
        this.layoutRes = layout;
        return this;
    }

    /** How many skeleton rows are shown. */
    public b_2 a(int rows) {
        this.count = rows;
        return this;
    }

    /** Whether the rows shimmer (this stand-in draws them still). */
    public b_2 a(boolean shimmer) {
        return this;
    }

    /** Whether the list is frozen while the skeleton shows (its rows take no input anyway). */
    public b_2 b(boolean frozen) {
        return this;
    }

    /** Shows the skeleton and returns it. */
    public a_2 a() {
        d_2 screen = new d_2(recyclerView, actualAdapter, layoutRes, count);
        screen.a();
        return screen;
    }
}

package com.a.a;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the skeleton-screen library's entry: binds a skeleton to a list. */
public final class c_2 {
    private c_2() {
    }

    public static b_2 a(RecyclerView recyclerView) {
        return new b_2(recyclerView);
    }
}

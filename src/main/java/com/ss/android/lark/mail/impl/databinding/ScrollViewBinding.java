/*
 * Inflates the scroll_view layout into a binding whose only view is its root ScrollView.
 */
package com.ss.android.lark.mail.impl.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ss.android.lark.jxlh.R;

/**
 * The view binding of layout scroll_view: a bare scroll container.
 */
public final class ScrollViewBinding {
    public final ScrollView root;

    private ScrollViewBinding(ScrollView root) {
        this.root = root;
    }

    public static ScrollViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true with a non-null parent, LayoutInflater returns the parent
        // itself, so the cast then holds only if that parent is a ScrollView.
        return new ScrollViewBinding((ScrollView) inflater.inflate(R.layout.scroll_view, parent, attachToParent));
    }

    public ScrollView getRoot() {
        return root;
    }
}

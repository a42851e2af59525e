/*
 * Wraps an already inflated member_list_content view and looks up its pull container, list and
 * empty state once, so callers reach them as fields. The three children are found by id inside the
 * given root.
 */
package com.ss.android.lark.team.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.widget.ptr.LKUIPtrFrameLayout;

/** The views of layout member_list_content: the pull container, its list, and the empty state. */
public final class MemberListContentBinding {
    public final FrameLayout root;
    public final LKUIPtrFrameLayout fullListPtrLayout;
    public final RecyclerView recyclerView;
    public final FrameLayout emptyContainer;

    private MemberListContentBinding(FrameLayout root) {
        this.root = root;
        fullListPtrLayout = root.findViewById(R.id.full_list_ptr_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyContainer = root.findViewById(R.id.empty_container);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The cast throws ClassCastException unless the view is a FrameLayout; TeamMemberListBinding
     * passes the child it finds under id member_list.
     */
    public static MemberListContentBinding bind(View root) {
        return new MemberListContentBinding((FrameLayout) root);
    }
}

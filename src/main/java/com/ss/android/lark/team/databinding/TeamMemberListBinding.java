/*
 * Inflates layout team_member_list and wraps it. It finds the loading icon directly and hands the
 * member_list child to MemberListContentBinding.bind, so the list's own views become nested
 * fields.
 */
package com.ss.android.lark.team.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.lark.jxlh.R;

/** The views of layout team_member_list: the member list and the loading icon over it. */
public final class TeamMemberListBinding {
    public final FrameLayout root;
    public final MemberListContentBinding memberList;
    public final ImageView loadingIcon;

    private TeamMemberListBinding(FrameLayout root) {
        this.root = root;
        memberList = MemberListContentBinding.bind(root.findViewById(R.id.member_list));
        loadingIcon = root.findViewById(R.id.loading_icon);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static TeamMemberListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a view
        // tree itself, and the root's XML layout params are not applied.
        return new TeamMemberListBinding((FrameLayout) inflater.inflate(R.layout.team_member_list, null, false));
    }
}

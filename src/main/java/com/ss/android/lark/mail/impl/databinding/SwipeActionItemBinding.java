/*
 * Inflates one swipe action item and resolves its container, icon and title once, so the swipe row
 * can fill in each action's icon and label. Each call to inflate yields a new, detached view tree.
 */
package com.ss.android.lark.mail.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.jxlh.R;

/**
 * The view binding of layout mail_swipe_action_item: one action under a swiped thread row.
 */
public final class SwipeActionItemBinding {
    public final View root;
    public final LinearLayout actionContainer;
    public final ImageView actionIcon;
    public final TextView actionTitle;

    private SwipeActionItemBinding(View root) {
        this.root = root;
        this.actionContainer = root.findViewById(R.id.action_container);
        this.actionIcon = root.findViewById(R.id.action_icon);
        this.actionTitle = root.findViewById(R.id.action_title);
    }

    public static SwipeActionItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params, and the
        // caller must add the root to the row itself.
        return new SwipeActionItemBinding(inflater.inflate(R.layout.mail_swipe_action_item, null, false));
    }

    public View getRoot() {
        return root;
    }
}

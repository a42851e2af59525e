/*
 * Inflates the message list activity's layout and looks up its title bar and content frame once,
 * so callers reach them through final fields instead of repeated view lookups.
 */
package com.ss.android.lark.mail.impl.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.ui.CommonTitleBar;

/**
 * The view binding of layout mail_message_list_activity: a title bar over the message view.
 */
public final class MessageListBinding {
    public final RelativeLayout root;
    public final CommonTitleBar titleBar;
    public final FrameLayout container;

    private MessageListBinding(RelativeLayout root) {
        this.root = root;
        this.titleBar = root.findViewById(R.id.mail_message_list_title_bar);
        this.container = root.findViewById(R.id.mail_message_list_container);
    }

    public static MessageListBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // hierarchy itself; the cast requires the layout's root to be a RelativeLayout, or a
        // ClassCastException is thrown.
        return new MessageListBinding((RelativeLayout) inflater.inflate(R.layout.mail_message_list_activity, null, false));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

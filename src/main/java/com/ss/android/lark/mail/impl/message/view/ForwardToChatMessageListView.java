package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message page of mail forwarded into a chat: it shows the forwarded messages, which can't
 * be edited; a big content forward shows one message whole.
 */
public class ForwardToChatMessageListView extends MailMessageListView {
    public ForwardToChatMessageListView(Context context) {
        super(context);
    }

    public ForwardToChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getThreadType() {
        return 5;
    }

    /** Loads what the page shows. */
    public void loadContent() {
        getData();
    }

    public boolean isEditable() {
        return false;
    }
}

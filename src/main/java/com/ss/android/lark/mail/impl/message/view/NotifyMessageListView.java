/*
 * MailMessageListView variant whose only change is reporting the thread-type value 7.
 */
package com.ss.android.lark.mail.impl.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.covode.number.Covode;

public class NotifyMessageListView extends MailMessageListView {
    static {
        Covode.recordClassIndex(105053);
    }

    public NotifyMessageListView(Context context) {
        super(context);
    }

    public NotifyMessageListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Overrides the base getThreadType with the fixed value 7; the constructors add nothing of
     * their own.
     */
    @Override // com.ss.android.lark.mail.impl.message.view.MailMessageListView
    public int getThreadType() {
        return 7;
    }
}

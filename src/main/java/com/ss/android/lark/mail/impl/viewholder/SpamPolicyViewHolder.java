package com.ss.android.lark.mail.impl.viewholder;

import android.view.View;

import com.ss.android.lark.jxlh.R;

/**
 * The spam policy notice of a message page.
 */
public final class SpamPolicyViewHolder {
    public final View spamPolicyView;

    public SpamPolicyViewHolder(View root) {
        spamPolicyView = root.findViewById(R.id.mail_message_spam_policy);
    }
}

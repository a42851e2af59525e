/*
 * Looks up the views of one subject layout once by id and keeps them as final fields. inflate
 * creates a new subject view for a parent, and bind wraps a view already inflated from the same
 * layout.
 */
package com.ss.android.lark.mail.impl.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.jxlh.R;

/**
 * The subject part of a message page (layout mail_message_subject): the subject, its summary, the
 * extra line under them, and the cover above them.
 */
public final class MessageViewHolder {
    public final View root;
    public final View subjectLayout;
    public final View extraLayout;
    public final TextView subjectView;
    public final TextView summaryView;
    public final ImageView coverImage;
    public final TextView coverLabel;

    /**
     * findViewById returns null for an id the root lacks, so binding a view from another layout
     * leaves those fields null.
     */
    private MessageViewHolder(View root) {
        this.root = root;
        subjectLayout = root.findViewById(R.id.mail_message_subject_layout);
        extraLayout = root.findViewById(R.id.mail_message_subject_extra);
        subjectView = root.findViewById(R.id.mail_message_subject);
        summaryView = root.findViewById(R.id.mail_message_summary);
        coverImage = root.findViewById(R.id.mail_message_cover);
        coverLabel = root.findViewById(R.id.mail_message_cover_label);
    }

    public static MessageViewHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the root itself.
        return new MessageViewHolder(inflater.inflate(R.layout.mail_message_subject, parent, false));
    }

    public static MessageViewHolder bind(View root) {
        return new MessageViewHolder(root);
    }

    public View getRoot() {
        return root;
    }
}

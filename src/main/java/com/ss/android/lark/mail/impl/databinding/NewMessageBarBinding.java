/*
 * Inflates the new-message bar layout and resolves its bar view and floating button once, holding
 * them in final fields for callers.
 */
package com.ss.android.lark.mail.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.norriren.component.universe_design.button.UDButton;
import com.ss.android.lark.jxlh.R;

/**
 * The view binding of layout mail_new_message_bar: the bar that tells of new messages.
 */
public final class NewMessageBarBinding {
    public final View root;
    public final View newMessageBarView;
    public final UDButton messageFloatButton;

    private NewMessageBarBinding(View root) {
        this.root = root;
        this.newMessageBarView = root.findViewById(R.id.new_message_bar_view);
        this.messageFloatButton = root.findViewById(R.id.message_float_button);
    }

    public static NewMessageBarBinding inflate(LayoutInflater inflater) {
        // Inflated detached with a null parent, so the caller adds the root itself; findViewById
        // yields null for any id the layout lacks, and that field then stays null.
        return new NewMessageBarBinding(inflater.inflate(R.layout.mail_new_message_bar, null, false));
    }

    public View getRoot() {
        return root;
    }
}

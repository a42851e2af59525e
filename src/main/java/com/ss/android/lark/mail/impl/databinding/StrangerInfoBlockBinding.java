/*
 * Binds an already-inflated stranger info block without inflating anything: the constructor looks
 * up each child view once and keeps it in a final field. The first-line view is wrapped in its own
 * nested binding, so callers reach it through that binding's root. bind is the only way in, since
 * the constructor is private.
 */
package com.ss.android.lark.mail.impl.databinding;

import android.view.View;
import android.widget.TextView;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.mail.impl.view.MailAvatarView;

/**
 * The view binding of layout mail_stranger_info_block: the stranger's avatar, name and address
 * with the allow and reject buttons.
 */
public final class StrangerInfoBlockBinding {
    /** The binding of the first line above the web view. */
    public static final class FirstLineBinding {
        public final View root;

        FirstLineBinding(View root) {
            this.root = root;
        }

        public View getRoot() {
            return root;
        }
    }

    public final View root;
    public final MailAvatarView avatar;
    public final TextView nameText;
    public final TextView addressText;
    public final View allowButton;
    public final View rejectButton;
    public final View divider;
    public final FirstLineBinding webViewFirstLine;

    private StrangerInfoBlockBinding(View root) {
        this.root = root;
        avatar = root.findViewById(R.id.mail_stranger_avatar);
        nameText = root.findViewById(R.id.mail_stranger_name);
        addressText = root.findViewById(R.id.mail_stranger_address);
        allowButton = root.findViewById(R.id.mail_stranger_allow);
        rejectButton = root.findViewById(R.id.mail_stranger_reject);
        divider = root.findViewById(R.id.mail_stranger_divider);
        // The nested binding is built even when the lookup returns null, so webViewFirstLine is
        // never null but its root can be.
        webViewFirstLine = new FirstLineBinding(root.findViewById(R.id.mail_stranger_first_line));
    }

    /**
     * Takes a root that already holds the block's views, for example one included in a larger
     * layout; any id missing from it leaves that field null.
     */
    public static StrangerInfoBlockBinding bind(View root) {
        return new StrangerInfoBlockBinding(root);
    }

    public View getRoot() {
        return root;
    }
}

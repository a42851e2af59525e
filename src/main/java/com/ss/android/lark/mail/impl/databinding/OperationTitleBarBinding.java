package com.ss.android.lark.mail.impl.databinding;

import android.view.View;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.mail.impl.view.titlebar.OperationTitleBar;

/**
 * The view binding of a message page's operation bar.
 */
public final class OperationTitleBarBinding {
    private final OperationTitleBar root;

    private OperationTitleBarBinding(OperationTitleBar root) {
        this.root = root;
    }

    /** The bar inside the page, or null when the page has none. */
    public static OperationTitleBarBinding bind(View page) {
        OperationTitleBar bar = page.findViewById(R.id.message_list_operation_title_bar);
        return bar == null ? null : new OperationTitleBarBinding(bar);
    }

    public OperationTitleBar getRoot() {
        return root;
    }
}

package com.norriren.framework.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's base dialog: a plain dialog in the given context's theme.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}

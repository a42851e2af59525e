package com.ss.android.lark.mail.impl.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A dialog that shows a message while a mail action runs.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setIndeterminate(true);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        if (!isShowing()) {
            show();
        }
    }
}

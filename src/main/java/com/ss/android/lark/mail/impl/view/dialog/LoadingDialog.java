package com.ss.android.lark.mail.impl.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A dialog that shows a message while a mail action runs.
 */
public class LoadingDialog extends ProgressDialog {
    private boolean shown;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setIndeterminate(true);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // the first message shows the dialog; showing sets the message again
        if (!shown) {
            shown = true;
            show();
        }
    }
}

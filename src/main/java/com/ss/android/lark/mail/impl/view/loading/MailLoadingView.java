package com.ss.android.lark.mail.impl.view.loading;

import android.content.Context;

/**
 * The loading indicator of a mail action started from outside a mail page.
 */
public class MailLoadingView {
    private final LoadingHelper helper = new LoadingHelper();

    public void show(Context context) {
        helper.show(context);
    }

    public void hide() {
        helper.dismiss();
    }
}

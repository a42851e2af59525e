/*
 * Shows and hides the shared loading toast from any thread by posting each change to the main
 * thread. The showing flag changes at once, so dismiss without an earlier show does nothing, and a
 * repeated dismiss hides the toast only once.
 */
package com.ss.android.lark.mail.impl.view.loading;

import android.content.Context;

import com.norriren.component.universe_design.toast.UDToast;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;

/**
 * Shows a loading toast while a mail request runs.
 */
public class LoadingHelper {
    private boolean showing;

    public void show(Context context) {
        showing = true;
        MailThreadUtils.runOnMainThread(() ->
                UDToast.showLoadingWithBg(context, context.getString(R.string.Mail_Common_Loading), false));
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        MailThreadUtils.runOnMainThread(UDToast::hideLoading);
    }

    public boolean isShowing() {
        return showing;
    }
}

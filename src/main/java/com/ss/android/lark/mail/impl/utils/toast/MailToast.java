package com.ss.android.lark.mail.impl.utils.toast;

import com.norriren.component.universe_design.toast.UDToast;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.utils.LarkContext;

/**
 * A mail toast with its own icon.
 */
public final class MailToast {
    private MailToast() {
    }

    /** Shows the text with the icon; the toast draws the icon in its own colours, so iconColorRes is not applied. */
    public static void show(int textRes, int iconRes, int iconColorRes) {
        MailThreadUtils.runOnMainThread(() -> UDToast.show(LarkContext.getApplication(), textRes, iconRes));
    }
}

package com.ss.android.lark.integrator.mail;

import com.ss.android.lark.mail.MailModule;
import com.ss.android.lark.utils.LarkContext;

/**
 * Joins the mail module to the app: the module loader starts it through init.
 */
public final class MailModuleProvider {
    private MailModuleProvider() {
    }

    public static void init() {
        MailModule.init(LarkContext.getApplication());
    }
}

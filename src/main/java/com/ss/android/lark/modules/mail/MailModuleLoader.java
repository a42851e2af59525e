/*
 * Passes a module class name to MailModuleProvider.init when it equals the mail module name. Other
 * names and null do nothing, and a patch proxy can take over the call first.
 */
package com.ss.android.lark.modules.mail;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.integrator.mail.MailModuleProvider;

public final class MailModuleLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(147983);
    }

    // Initializes the module whose class name matches the given one.
    public static void loadModule(String str) {
        // Null is filtered out before equals, so the call cannot throw.
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 258685).isSupported && str != null) {
            if (str.equals("com.ss.android.lark.mail.MailModule")) {
                MailModuleProvider.init();
            }
        }
    }
}

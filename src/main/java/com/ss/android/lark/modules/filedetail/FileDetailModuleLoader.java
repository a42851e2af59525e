/*
 * Passes a module class name to the file-detail provider's init when it equals the file-detail
 * module name. Any other name, including null, is ignored.
 */
package com.ss.android.lark.modules.filedetail;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.filedetail.FileDetailModuleProvider;

public final class FileDetailModuleLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(147981);
    }

    // Initializes the module whose class name matches the given one.
    public static void loadModule(String str) {
        // A supported patch-proxy result skips the body, and the null check keeps equals from
        // throwing.
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 258683).isSupported && str != null) {
            if (str.equals("com.ss.android.lark.filedetail.FileDetailModule")) {
                FileDetailModuleProvider.INSTANCE.init();
            }
        }
    }
}

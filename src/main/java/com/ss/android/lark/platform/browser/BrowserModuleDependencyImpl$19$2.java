package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback;

/**
 * Callback for the logout started from an invalid IDP token. The result is ignored, so nothing
 * here depends on how the logout ends.
 */
class BrowserModuleDependencyImpl$19$2 implements LogoutCallback {
    final BrowserModuleDependencyImpl$19 outer;

    static {
        Covode.recordClassIndex(133229);
    }

    BrowserModuleDependencyImpl$19$2(BrowserModuleDependencyImpl$19 outer) {
        this.outer = outer;
    }

    @Override // com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback
    public void onLogoutResult(boolean isPassportBiz) {
    }
}

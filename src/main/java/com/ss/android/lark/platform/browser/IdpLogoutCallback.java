/*
 * Serves as the logout callback that BrowserPassportDependency.logout passes to the logout
 * service. It ignores the result, and its stored outer reference is never read.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback;

class IdpLogoutCallback implements LogoutCallback {
    final BrowserPassportDependency outer;

    static {
        Covode.recordClassIndex(133229);
    }

    IdpLogoutCallback(BrowserPassportDependency outer) {
        this.outer = outer;
    }

    @Override // com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback
    public void onLogoutResult(boolean isPassportBiz) {
    }
}

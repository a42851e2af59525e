/*
 * Maps the IDP token provider's result code onto the caller's callback. Codes 0 and 1 deliver the
 * token string as success. Any other code delivers an ErrorResult built from the code and message.
 * Code 3 also records a trace location, logs an error, and makes the outer
 * BrowserPassportDependency log the user out with the application context.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passport.signinsdk_api.idp.IGetIdpTokenCallback;
import com.ss.android.lark.utils.LarkContext;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public class IdpTokenCallback implements IGetIdpTokenCallback<String> {
    public static ChangeQuickRedirect redirector;
    final BrowserPassportDependency outer;
    /**
     * The caller's callback. It is not null-checked anywhere here, so it must be non-null or every
     * result throws.
     */
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133228);
    }

    IdpTokenCallback(BrowserPassportDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    @Override // com.ss.android.lark.passport.signinsdk_api.idp.IGetIdpTokenCallback
    public void onTokenResult(String data, int code, String message) {
        if (!PatchProxy.proxy(new Object[]{data, new Integer(code), message}, this, redirector, false, 304283).isSupported) {
            // Codes 0 and 1 are treated alike, and data is passed on even if it is null. Code 2
            // reaches only the error branch, while code 3 reaches both the error and the logout.
            if (code == 0 || 1 == code) {
                this.val$delegate.onSuccess(data);
                return;
            }
            // The error is reported before logout starts, so the caller learns of the failure
            // first.
            this.val$delegate.onError(new ErrorResult(code, message));
            // An invalid IDP token forces a logout
            if (3 == code) {
                ComponentLogger.recordLocation("modules/biz/core/core-assembly/", "BrowserModuleDependencyImpl$7$1", "496");
                Log.e("BrowserModuleDependencyImpl", "getIdpIdentity error makes logout");
                this.outer.logout(LarkContext.getApplication());
            }
        }
    }
}

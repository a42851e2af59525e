/*
 * Forwards a result-less completion, or an error, to the caller's delegate. Every handler consults
 * PatchProxy first and skips its body when a patch handles the call.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;

public class VoidResultCallback implements IGetDataCallback {
    public static ChangeQuickRedirect redirector;
    final BrowserLanguageDependency outer;
    /**
     * The caller's callback. When it is null, completion and errors are dropped.
     */
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133242);
    }

    VoidResultCallback(BrowserLanguageDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    public void onVoidResult(Void value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, redirector, false, 304214).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            if (iGetDataCallback != null) {
                // Void has no instances, so the value passed on is always null. The delegate's
                // onSuccess only signals that the operation finished.
                iGetDataCallback.onSuccess(value);
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, redirector, false, 304215).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            if (iGetDataCallback != null) {
                iGetDataCallback.onError(errorResult);
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(Object obj) {
        onError((ErrorResult) obj);
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onSuccess(Object obj) {
        // Casting to Void succeeds only for null. Any non-null success value throws
        // ClassCastException here.
        onVoidResult((Void) obj);
    }
}

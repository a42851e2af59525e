/*
 * Passes a language lookup result on to the caller's delegate callback. onSuccess casts the raw
 * object to ParcelableLanguageInfo and routes it to onLanguageInfo, which converts it with
 * EasterEggStatistics.convertLanguageInfo before calling the delegate. Errors reach the delegate
 * unchanged. Each handler first offers the call to PatchProxy, and skips its own body when the
 * proxy reports the call as supported.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.setting.api.entity.ParcelableLanguageInfo;

public class BrowserModuleDependencyImpl$5$2 implements IGetDataCallback {
    public static ChangeQuickRedirect redirector;
    final BrowserLanguageDependency outer;
    /**
     * The caller's callback. When it is null, both results and errors are silently dropped.
     */
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133237);
    }

    BrowserModuleDependencyImpl$5$2(BrowserLanguageDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    public void onLanguageInfo(ParcelableLanguageInfo parcelableLanguageInfo) {
        if (!PatchProxy.proxy(new Object[]{parcelableLanguageInfo}, this, redirector, false, 304204).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            // Only the delegate is checked for null here. A null info is still handed to
            // convertLanguageInfo, unlike CurrentLanguageCallback, which drops it.
            if (iGetDataCallback != null) {
                iGetDataCallback.onSuccess(EasterEggStatistics.convertLanguageInfo(parcelableLanguageInfo));
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, redirector, false, 304205).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            if (iGetDataCallback != null) {
                iGetDataCallback.onError(errorResult);
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(Object obj) {
        // The untyped overloads required by IGetDataCallback only cast and delegate to the typed
        // handlers, so a value of any other type throws ClassCastException.
        onError((ErrorResult) obj);
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onSuccess(Object obj) {
        onLanguageInfo((ParcelableLanguageInfo) obj);
    }
}

/*
 * Delivers the list of supported languages to the caller's delegate. onSuccess casts the raw
 * object to a List and routes it to onLanguageList, which converts it with
 * EasterEggStatistics.convertLanguageInfoList. Errors are forwarded unchanged. Every handler
 * consults PatchProxy first and does nothing more when a patch handles the call.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.setting.api.entity.ParcelableLanguageInfo;

import java.util.List;

public class SupportedLanguagesCallback implements IGetDataCallback {
    public static ChangeQuickRedirect redirector;
    final BrowserLanguageDependency outer;
    /**
     * The caller's callback. When it is null, results and errors are dropped.
     */
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133240);
    }

    SupportedLanguagesCallback(BrowserLanguageDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    public void onLanguageList(List<ParcelableLanguageInfo> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, redirector, false, 304210).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            // Only the delegate is checked. A null list is still passed to
            // convertLanguageInfoList, whereas BrowserModuleDependencyImpl$5$6 drops it without
            // calling back.
            if (iGetDataCallback != null) {
                iGetDataCallback.onSuccess(EasterEggStatistics.convertLanguageInfoList(list));
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, redirector, false, 304211).isSupported) {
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
        // The cast is to a raw List, so element types are not checked at this point.
        onLanguageList((List) obj);
    }
}

/*
 * Converts a list of ParcelableLanguageInfo into the form the caller expects and delivers it.
 * onSuccess casts the raw object to a List and passes it to onLanguageList, which runs
 * EasterEggStatistics.convertLanguageInfoList before calling the delegate. Errors are forwarded
 * unchanged. Each handler consults PatchProxy first and skips its body when a patch handles the
 * call.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.setting.api.entity.ParcelableLanguageInfo;

import java.util.List;

public class BrowserModuleDependencyImpl$5$6 implements IGetDataCallback {
    public static ChangeQuickRedirect redirector;
    final BrowserLanguageDependency outer;
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133241);
    }

    BrowserModuleDependencyImpl$5$6(BrowserLanguageDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    public void onLanguageList(List<ParcelableLanguageInfo> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, redirector, false, 304212).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            // Both the delegate and the list must be non-null. A null list produces no callback at
            // all, so the delegate receives neither onSuccess nor onError. An empty list is still
            // converted and delivered.
            if (iGetDataCallback != null && list != null) {
                iGetDataCallback.onSuccess(EasterEggStatistics.convertLanguageInfoList(list));
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, redirector, false, 304213).isSupported) {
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
        // The cast is to a raw List, so element types are not checked here. A wrong element type
        // only surfaces inside the converter.
        onLanguageList((List) obj);
    }
}

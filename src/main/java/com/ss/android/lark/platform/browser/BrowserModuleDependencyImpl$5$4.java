/*
 * Receives a ParcelableTranslateSettingConfig through an untyped IGetDataCallback. It hands the
 * config, together with the caller's delegate, to
 * BrowserLanguageDependency.deliverTranslateSettingConfig, so the outer object decides what the
 * delegate receives. Errors bypass the outer object and go straight to the delegate. Every handler
 * first consults PatchProxy and does nothing more when the patch takes the call.
 */
package com.ss.android.lark.platform.browser;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.setting.api.entity.ParcelableTranslateSettingConfig;

public class BrowserModuleDependencyImpl$5$4 implements IGetDataCallback {
    public static ChangeQuickRedirect redirector;
    final BrowserLanguageDependency outer;
    final IGetDataCallback val$delegate;

    static {
        Covode.recordClassIndex(133239);
    }

    BrowserModuleDependencyImpl$5$4(BrowserLanguageDependency outer, IGetDataCallback dataCallback) {
        this.outer = outer;
        this.val$delegate = dataCallback;
    }

    public void onTranslateConfig(ParcelableTranslateSettingConfig parcelableTranslateSettingConfig) {
        if (!PatchProxy.proxy(new Object[]{parcelableTranslateSettingConfig}, this, redirector, false, 304208).isSupported) {
            // The delegate is not null-checked here. Both the config and the delegate are passed
            // on exactly as received.
            this.outer.deliverTranslateSettingConfig(parcelableTranslateSettingConfig, this.val$delegate);
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(ErrorResult errorResult) {
        if (!PatchProxy.proxy(new Object[]{errorResult}, this, redirector, false, 304209).isSupported) {
            IGetDataCallback iGetDataCallback = this.val$delegate;
            // If no delegate was given, the error is dropped with no further effect.
            if (iGetDataCallback != null) {
                iGetDataCallback.onError(errorResult);
            }
        }
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onError(Object obj) {
        // The untyped overloads cast and route to the typed handlers, so a result of the wrong
        // type throws ClassCastException.
        onError((ErrorResult) obj);
    }

    @Override // com.norriren.framework.callback.IGetDataCallback
    public void onSuccess(Object obj) {
        onTranslateConfig((ParcelableTranslateSettingConfig) obj);
    }
}

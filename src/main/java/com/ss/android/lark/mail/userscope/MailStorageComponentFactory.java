/*
 * Builds the mail storage component for Dagger from an account context, a passport accessor, file
 * storage and key-value storage. get() calls createStorageComponent(), which resolves the four
 * injected providers and hands their values to the static provideStorageComponent. That method
 * delegates construction to EasterEggStatistics.INSTANCE and turns a null result into an
 * exception. Either method returns early with the PatchProxy result when the hook reports it as
 * supported.
 */
package com.ss.android.lark.mail.userscope;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.mail.userscope.storage.MailStorageComponent;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.internal.PassportAccessor;
import com.ss.android.lark.storage.file.FileStorage;
import com.ss.android.lark.storage.kv.storage.KvStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailStorageComponentFactory implements Factory {
    public static ChangeQuickRedirect patchRedirect;

    private Provider<PassportContext> accountProvider;

    private Provider<PassportAccessor> userProvider;

    private Provider<FileStorage> fileStorageProvider;

    private Provider<KvStorage> kvStorageProvider;

    static {
        Covode.recordClassIndex(107498);
    }

    public MailStorageComponent createStorageComponent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 240567);
        if (proxyResult.isSupported) {
            return (MailStorageComponent) proxyResult.result;
        }
        // All four providers are resolved on each call, in the same order as the parameters of
        // provideStorageComponent, and their values are passed on unchanged.
        return provideStorageComponent(accountProvider.get(), userProvider.get(),
                fileStorageProvider.get(), kvStorageProvider.get());
    }

    @Override
    public Object get() {
        return createStorageComponent();
    }

    public static MailStorageComponent provideStorageComponent(PassportContext account,
            PassportAccessor user, FileStorage fileStorage, KvStorage kvStorage) {
        // The PatchProxy hook receives all four arguments in parameter order, so a redirected
        // result is computed from exactly what the caller passed.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, user, fileStorage, kvStorage}, null, patchRedirect, true, 240566);
        if (proxyResult.isSupported) {
            return (MailStorageComponent) proxyResult.result;
        }
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the delegate returns
        // null, so a caller gets either a component or an exception.
        return Preconditions.checkNotNullFromProvides(
                EasterEggStatistics.INSTANCE.provideMailStorageComponent(account, user, fileStorage, kvStorage));
    }

}

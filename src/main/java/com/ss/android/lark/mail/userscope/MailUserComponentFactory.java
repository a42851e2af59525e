/*
 * Supplies the per-user mail component to Dagger from an account context and a passport accessor.
 * The constructor stores two providers; each get() goes through createComponent(), which resolves
 * them and calls the static provideComponent. That method delegates to
 * EasterEggStatistics.INSTANCE and rejects a null result. The PatchProxy hook can replace either
 * method's result before any of this runs.
 */
package com.ss.android.lark.mail.userscope;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.mail.userscope.user.MailUserComponent;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.internal.PassportAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailUserComponentFactory implements Factory {
    public static ChangeQuickRedirect patchRedirect;

    private Provider<PassportContext> accountProvider;

    private Provider<PassportAccessor> userProvider;

    static {
        Covode.recordClassIndex(107491);
    }

    /**
     * The providers are stored without being resolved. They are read only when createComponent
     * runs, so each get() sees whatever the providers yield at that moment.
     */
    public MailUserComponentFactory(Provider<PassportContext> accountProvider,
            Provider<PassportAccessor> userProvider) {
        this.accountProvider = accountProvider;
        this.userProvider = userProvider;
    }

    public MailUserComponent createComponent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 240562);
        if (proxyResult.isSupported) {
            return (MailUserComponent) proxyResult.result;
        }
        // Account is resolved before user, in the order provideComponent expects.
        return provideComponent(accountProvider.get(), userProvider.get());
    }

    @Override
    public Object get() {
        return createComponent();
    }

    public static MailUserComponent provideComponent(PassportContext account,
            PassportAccessor user) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, user}, null, patchRedirect, true, 240560);
        if (proxyResult.isSupported) {
            return (MailUserComponent) proxyResult.result;
        }
        // A null component from the delegate makes Dagger's check throw a NullPointerException
        // instead of returning null.
        return Preconditions.checkNotNullFromProvides(
                EasterEggStatistics.INSTANCE.provideMailUserComponent(account, user));
    }

}

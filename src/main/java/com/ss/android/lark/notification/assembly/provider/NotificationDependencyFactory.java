/*
 * Supplies a NotificationDependency built from a PassportContext and a PassportAccessor. get()
 * pulls one value from each injected provider and hands both to the static provideDependency.
 * provideDependency delegates to EasterEggStatistics.INSTANCE and passes the result through
 * Dagger's not-null check. Both methods first ask PatchProxy whether a redirect handles the call,
 * and if it does they return its result instead.
 */
package com.ss.android.lark.notification.assembly.provider;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.notification.dependency.NotificationDependency;
import com.ss.android.lark.passportc.api.PassportContext;
import com.ss.android.lark.passportc.internal.PassportAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationDependencyFactory implements Factory<NotificationDependency> {
  private Provider<PassportContext> passportProvider;

  private Provider<PassportAccessor> internalProvider;

  public NotificationDependencyFactory(Provider<PassportContext> passportProvider,
      Provider<PassportAccessor> internalProvider) {
    this.passportProvider = passportProvider;
    this.internalProvider = internalProvider;
  }

  public static ChangeQuickRedirect patchRedirect;

  public static NotificationDependency provideDependency(PassportContext context, PassportAccessor accessor) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, accessor}, null,
        NotificationDependencyFactory.patchRedirect, true, 267311);
    if (proxy.isSupported) {
        return (NotificationDependency) proxy.result;
    }

    // checkNotNullFromProvides throws a NullPointerException if the delegate returns null, so a
    // caller never receives a null dependency from this path.
    return Preconditions.checkNotNullFromProvides(
        EasterEggStatistics.INSTANCE.provideNotificationDependency(context, accessor));
  }

  @Override
  public NotificationDependency get() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
        NotificationDependencyFactory.patchRedirect, false, 267313);
    if (proxy.isSupported) {
        return (NotificationDependency) proxy.result;
    }

    // Each call reads both providers afresh, and this factory caches nothing.
    return provideDependency(passportProvider.get(), internalProvider.get());
  }

  static {
    Covode.recordClassIndex(117540);
  }
}

/*
 * Supplies a MailDomainComponent to Dagger by taking it from the SecretPermissionDetail held in
 * componentProvider. Both get() and createDomainComponent() lead to the static
 * provideDomainComponent, which lets the PatchProxy hook return a replacement result first and
 * otherwise rejects a null component.
 */
package com.ss.android.lark.mail.userscope;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.mail.userscope.domain.MailDomainComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailDomainComponentFactory implements Factory {
  /**
   * Shared by both PatchProxy calls below: the instance method passes this with false, the static
   * method passes null with true, and each passes its own constant.
   */
  public static ChangeQuickRedirect patchRedirect;

  private SecretPermissionDetail componentProvider;

  static {
    Covode.recordClassIndex(107504);
  }

  public MailDomainComponent createDomainComponent() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 240570);
    if (proxyResult.isSupported) {
      return (MailDomainComponent) proxyResult.result;
    }
    return provideDomainComponent(componentProvider);
  }

  @Override
  public Object get() {
    return createDomainComponent();
  }

  public static MailDomainComponent provideDomainComponent(
      SecretPermissionDetail componentProvider) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{componentProvider}, null, patchRedirect, true, 240572);
    if (proxyResult.isSupported) {
      return (MailDomainComponent) proxyResult.result;
    }
    // Dagger's checkNotNullFromProvides throws a NullPointerException when getComponent() returns
    // null, so callers never receive null from this path.
    return Preconditions.checkNotNullFromProvides(componentProvider.getComponent());
  }
}

package com.ss.android.lark.mail.userscope

import com.ss.android.lark.mail.userscope.domain.MailDomainComponent

/**
 * The module instance that provides the mail domain component from the user's other components.
 */
class SecretPermissionDetail {
    fun getComponent(): MailDomainComponent =
        MailDomainComponent(MailUserScopeHolder.getComponent(), MailUserScopeHolder.getStorageComponent())
}

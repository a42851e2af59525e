package com.ss.android.lark.mail.userscope.domain

import com.ss.android.lark.mail.userscope.rust.MailRustComponent
import com.ss.android.lark.mail.userscope.storage.MailStorageComponent

/**
 * The mail module's business scope of one user: the channel to the SDK and the storage that its
 * domain logic works on.
 */
class MailDomainComponent(val rust: MailRustComponent, val storage: MailStorageComponent)

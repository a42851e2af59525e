/*
 * Singleton with three factory methods, each building a new mail user-scope component from the
 * given passport context and accessor. Both may be null and are passed on unchecked. The storage
 * component also takes the file and key-value storage it will hold.
 */
package com.ss.android.lark.mail.userscope

import com.ss.android.lark.mail.userscope.rust.MailRustComponent
import com.ss.android.lark.mail.userscope.storage.MailStorageComponent
import com.ss.android.lark.mail.userscope.user.MailUserComponent
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.storage.file.FileStorage
import com.ss.android.lark.storage.kv.storage.KvStorage

/**
 * The module that provides the mail user-scope components; its factories call these.
 */
object EasterEggStatistics {
    /**
     * Builds a new component on each call; nothing is cached here.
     */
    fun provideMailUserComponent(account: PassportContext?, user: PassportAccessor?): MailUserComponent =
        MailUserComponent(account, user)

    fun provideMailRustComponent(account: PassportContext?, user: PassportAccessor?): MailRustComponent =
        MailRustComponent(account, user)

    fun provideMailStorageComponent(
        account: PassportContext?,
        user: PassportAccessor?,
        fileStorage: FileStorage,
        kvStorage: KvStorage
    ): MailStorageComponent = MailStorageComponent(account, user, fileStorage, kvStorage)
}

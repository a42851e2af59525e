package com.ss.android.lark.mail.userscope

import com.ss.android.lark.mail.userscope.domain.MailDomainComponent
import com.ss.android.lark.mail.userscope.rust.MailRustComponent
import com.ss.android.lark.mail.userscope.storage.MailStorageComponent
import com.ss.android.lark.mail.userscope.user.MailUserComponent
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.storage.file.FileStorage
import com.ss.android.lark.storage.kv.storage.KvStorage
import com.ss.android.lark.utils.LarkContext

/**
 * Holds the mail components of the current user, built once through their factories from the
 * passport container of the app component (when the app binds one).
 */
object MailUserScopeHolder {
    private val passport: PassportContext? by lazy { locate(PassportContext::class.java) }
    private val accessor: PassportAccessor? by lazy { locate(PassportAccessor::class.java) }

    private val currentUser by lazy { MailUserComponentFactory.provideComponent(passport, accessor) }
    private val rust by lazy { MailRustComponentFactory.provideRustComponent(passport, accessor) }
    private val storage by lazy {
        val userId = passport?.currentSession()?.userId
        MailStorageComponentFactory.provideStorageComponent(
            passport, accessor, FileStorage("mail"), if (userId == null) KvStorage.global() else KvStorage.user(userId)
        )
    }
    private val domain by lazy { MailDomainComponentFactory.provideDomainComponent(SecretPermissionDetail()) }

    /** The channel to the SDK. */
    fun getComponent(): MailRustComponent = rust

    @JvmStatic
    fun get(): MailRustComponent = rust

    @JvmStatic
    fun getCurrentUserScope(): MailUserComponent = currentUser

    @JvmStatic
    fun getStorageComponent(): MailStorageComponent = storage

    @JvmStatic
    fun getDomainComponent(): MailDomainComponent = domain

    private fun <T> locate(type: Class<T>): T? = try {
        DependencyLocator.get(LarkContext.getApplication(), type)
    } catch (e: IllegalStateException) {
        // The app component binds no passport container: the components run without a user.
        null
    }
}

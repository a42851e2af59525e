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
 * Gives the mail components of the current user, built through their factories from the passport
 * container of the app component (when the app binds one).
 */
object MailUserScopeHolder {
    // Located on each use: the app's component (and the container in it) is the running
    // application's, and the session it gives is the current user's.
    private val passport: PassportContext? get() = locate(PassportContext::class.java)
    private val accessor: PassportAccessor? get() = locate(PassportAccessor::class.java)

    private val currentUser get() = MailUserComponentFactory.provideComponent(passport, accessor)
    private val rust get() = MailRustComponentFactory.provideRustComponent(passport, accessor)
    private val storage: MailStorageComponent
        get() {
            val passport = passport
            val userId = passport?.currentSession()?.userId
            return MailStorageComponentFactory.provideStorageComponent(
                passport, accessor, FileStorage("mail"), if (userId == null) KvStorage.global() else KvStorage.user(userId)
            )
        }
    private val domain get() = MailDomainComponentFactory.provideDomainComponent(SecretPermissionDetail())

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

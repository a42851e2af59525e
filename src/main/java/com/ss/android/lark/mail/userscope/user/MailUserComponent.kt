package com.ss.android.lark.mail.userscope.user

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor

/**
 * The mail module's scope of one logged-in user: the user its data and syncs belong to.
 */
class MailUserComponent(val account: PassportContext?, val user: PassportAccessor?) {
    val userId: String?
        get() = account?.currentSession()?.userId
}

/*
 * Serves as the app-wide notification service, registered as a passport listener, and answers
 * passportContext with the context it was constructed with.
 */
package com.ss.android.lark.notification.service.impl

import com.ss.android.lark.notification.service.NotificationServiceFacade
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.internal.PassportAccessor

/** The app-wide face of the current user's notification service. */
class NotificationServiceFacadeImpl(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationServiceFacade, PassportListener {
    /**
     * Returns the constructor's context itself, so callers see the same object as the passport
     * property.
     */
    override fun passportContext(): PassportContext = passport
}

package com.ss.android.lark.notification.statistics

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.internal.PassportAccessor

/** The app-wide statistics service, told of the passport's state changes. */
class NotificationStatisticsImpl(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationStatistics, PassportListener {
    override fun passportContext(): PassportContext = passport
}

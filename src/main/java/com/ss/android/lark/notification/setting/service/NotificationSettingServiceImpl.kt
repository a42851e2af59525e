package com.ss.android.lark.notification.setting.service

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.internal.PassportAccessor

/** The app-wide settings service, told of the passport's state changes. */
class NotificationSettingServiceImpl(override val passport: PassportContext, private val accessor: PassportAccessor) :
    NotificationSettingService, PassportListener {
    override fun passportContext(): PassportContext = passport
}

package com.ss.android.lark.notification.service.impl

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.notification.service.NotificationServiceFacade
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase

/** The notification service of one user scope. */
class NotificationServiceImpl(passport: PassportService, private val rustClient: RustClient) :
    PassportCallbackBase(passport), NotificationServiceFacade

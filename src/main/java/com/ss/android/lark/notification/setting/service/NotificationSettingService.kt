package com.ss.android.lark.notification.setting.service

/** The notification settings pages' service. */
interface NotificationSettingService

package com.ss.android.lark.notification.dependency.impl

import com.ss.android.lark.dependency.HostService

/** Notifications open the app's launcher, marked as launched from a notification. */
class LauncherHostService : HostService {
    override fun getNotificationFlagKey(): String = "extra_launch_from_notification"

    override fun getLaunchTarget(): String? = null
}

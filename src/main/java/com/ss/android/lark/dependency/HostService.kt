package com.ss.android.lark.dependency

/** What notifications need from the host app: where a tap opens, and how the launch is marked. */
interface HostService {
    fun getNotificationFlagKey(): String

    /** The activity that a notification opens; null for the launcher. */
    fun getLaunchTarget(): String?
}

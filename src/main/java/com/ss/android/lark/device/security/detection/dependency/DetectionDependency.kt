package com.ss.android.lark.device.security.detection.dependency

/** What the device detection needs of the app: the device id, and whether the app lock is on. */
interface DetectionDependency {
    fun getDeviceId(): String

    fun isAppLockEnabled(): Boolean
}

package com.ss.android.lark.browser.interfaces

/** What the browser needs to know about the signed-in user and device. */
interface IBrowserDependency {
    fun getDeviceId(): String?

    fun getUserId(): String?

    /** The device id that the user signed in on. */
    fun getLoginDeviceId(): String?
}

package com.ss.android.lark.passport.device.service.impl

/** The app's distribution: the channel it was installed from ("local" for a local build). */
class DeviceService private constructor() {
    val channel: String
        get() = "local"

    companion object {
        private val INSTANCE = DeviceService()

        @JvmStatic
        fun getInstance(): DeviceService = INSTANCE
    }
}

package com.ss.android.vc.apm

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** The meeting module's custom exception reports, from the "vc_customize_exception_config" setting. */
object VCCustomizeExceptionConfig {
    @AppConfig(key = "vc_customize_exception_config")
    class Config {
        /** Names of the RTC SDK's core threads whose native stacks a deadlock report dumps. */
        @SerializedName("rtc_core_thread_names")
        var rtcCoreThreadNames: List<String>? = null
    }

    @JvmStatic
    fun rtcCoreThreadNames(): List<String>? = SettingManager.getInstance().get(Config::class.java)?.rtcCoreThreadNames
}

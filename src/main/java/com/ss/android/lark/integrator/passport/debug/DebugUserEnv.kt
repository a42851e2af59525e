package com.ss.android.lark.integrator.passport.debug

import android.content.Context
import android.content.SharedPreferences
import com.ss.android.lark.utils.LarkContext

/**
 * The debug settings that make user-environment steps fail: per step a switch and the ordinal of
 * the fail type (or scene) it fails in. Kept in the "passport_debug_user_env" preferences; all
 * off by default.
 */
object DebugUserEnv {
    private fun prefs(): SharedPreferences =
        LarkContext.getApplication().getSharedPreferences("passport_debug_user_env", Context.MODE_PRIVATE)

    private fun flag(key: String) = prefs().getBoolean(key, false)

    private fun type(key: String) = prefs().getInt(key, -1)

    @JvmStatic
    fun isRustOnlineFail() = flag("rust_online_fail")

    @JvmStatic
    fun rustOnlineType() = type("rust_online_type")

    @JvmStatic
    fun isRustOfflineFail() = flag("rust_offline_fail")

    @JvmStatic
    fun rustOfflineType() = type("rust_offline_type")

    @JvmStatic
    fun isRustSetEnvFail() = flag("rust_set_env_fail")

    @JvmStatic
    fun rustSetEnvType() = type("rust_set_env_type")

    @JvmStatic
    fun isRustSetDeviceInfoFail() = flag("rust_set_device_info_fail")

    @JvmStatic
    fun rustSetDeviceInfoType() = type("rust_set_device_info_type")

    @JvmStatic
    fun isSwitchIdentifyFail() = flag("switch_identify_fail")

    @JvmStatic
    fun switchIdentifyScene() = type("switch_identify_scene")

    @JvmStatic
    fun isFetchDidByUnitFail() = flag("fetch_did_by_unit_fail")

    @JvmStatic
    fun isApplogDomainFail() = flag("applog_domain_fail")
}

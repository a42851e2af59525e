/*
 * Exposes boolean feature switches to Kotlin and Java callers, all backed by one cached settings
 * object that SettingManager loads. The object loads the settings when it is first accessed and
 * loads them again on onAccountChange. Each getter reads the cached object on every call and uses
 * its own default when the object or the field is null. Two getters also need
 * DeviceUtils.isEnabled(), and two return constants that ignore the settings. Each load attempt
 * also calls ViewUtils.updateState, even when the load fails.
 */
package com.ss.android.vc.net.service

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewUtils

/**
 * Feature switches read from the "vc_function_switch" app setting.
 * Each switch falls back to a fixed default when the setting or its value is missing.
 */
object VCFunctionSwitchService {
    /**
     * Shared cache that every getter reads on each call, so replacing it changes their results at
     * once. It is a public var, so any caller can overwrite it. It stays null until a load
     * succeeds.
     */
    var functionSwitch: VCFunctionSwitch? = null
    /**
     * Runs on the first access to the object, so the first read of any switch triggers the initial
     * load.
     */
    init {
        reset()
    }

    @JvmStatic
    fun onAccountChange() {
        VCLogHelper.logInfoFiltered("VCFunctionSwitchService", "[onAccountChange]", "")
        // Reads the setting again, so later getter calls return values from the newly loaded
        // object.
        reset()
    }

    private fun reset() {
        // Because any Exception is caught, a failed read leaves functionSwitch as it was. On the
        // first load it stays null and every getter returns its default. On a later load the
        // previous object stays in place.
        try {
            functionSwitch = SettingManager.getInstance().get(VCFunctionSwitch::class.java)
        } catch (e: Exception) {
            VCLogHelper.logInfoFiltered("VCFunctionSwitchService", "[reset]", "exception:" + e.message)
        }
        // Runs after every load attempt, whether it worked or failed, always with the fixed
        // arguments true and false.
        ViewUtils.updateState(true, false)
        // The data class toString prints every field, so this logs the full set of switches, or
        // "null" when no object has loaded.
        VCLogHelper.logInfoFiltered("VCFunctionSwitchService", "[reset]", functionSwitch.toString())
    }

    @JvmStatic
    val vcLogLoadAvatar: Boolean
        get() {
            // This is the pattern most getters follow. The elvis operator only replaces null, so a
            // null object gives false, a null field gives false, an explicit false stays false and
            // an explicit true gives true.
            return functionSwitch?.vcLogLoadAvatar ?: false // defalut: false
        }
    @JvmStatic
    val logCountEvent: Boolean
        get() {
            // The device check comes first, so when it fails the setting is never read and the
            // result is false whatever the setting says.
            if (!DeviceUtils.isEnabled()) {
                return false
            }
            return functionSwitch?.logCountEvent ?: false // defalut: false
        }
    @JvmStatic
    val reportEventCount: Boolean
        get() {
            // Same device gate as logCountEvent. The setting only matters when
            // DeviceUtils.isEnabled() is true.
            if (!DeviceUtils.isEnabled()) {
                return false
            }
            return functionSwitch?.reportEventCount ?: false // defalut: false
        }
    @JvmStatic
    val optGetToastBottomMargin: Boolean
        get() {
            return functionSwitch?.optGetToastBottomMargin ?: false // defalut: false
        }

    @JvmStatic
    val optWiredHeadSetDetectAnr: Boolean
        get() {
            // The getter name adds "Wired", but it reads the field optHeadSetDetectAnr, whose JSON
            // key is also "optHeadSetDetectAnr".
            return functionSwitch?.optHeadSetDetectAnr ?: false // defalut: false
        }
    @JvmStatic
    val optimizePlayRinging: Boolean
        get() {
            // The default is true, so this switch is on when the setting is missing. Only an
            // explicit false turns it off.
            return functionSwitch?.optimizePlayRinging ?: true // defalut: true
        }
    @JvmStatic
    val optBluetoothHeadSetDetectAnr: Boolean
        get() {
            return functionSwitch?.optBluetoothHeadSetDetectAnr ?: false // defalut: false
        }
    @JvmStatic
    val enableMeetingMonitor: Boolean
        get() {
            return functionSwitch?.enableMeetingMonitor ?: false // defalut: false
        }
    @JvmStatic
    val enableMonitorHandler: Boolean
        get() {
            // The default is true. For example, a missing setting or a null field gives true.
            return functionSwitch?.enableMonitorHandler ?: true // defalut: true
        }
    @JvmStatic
    val optShadowLayout: Boolean
        get() {
            return functionSwitch?.optShadowLayout ?: false // defalut: false
        }
    @JvmStatic
    val isOfflineRingingNotificationEnabled: Boolean
        get() {
            // The field is filled from the JSON key "isVoipNotificationOnly", not from a key with
            // this getter's name. When the key is absent the result is true.
            return functionSwitch?.isOfflineRingingNotificationEnabled ?: true // defalut: true
        }
    @JvmStatic
    val delayArrivedMiVoip: Boolean
        get() {
            return functionSwitch?.delayArrivedMiVoip ?: false // defalut: false
        }
    @JvmStatic
    val recoveryAudioRouteWhenMeetingEnd: Boolean
        get() {
            // The default is true, so an explicit false in the setting is the only way to get
            // false.
            return functionSwitch?.recoveryAudioRouteWhenMeetingEnd ?: true // defalut: true
        }
    @JvmStatic
    val supportBluetoothA2dp: Boolean
        get() {
            return functionSwitch?.supportBluetoothA2dp ?: false // defalut: false
        }
    @JvmStatic
    val voipNotifyFirst: Boolean
        get() {
            return functionSwitch?.voipNotifyFirst ?: true // defalut: true
        }
    @JvmStatic
    val verifyVideoDataFilterSwitch: Boolean
        get() {
            return functionSwitch?.verifyVideoDataFilterSwitch ?: false // defalut: false
        }
    @JvmStatic
    val autoFixAudioMode: Boolean
        get() {
            return functionSwitch?.autoFixAudioMode ?: false // defalut: false
        }
    @JvmStatic
    val fixPermissionHint: Boolean
        get() {
            return functionSwitch?.fixPermissionHint ?: true // defalut: true
        }
    @JvmStatic
    val padOrientation: Boolean
        get() {
            return functionSwitch?.padOrientation ?: true // defalut: true
        }
    @JvmStatic
    val disableUiRotationCache: Boolean
        get() {
            // Always returns true and ignores the settings. VCFunctionSwitch has no field for this
            // switch.
            return true
        }
    @JvmStatic
    val enableNewRotation: Boolean
        get() {
            return functionSwitch?.enableNewRotation ?: true // defalut: true
        }
    @JvmStatic
    val optGetUiRotation: Boolean
        get() {
            // Always returns false. No setting feeds this value, so the local val only gives the
            // constant a name.
            val optGetUiRotation = false

            return optGetUiRotation
        }
    @JvmStatic
    val optJoinMeetingPreCheck: Boolean
        get() {
            return functionSwitch?.optJoinMeetingPreCheck ?: false // defalut: false
        }
    @JvmStatic
    val enableAdjustConfigurationUiMode: Boolean
        get() {
            return functionSwitch?.enableAdjustConfigurationUiMode ?: false // defalut: false
        }
    @JvmStatic
    val appStartAnrOpt: Boolean
        get() {
            return functionSwitch?.appStartAnrOpt ?: false // defalut: false
        }
    @JvmStatic
    val optActivityRequestOrientation: Boolean
        get() {
            return functionSwitch?.optActivityRequestOrientation ?: false // defalut: false
        }
    @JvmStatic
    val viewpagerFpsSwitch: Boolean
        get() {
            return functionSwitch?.viewpagerFpsSwitch ?: false // defalut: false
        }
    @JvmStatic
    val asyncRequestOpt: Boolean
        get() {
            // The default is true. The switch is on unless the setting holds an explicit false.
            return functionSwitch?.asyncRequestOpt ?: true // defalut: true
        }
    @JvmStatic
    val subtitleUseFragment: Boolean
        get() {
            return functionSwitch?.subtitleUseFragment ?: false // defalut: false
        }
    @JvmStatic
    val userScopeOptSwitchV2: Boolean
        get() {
            return functionSwitch?.userScopeOptSwitchV2 ?: false // defalut: false
        }
    @JvmStatic
    val enableBlockGc: Boolean
        get() {
            return functionSwitch?.enableBlockGc ?: false // defalut: false
        }
    @JvmStatic
    val checkTelephoneFeature: Boolean
        get() {
            // Like the other default-false switches, only an explicit true in the loaded setting
            // turns this on.
            return functionSwitch?.checkTelephoneFeature ?: false // defalut: false
        }

    @AppConfig(key = "vc_function_switch")
    data class VCFunctionSwitch(
        @SerializedName(value = "vcLogLoadAvatar")
        val vcLogLoadAvatar: Boolean? = null,

        @SerializedName(value = "logCountEvent")
        val logCountEvent: Boolean? = null,

        @SerializedName(value = "optGetToastBottomMargin")
        val optGetToastBottomMargin: Boolean? = null,

        @SerializedName(value = "verifyVideoDataFilterSwitch")
        val verifyVideoDataFilterSwitch: Boolean? = null,

        @SerializedName(value = "isVoipNotificationOnly")
        val isOfflineRingingNotificationEnabled: Boolean? = null,

        @SerializedName(value = "delayArrivedMiVoip")
        val delayArrivedMiVoip: Boolean? = null,

        @SerializedName(value = "optShadowLayout")
        val optShadowLayout: Boolean? = null,

        @SerializedName(value = "padOrientation")
        val padOrientation: Boolean? = null,

        @SerializedName(value = "supportBluetoothA2dp")
        val supportBluetoothA2dp: Boolean? = null,

        @SerializedName(value = "viewpagerFpsSwitch")
        val viewpagerFpsSwitch: Boolean? = null,

        @SerializedName(value = "voipNotifyFirst")
        val voipNotifyFirst: Boolean? = null,

        @SerializedName(value = "optimizePlayRinging")
        val optimizePlayRinging: Boolean? = null,

        @SerializedName(value = "optActivityRequestOrientation")
        val optActivityRequestOrientation: Boolean? = null,

        @SerializedName(value = "optHeadSetDetectAnr")
        val optHeadSetDetectAnr: Boolean? = null,

        @SerializedName(value = "optJoinMeetingPreCheck")
        val optJoinMeetingPreCheck: Boolean? = null,

        @SerializedName(value = "optBluetoothHeadSetDetectAnr")
        val optBluetoothHeadSetDetectAnr: Boolean? = null,

        @SerializedName(value = "appStartAnrOpt")
        val appStartAnrOpt: Boolean? = null,

        @SerializedName(value = "asyncRequestOpt")
        val asyncRequestOpt: Boolean? = null,

        @SerializedName(value = "userScopeOptSwitchV2")
        val userScopeOptSwitchV2: Boolean? = null,

        @SerializedName(value = "enableBlockGc")
        val enableBlockGc: Boolean? = null,

        @SerializedName(value = "checkTelephoneFeature")
        val checkTelephoneFeature: Boolean? = null,

        @SerializedName(value = "subtitleUseFragment")
        val subtitleUseFragment: Boolean? = null,

        @SerializedName(value = "autoFixAudioMode")
        val autoFixAudioMode: Boolean? = null,

        @SerializedName(value = "recoveryAudioRouteWhenMeetingEnd")
        val recoveryAudioRouteWhenMeetingEnd: Boolean? = null,

        @SerializedName(value = "enableMonitorHandler")
        val enableMonitorHandler: Boolean? = null,

        @SerializedName(value = "enableMeetingMonitor")
        val enableMeetingMonitor: Boolean? = null,

        @SerializedName(value = "reportEventCount")
        val reportEventCount: Boolean? = null,

        @SerializedName(value = "enableNewRotation")
        val enableNewRotation: Boolean? = null,

        @SerializedName(value = "enableAdjustConfigurationUiMode")
        val enableAdjustConfigurationUiMode: Boolean? = null,

        @SerializedName(value = "fixPermissionHint")
        val fixPermissionHint: Boolean? = null
    )
}

/*
 * Loads the audio remote settings once, when the object is first accessed, and exposes them as
 * mutable static fields. Fields start with defaults: a hint count of 3, null device lists and
 * false for the device-change option. A remote value replaces the count or the option only when it
 * is non-null, while the two lists are copied as they arrive. Any exception during loading is
 * logged, and the defaults stay in place.
 */
package com.ss.android.vc.meeting.module.audio

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.vc.common.log.VCLogHelper

object AudioRemoteSettingsService {

    /**
     * Falls back to 3 when the remote settings carry no count.
     */
    @JvmStatic
    var showBtPermissionHintCount = 3

    @JvmStatic
    var btDeviceBlackList: List<String>? = null

    @JvmStatic
    var btDeviceWhiteList: List<String>? = null

    @JvmStatic
    var activeDeviceChangeOpt = false

    init {
        Covode.recordClassIndex(155081)
        try {
            // A null result skips the whole block, leaving every default unchanged.
            val remoteSettings = SettingManager.getInstance().get(AudioRemoteSettings::class.java)
            remoteSettings?.let { audioRemoteSettings ->
                btDeviceBlackList = audioRemoteSettings.btDeviceBlackList
                btDeviceWhiteList = audioRemoteSettings.btDeviceWhiteList
                // For example, a JSON body without show_bt_permission_hint_count gives null here,
                // and the count stays 3.
                audioRemoteSettings.showBtPermissionHintCount?.let {
                    showBtPermissionHintCount = it
                }
                audioRemoteSettings.activeDeviceChangeOpt?.let {
                    activeDeviceChangeOpt = it
                }

                VCLogHelper.logInfoFiltered(
                    "AudioRemoteSettingsService",
                    "[initAudioRemoteSettingsService]",
                    remoteSettings.toString()
                )
            }
        } catch (e: Exception) {
            // A null exception message is logged as the text "null".
            VCLogHelper.logInfoFiltered(
                "AudioRemoteSettingsService",
                "[initAudioRemoteSettingsService2]",
                e.message.toString()
            )
        }
    }

    /**
     * The fields are nullable so that any key missing from the JSON becomes null instead of a
     * value the service would copy.
     */
    @AppConfig(key = "vc_remote_audio_setting")
    data class AudioRemoteSettings(
        @SerializedName("bt_black_list")
        val btDeviceBlackList: List<String>?,

        @SerializedName("bt_white_list")
        val btDeviceWhiteList: List<String>?,

        @SerializedName("show_bt_permission_hint_count")
        val showBtPermissionHintCount: Int?,

        @SerializedName("activeDeviceChangeOpt")
        val activeDeviceChangeOpt: Boolean?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(155082)
            }
        }
    }
}

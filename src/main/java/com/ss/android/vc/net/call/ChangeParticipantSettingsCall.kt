/*
 * Builds participant-settings change requests for a meeting and wraps each in a call object tied
 * to the PARTICIPANT_CHANGE_SETTINGS command. Each companion factory returns a
 * ChangeParticipantSettingsCall whose lambda fills a ParticipantChangeSettingsRequest builder. The
 * lambda sets the meeting id and a protobuf ParticipantSettings holding only the fields for one
 * kind of change. Some factories also set a breakout room id, a host-request flag or the
 * participant's meeting role. The class adds a meeting-id check on the builder, a
 * response-to-string conversion and a lazily created RequestSpec used as the call's callback.
 */
package com.ss.android.vc.net.call

import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo as PbConditionEmojiInfo
import com.ss.android.lark.pb.videoconference.v1.Participant
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsResponse
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings as PbParticipantSettings
import com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings as PbWebinarAttendeeSettings
import com.ss.android.vc.base.util.VcLogger
import com.ss.android.vc.converter.interpreter.InterpreterSettingConverter
import com.ss.android.vc.converter.participant.EquipmentStatusConverter
import com.ss.android.vc.entity.ConditionEmojiInfo
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantSettings
import com.ss.android.vc.entity.WebinarAttendeeSettings
import com.ss.android.vc.net.request.RequestSpec
import com.ss.android.vc.net.base.RustBizCall
import com.ss.android.vc.net.callback.NetCallback
import kotlin.jvm.JvmStatic

/**
 * The constructor hands the command and the request-filling lambda straight to RustBizCall. This
 * subclass only supplies validation, response conversion and the callback object, so adding a new
 * kind of settings change means adding a factory below rather than a new subclass.
 */
class ChangeParticipantSettingsCall(builder: (ParticipantChangeSettingsRequest.Builder) -> Unit) :
    RustBizCall<ParticipantChangeSettingsRequest.Builder, ParticipantChangeSettingsResponse, String>(
        Command.PARTICIPANT_CHANGE_SETTINGS, builder
    ) {
    /**
     * Created on first access and kept for the life of this call instance. Every read of callback
     * returns this same RequestSpec, labelled with the request name.
     */
    private val requestSpec: RequestSpec<String> by lazy {
        RequestSpec("ParticipantChangeSettingsRequest")
    }

    /**
     * A getter rather than a stored property, but it always returns the lazy requestSpec, so
     * repeated reads never build a second callback.
     */
    override val callback: NetCallback<String> get() {
        return requestSpec
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this returns false for either. Every
     * factory below sets meetingId from a nullable argument, so a caller that passes null or ""
     * yields a builder this check rejects.
     */
    override fun validate(builder: ParticipantChangeSettingsRequest.Builder): Boolean {
        return !TextUtils.isEmpty(builder.meetingId)
    }

    /**
     * The response's fields are ignored, and only its presence matters. Any non-null response
     * becomes the same fixed string, and a null response becomes null.
     */
    override fun convertMessage(response: ParticipantChangeSettingsResponse?): String? {
        return if (response != null) "ParticipantChangeSettingsResponse{}" else null
    }

    companion object {
        /**
         * Reports the local microphone state. It sets microphone status and muted flag, the
         * host-request flag, an optional breakout room id and an optional role.
         */
        @JvmStatic
        fun forMicCamera(
            meetingId: String?, breakoutRoomId: String?, muted: Boolean?, requestByHost: Boolean?,
            hasMicroPermission: Boolean?, role: ParticipantMeetingRole?
        ): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder: PbParticipantSettings.Builder = PbParticipantSettings.Builder()
                // Only an explicit true gives NORMAL. Both false and null give NO_PERMISSION, so
                // an unknown permission is reported as missing.
                settingsBuilder.setMicrophoneStatus(
                    if (hasMicroPermission == true) PbParticipantSettings.EquipmentStatus.NORMAL
                    else PbParticipantSettings.EquipmentStatus.NO_PERMISSION
                )
                // The nullable muted value is passed to the setter unchanged, with no default
                // applied here.
                settingsBuilder.setMicrophoneMuted(muted)
                it.setMeetingId(meetingId)
                // A null or "" breakout room id leaves the field unset instead of sending an empty
                // value. forHandsUp and forDeviceStates use the same check.
                if (!TextUtils.isEmpty(breakoutRoomId)) {
                    it.setBreakoutRoomId(breakoutRoomId)
                }
                it.setParticipantSettings(settingsBuilder.build())
                it.setRequestByHost(requestByHost)
                // The entity role is mapped to the protobuf enum through its numeric value. When
                // role is null, the request carries no role field at all.
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        @JvmStatic
        fun forCallmeAudioMode(meetingId: String?, audioMode: Int?, reason: Int?, role: ParticipantMeetingRole?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                // Logs at error level every time the lambda runs, with the raw meeting id, audio
                // mode and reason.
                VcLogger.e("changeCallmeAudioMode", "getRequestBuilder", "meetingId=$meetingId,audioMode=$audioMode,reason=$reason")
                val settingsBuilder: PbParticipantSettings.Builder = PbParticipantSettings.Builder()
                // The Int audio mode is turned into the protobuf enum by fromValue only when
                // non-null. A null audioMode reaches the setter as null.
                settingsBuilder.setAudioMode(audioMode?.let { PbParticipantSettings.AudioMode.fromValue(it) })
                it.setParticipantSettings(settingsBuilder.build())
                it.setMeetingId(meetingId)
                // The reason is mapped the same way as the audio mode. A null reason is passed
                // through as null.
                it.setChangeAudioReason(reason?.let { reason -> ParticipantChangeSettingsRequest.ChangeAudioReason.fromValue(reason) })
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        @JvmStatic
        fun forSyncRoom(meetingId: String?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                it.setMeetingId(meetingId)
                // An empty SyncRoom message is built so that the settings explicitly carry a sync
                // room with its room id set to null.
                val syncRootBuilder: PbParticipantSettings.SyncRoom.Builder = PbParticipantSettings.SyncRoom.Builder()
                // 同步会议室字段置空，音频模式设为网络
                syncRootBuilder.roomId = null
                // Unlike most factories, this request sets no role, breakout room id or host flag.
                // Only the meeting id and the settings are filled.
                val settingsBuilder: PbParticipantSettings.Builder = PbParticipantSettings.Builder()
                settingsBuilder.setSyncRoom(syncRootBuilder.build())
                settingsBuilder.setAudioMode(PbParticipantSettings.AudioMode.AUDIOMODE_INTERNET)
                it.setParticipantSettings(settingsBuilder.build())
            }
        }

        @JvmStatic
        fun forMobileBusy(meetingId: String?, isBusy: Boolean?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val builder = PbParticipantSettings.Builder()
                // Only true maps to BUSY, and both false and null map to IDLE. For example,
                // forMobileBusy(id, null) reports the phone as idle.
                if (isBusy == true) {
                    builder.mobileCallingStatus = PbParticipantSettings.MobileCallingStatus.MOBILECALLINGSTATUS_BUSY
                } else {
                    builder.mobileCallingStatus = PbParticipantSettings.MobileCallingStatus.MOBILECALLINGSTATUS_IDLE
                }
                // Kotlin property syntax here calls the same builder setters that the other
                // factories call explicitly.
                it.meetingId = meetingId
                it.participantSettings = builder.build()
            }
        }


        @JvmStatic
        fun forHandsUp(meetingId: String?, breakoutRoomId: String?, handsStatus: ParticipantSettings.HandsStatus?, handleMic: Boolean?, handleCam: Boolean?, role: ParticipantMeetingRole?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()

                // One hands status can go to the microphone, the camera, or both, depending on the
                // two flags. If both flags are not true or handsStatus is null, the request
                // carries settings with no hands status.
                if (handleMic == true && handsStatus != null) {
                    settingsBuilder.setMicrophoneHandsStatus(PbParticipantSettings.HandsStatus.fromValue(handsStatus.number))
                }
                if (handleCam == true && handsStatus != null) {
                    settingsBuilder.setCameraHandsStatus(PbParticipantSettings.HandsStatus.fromValue(handsStatus.number))
                }
                it.setMeetingId(meetingId)
                if (!TextUtils.isEmpty(breakoutRoomId)) {
                    it.setBreakoutRoomId(breakoutRoomId)
                }
                it.setParticipantSettings(settingsBuilder.build())
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        fun forInMeetingName(meetingId: String?, name: String?, role: ParticipantMeetingRole?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setInMeetingName(name)
                it.setParticipantSettings(settingsBuilder.build())
                it.setMeetingId(meetingId)
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        /**
         * Despite the generic names, muted and hasCameraPermission here refer to the camera, not
         * the microphone.
         */
        @JvmStatic
        fun forEquipmentPermissions(meetingId: String?, muted: Boolean?, requestByHost: Boolean?, hasCameraPermission: Boolean?, role: ParticipantMeetingRole?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setCameraMuted(muted)

                settingsBuilder.setCameraStatus(
                    if (hasCameraPermission == true) {
                        PbParticipantSettings.EquipmentStatus.NORMAL
                    } else {
                        PbParticipantSettings.EquipmentStatus.NO_PERMISSION
                    }
                )
                it.setMeetingId(meetingId)
                it.setParticipantSettings(settingsBuilder.build())
                it.setRequestByHost(requestByHost)
                role?.let { role -> it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number)) }
            }
        }


        @JvmStatic
        fun forSpokenLanguage(
            meetingId: String?, spokenLanguage: String?,
            subtitleLanguage: String?, enableSubtitleRecord: Boolean?, role: ParticipantMeetingRole?
        ): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setSpokenLanguage(spokenLanguage)
                settingsBuilder.setSubtitleLanguage(subtitleLanguage)
                settingsBuilder.setEnableSubtitleRecord(enableSubtitleRecord)
                it.setMeetingId(meetingId)
                // The breakout room id is always set to the empty string rather than left unset,
                // whatever room the caller is in.
                it.setBreakoutRoomId("")
                it.setParticipantSettings(settingsBuilder.build())
                role?.let { role -> it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number)) }
            }
        }

        @JvmStatic
        fun forSubtitleSettings(
            meetingId: String?, breakoutRoomId: String?, subtitle: Boolean?,
            spokenLanguage: String?, subtitleLanguage: String?,
            enableSubtitleRecord: Boolean?, role: ParticipantMeetingRole?
        ): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setSubtitleOn(subtitle)
                settingsBuilder.setSpokenLanguage(spokenLanguage)
                settingsBuilder.setSubtitleLanguage(subtitleLanguage)
                settingsBuilder.setEnableSubtitleRecord(enableSubtitleRecord)
                it.setMeetingId(meetingId)
                // Unlike forMicCamera, there is no emptiness check here, so null or "" is handed
                // to the setter as given.
                it.setBreakoutRoomId(breakoutRoomId)
                it.setParticipantSettings(settingsBuilder.build())
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        @JvmStatic
        fun forDeviceStates(
            meetingId: String?,
            cameraMuted: Boolean?,
            microphoneMuted: Boolean?,
            handsStatus: ParticipantSettings.HandsStatus?,
            cameraStatus: ParticipantSettings.EquipmentStatus?,
            microphoneStatus: ParticipantSettings.EquipmentStatus?,
            breakoutRoomId: String?,
            role: ParticipantMeetingRole?
        ): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setCameraMuted(cameraMuted)
                settingsBuilder.setMicrophoneMuted(microphoneMuted)
                // A new converter is created per request and maps the entity equipment statuses to
                // their protobuf counterparts for both microphone and camera.
                val equipmentStatusConverter = EquipmentStatusConverter()
                settingsBuilder.setMicrophoneStatus(equipmentStatusConverter.convert(microphoneStatus))
                settingsBuilder.setCameraStatus(equipmentStatusConverter.convert(cameraStatus))
                // The hands status is applied to the microphone only. There is no camera hands
                // status in this request.
                if (handsStatus != null) {
                    settingsBuilder.setMicrophoneHandsStatus(PbParticipantSettings.HandsStatus.fromValue(handsStatus.number))
                }
                it.setMeetingId(meetingId)
                it.setParticipantSettings(settingsBuilder.build())
                if (!TextUtils.isEmpty(breakoutRoomId)) {
                    it.setBreakoutRoomId(breakoutRoomId)
                }
                // An if-statement does the same job as role?.let in the other factories. A null
                // role leaves the field unset.
                if (role != null) {
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }

        @JvmStatic
        fun forInterpreter(
            meetingId: String?,
            interpreterSetting: InterpreterSetting?,
            role: ParticipantMeetingRole?
        ): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                // A fresh InterpreterSettingConverter turns the entity setting into its protobuf
                // form. Apart from this, the settings hold nothing else.
                settingsBuilder.setInterpreterSetting(InterpreterSettingConverter().convert(interpreterSetting))
                it.setMeetingId(meetingId)
                it.setParticipantSettings(settingsBuilder.build())
                role?.let { role ->
                    it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
                }
            }
        }


        /**
         * Sends only the enter/exit chime preference, with no role or breakout room id.
         */
        @JvmStatic
        fun forPlayChimes(meetingId: String?, playEnterExitChimes: Boolean?): ChangeParticipantSettingsCall {
            return ChangeParticipantSettingsCall {
                val settingsBuilder = PbParticipantSettings.Builder()
                settingsBuilder.setPlayEnterExitChimes(playEnterExitChimes)
                it.setMeetingId(meetingId)
                it.setParticipantSettings(settingsBuilder.build())
            }
        }

        fun forLanguage(
            meetingId: String?,
            language: String?
        ) = ChangeParticipantSettingsCall {
            val settingsBuilder = PbParticipantSettings.Builder()
            settingsBuilder.language = language
            it.setParticipantSettings(settingsBuilder.build())
            it.setMeetingId(meetingId)
        }

        /**
         * 网络研讨会
         */
        @JvmStatic
        fun forWebinarAttendee(
            meetingId: String?,
            role: ParticipantMeetingRole?,
            webinarAttendeeSettings: WebinarAttendeeSettings?
        ) = ChangeParticipantSettingsCall {
            // The meeting id and the optional role are set before the settings are built, and the
            // order does not matter, since each is a separate builder field.
            it.meetingId = meetingId
            role?.let { role ->
                it.participantMeetingRole = Participant.ParticipantMeetingRole.fromValue(role.number)
            }
            val settingsBuilder = PbParticipantSettings.Builder()
            // Webinar attendee settings are attached only when the argument is non-null. Otherwise
            // the request carries empty ParticipantSettings.
            webinarAttendeeSettings?.let { settings ->
                val webinarAttendeeSettingsBuilder = PbWebinarAttendeeSettings.Builder()
                // Both offers are copied from the entity through chained setters on the same
                // builder.
                webinarAttendeeSettingsBuilder.setBecomeParticipantOffer(settings.becomeParticipantOffer)
                    .setUnmuteOffer(settings.unmuteOffer)
                settingsBuilder.setWebinarAttendeeSettings(webinarAttendeeSettingsBuilder.build())
            }
            it.participantSettings = settingsBuilder.build()
        }

        /**
         * 聊天按钮的打开设置
         */
        @JvmStatic
        fun forChatOpenSetting(
            meetingId: String?,
            chatOpen: Boolean?
        ) = ChangeParticipantSettingsCall {
            it.setMeetingId(meetingId)
            // The settings message is built inline and carries only the chat-open flag, which may
            // be null.
            it.setParticipantSettings(PbParticipantSettings.Builder().setChatOpen(chatOpen).build())
        }


        @JvmStatic
        fun forConditionEmoji(
            meetingId: String?,
            conditionEmojiInfo: ConditionEmojiInfo?,
            role: ParticipantMeetingRole?
        ) = ChangeParticipantSettingsCall {
            val settingsBuilder = PbParticipantSettings.Builder()
            // A ConditionEmojiInfo message is always attached, even when the conditionEmojiInfo
            // argument is null. In that case its hands-up and step-up flags are set to null.
            val conditionEmojiInfoBuilderr = PbConditionEmojiInfo.Builder()
            /**
             * 举手
             */
            conditionEmojiInfoBuilderr.isHandsUp = conditionEmojiInfo?.isHandsUp
            /**
             * 上台
             */
            conditionEmojiInfoBuilderr.isStepUp = conditionEmojiInfo?.isStepUp
            /**
             * 举手表情key
             */
            conditionEmojiInfo?.handsUpEmojiKey?.let {
                // The emoji key is assigned only when both the info and its key are non-null.
                // Otherwise the builder keeps whatever default it starts with.
                conditionEmojiInfoBuilderr.handsUpEmojiKey = it
            }
            // The condition info is the only field put into the settings for this request.
            settingsBuilder.setConditionEmojiInfo(conditionEmojiInfoBuilderr.build())

            it.setMeetingId(meetingId)
            it.setParticipantSettings(settingsBuilder.build())

            // The role is mapped by its number, as in the other factories. When role is null, no
            // role field is sent.
            role?.let { role ->
                it.setParticipantMeetingRole(Participant.ParticipantMeetingRole.fromValue(role.number))
            }
        }

    }

}

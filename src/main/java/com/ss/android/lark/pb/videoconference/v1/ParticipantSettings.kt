/*
 * Bundles one participant's audio, video and meeting preferences as a protobuf message with twenty
 * optional fields on tags 1 through 20: mute flags, device and hand-raise statuses, audio mode, a
 * nested SyncRoom, language and subtitle choices, and three embedded messages from other classes.
 * The enums declared here map wire integers to constants, and EquipmentStatus and HandsStatus are
 * each shared by one microphone field and one camera field. ADAPTER does the decoding and encoding
 * by reading the WireField annotations. Changes go through newBuilder, the Builder setters and
 * build, which returns a new instance on each call.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Tag numbers are each field's identity on the wire: renaming a parameter is harmless, but
 * changing a tag breaks compatibility with peers that encode the old number.
 */
class ParticipantSettings(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val microphoneMuted: Boolean?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val cameraMuted: Boolean?,
    @field:WireField(tag = 3, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$EquipmentStatus#ADAPTER") @JvmField val microphoneStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?,
    @field:WireField(tag = 4, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$EquipmentStatus#ADAPTER") @JvmField val cameraStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?,
    @field:WireField(tag = 5, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$AudioMode#ADAPTER") @JvmField val audioMode: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.AudioMode?,
    @field:WireField(tag = 6, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$SyncRoom#ADAPTER") @JvmField val syncRoom: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.SyncRoom?,
    @field:WireField(tag = 7, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$MobileCallingStatus#ADAPTER") @JvmField val mobileCallingStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.MobileCallingStatus?,
    @field:WireField(tag = 8, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$HandsStatus#ADAPTER") @JvmField val microphoneHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?,
    @field:WireField(tag = 9, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings\$HandsStatus#ADAPTER") @JvmField val cameraHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?,
    @field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val inMeetingName: String?,
    @field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val spokenLanguage: String?,
    @field:WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val subtitleLanguage: String?,
    @field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val enableSubtitleRecord: Boolean?,
    @field:WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val subtitleOn: Boolean?,
    @field:WireField(tag = 15, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val playEnterExitChimes: Boolean?,
    @field:WireField(tag = 16, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val language: String?,
    @field:WireField(tag = 17, adapter = "com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings#ADAPTER") @JvmField val webinarAttendeeSettings: com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings?,
    @field:WireField(tag = 18, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val chatOpen: Boolean?,
    @field:WireField(tag = 19, adapter = "com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo#ADAPTER") @JvmField val conditionEmojiInfo: com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo?,
    @field:WireField(tag = 20, adapter = "com.ss.android.lark.pb.videoconference.v1.InterpreterSetting#ADAPTER") @JvmField val interpreterSetting: com.ss.android.lark.pb.videoconference.v1.InterpreterSetting?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ParticipantSettings, ParticipantSettings.Builder>(ADAPTER, unknownFields) {
    // Copies all twenty fields and the unknown-field bytes; a field added to the constructor but
    // not copied here would silently reset to null on every newBuilder().build() round trip.
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.microphoneMuted = microphoneMuted
        builder.cameraMuted = cameraMuted
        builder.microphoneStatus = microphoneStatus
        builder.cameraStatus = cameraStatus
        builder.audioMode = audioMode
        builder.syncRoom = syncRoom
        builder.mobileCallingStatus = mobileCallingStatus
        builder.microphoneHandsStatus = microphoneHandsStatus
        builder.cameraHandsStatus = cameraHandsStatus
        builder.inMeetingName = inMeetingName
        builder.spokenLanguage = spokenLanguage
        builder.subtitleLanguage = subtitleLanguage
        builder.enableSubtitleRecord = enableSubtitleRecord
        builder.subtitleOn = subtitleOn
        builder.playEnterExitChimes = playEnterExitChimes
        builder.language = language
        builder.webinarAttendeeSettings = webinarAttendeeSettings
        builder.chatOpen = chatOpen
        builder.conditionEmojiInfo = conditionEmojiInfo
        builder.interpreterSetting = interpreterSetting
        builder.addUnknownFields(unknownFields())
        return builder
    }

    // Mutable staging area in which every field starts null, so build() on a fresh Builder gives a
    // message that encodes to no bytes apart from any unknown fields added.
    class Builder : Message.Builder<ParticipantSettings, Builder>() {
        /**
         * Null leaves the flag out of the encoded message while false is written, so null and
         * false stay distinct on the wire.
         */
        @JvmField var microphoneMuted: Boolean? = null
        @JvmField var cameraMuted: Boolean? = null
        /**
         * Shares the EquipmentStatus type with cameraStatus, but the two sit on separate tags (3
         * and 4), so one can be NO_PERMISSION while the other is NORMAL.
         */
        @JvmField var microphoneStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus? = null
        @JvmField var cameraStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus? = null
        @JvmField var audioMode: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.AudioMode? = null
        /**
         * syncRoom is a nested SyncRoom message, not a bare id string; to carry a room id, pass
         * SyncRoom.Builder().roomId(id).build().
         */
        @JvmField var syncRoom: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.SyncRoom? = null
        @JvmField var mobileCallingStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.MobileCallingStatus? = null
        /**
         * microphoneHandsStatus on tag 8 and cameraHandsStatus on tag 9 both use HandsStatus but
         * are set independently.
         */
        @JvmField var microphoneHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus? = null
        @JvmField var cameraHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus? = null
        /**
         * inMeetingName and the three language strings are free text that this class never
         * validates; an empty string still counts as set and is encoded.
         */
        @JvmField var inMeetingName: String? = null
        @JvmField var spokenLanguage: String? = null
        @JvmField var subtitleLanguage: String? = null
        @JvmField var enableSubtitleRecord: Boolean? = null
        @JvmField var subtitleOn: Boolean? = null
        @JvmField var playEnterExitChimes: Boolean? = null
        @JvmField var language: String? = null
        /**
         * This and the other nested messages are held by reference, and build() passes them
         * through without copying.
         */
        @JvmField var webinarAttendeeSettings: com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings? = null
        @JvmField var chatOpen: Boolean? = null
        @JvmField var conditionEmojiInfo: com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo? = null
        /**
         * interpreterSetting wraps only a userId, as defined in InterpreterSetting.
         */
        @JvmField var interpreterSetting: com.ss.android.lark.pb.videoconference.v1.InterpreterSetting? = null

        /**
         * Each fluent setter stores its argument, null included, and returns this builder so calls
         * can be chained; passing null clears a value that newBuilder copied in.
         */
        fun microphoneMuted(microphoneMuted: Boolean?): Builder {
            this.microphoneMuted = microphoneMuted
            return this
        }

        fun cameraMuted(cameraMuted: Boolean?): Builder {
            this.cameraMuted = cameraMuted
            return this
        }

        fun microphoneStatus(microphoneStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?): Builder {
            this.microphoneStatus = microphoneStatus
            return this
        }

        fun cameraStatus(cameraStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?): Builder {
            this.cameraStatus = cameraStatus
            return this
        }

        fun audioMode(audioMode: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.AudioMode?): Builder {
            this.audioMode = audioMode
            return this
        }

        fun syncRoom(syncRoom: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.SyncRoom?): Builder {
            this.syncRoom = syncRoom
            return this
        }

        fun mobileCallingStatus(mobileCallingStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.MobileCallingStatus?): Builder {
            this.mobileCallingStatus = mobileCallingStatus
            return this
        }

        fun microphoneHandsStatus(microphoneHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?): Builder {
            this.microphoneHandsStatus = microphoneHandsStatus
            return this
        }

        fun cameraHandsStatus(cameraHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?): Builder {
            this.cameraHandsStatus = cameraHandsStatus
            return this
        }

        fun inMeetingName(inMeetingName: String?): Builder {
            this.inMeetingName = inMeetingName
            return this
        }

        fun spokenLanguage(spokenLanguage: String?): Builder {
            this.spokenLanguage = spokenLanguage
            return this
        }

        fun subtitleLanguage(subtitleLanguage: String?): Builder {
            this.subtitleLanguage = subtitleLanguage
            return this
        }

        fun enableSubtitleRecord(enableSubtitleRecord: Boolean?): Builder {
            this.enableSubtitleRecord = enableSubtitleRecord
            return this
        }

        fun subtitleOn(subtitleOn: Boolean?): Builder {
            this.subtitleOn = subtitleOn
            return this
        }

        fun playEnterExitChimes(playEnterExitChimes: Boolean?): Builder {
            this.playEnterExitChimes = playEnterExitChimes
            return this
        }

        fun language(language: String?): Builder {
            this.language = language
            return this
        }

        fun webinarAttendeeSettings(webinarAttendeeSettings: com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings?): Builder {
            this.webinarAttendeeSettings = webinarAttendeeSettings
            return this
        }

        fun chatOpen(chatOpen: Boolean?): Builder {
            this.chatOpen = chatOpen
            return this
        }

        fun conditionEmojiInfo(conditionEmojiInfo: com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo?): Builder {
            this.conditionEmojiInfo = conditionEmojiInfo
            return this
        }

        fun interpreterSetting(interpreterSetting: com.ss.android.lark.pb.videoconference.v1.InterpreterSetting?): Builder {
            this.interpreterSetting = interpreterSetting
            return this
        }

        /**
         * The set-prefixed methods below are aliases that forward to the matching fluent setter,
         * giving Java callers bean-style names over the same fields.
         */
        fun setMicrophoneMuted(microphoneMuted: Boolean?): Builder = microphoneMuted(microphoneMuted)

        fun setCameraMuted(cameraMuted: Boolean?): Builder = cameraMuted(cameraMuted)

        fun setMicrophoneStatus(microphoneStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?): Builder = microphoneStatus(microphoneStatus)

        fun setCameraStatus(cameraStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus?): Builder = cameraStatus(cameraStatus)

        fun setAudioMode(audioMode: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.AudioMode?): Builder = audioMode(audioMode)

        fun setSyncRoom(syncRoom: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.SyncRoom?): Builder = syncRoom(syncRoom)

        fun setMobileCallingStatus(mobileCallingStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.MobileCallingStatus?): Builder = mobileCallingStatus(mobileCallingStatus)

        fun setMicrophoneHandsStatus(microphoneHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?): Builder = microphoneHandsStatus(microphoneHandsStatus)

        fun setCameraHandsStatus(cameraHandsStatus: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.HandsStatus?): Builder = cameraHandsStatus(cameraHandsStatus)

        fun setInMeetingName(inMeetingName: String?): Builder = inMeetingName(inMeetingName)

        fun setSpokenLanguage(spokenLanguage: String?): Builder = spokenLanguage(spokenLanguage)

        fun setSubtitleLanguage(subtitleLanguage: String?): Builder = subtitleLanguage(subtitleLanguage)

        fun setEnableSubtitleRecord(enableSubtitleRecord: Boolean?): Builder = enableSubtitleRecord(enableSubtitleRecord)

        fun setSubtitleOn(subtitleOn: Boolean?): Builder = subtitleOn(subtitleOn)

        fun setPlayEnterExitChimes(playEnterExitChimes: Boolean?): Builder = playEnterExitChimes(playEnterExitChimes)

        fun setLanguage(language: String?): Builder = language(language)

        fun setWebinarAttendeeSettings(webinarAttendeeSettings: com.ss.android.lark.pb.videoconference.v1.WebinarAttendeeSettings?): Builder = webinarAttendeeSettings(webinarAttendeeSettings)

        fun setChatOpen(chatOpen: Boolean?): Builder = chatOpen(chatOpen)

        fun setConditionEmojiInfo(conditionEmojiInfo: com.ss.android.lark.pb.videoconference.v1.ConditionEmojiInfo?): Builder = conditionEmojiInfo(conditionEmojiInfo)

        fun setInterpreterSetting(interpreterSetting: com.ss.android.lark.pb.videoconference.v1.InterpreterSetting?): Builder = interpreterSetting(interpreterSetting)

        /**
         * Takes twenty positional arguments in tag order; several neighbours share a type, such as
         * the Booleans enableSubtitleRecord, subtitleOn and playEnterExitChimes, so a swapped
         * argument would compile and quietly store a value under the wrong tag.
         */
        override fun build(): ParticipantSettings = ParticipantSettings(microphoneMuted, cameraMuted, microphoneStatus, cameraStatus, audioMode, syncRoom, mobileCallingStatus, microphoneHandsStatus, cameraHandsStatus, inMeetingName, spokenLanguage, subtitleLanguage, enableSubtitleRecord, subtitleOn, playEnterExitChimes, language, webinarAttendeeSettings, chatOpen, conditionEmojiInfo, interpreterSetting, buildUnknownFields())
    }

    // Device status used by both microphoneStatus and cameraStatus; fromValue(2) returns
    // NO_PERMISSION, and fromValue(4) returns null because no constant has that number.
    enum class EquipmentStatus(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_STATUS(0),
        NORMAL(1),
        NO_PERMISSION(2),
        UNAVAILABLE(3);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<EquipmentStatus> = ProtoAdapter.newEnumAdapter(EquipmentStatus::class.java)

            @JvmStatic fun fromValue(value: Int): EquipmentStatus? = values().firstOrNull { it.value == value }
        }
    }

    // Renaming a constant changes no encoded bytes, since the wire carries only the numbers 0 to
    // 3, but changing a number breaks decoding on the other side.
    enum class AudioMode(@get:JvmName("rawValue") val value: Int) : WireEnum {
        AUDIOMODE_UNKNOWN(0),
        AUDIOMODE_INTERNET(1),
        AUDIOMODE_PSTN(2),
        AUDIOMODE_NO_CONNECT(3);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<AudioMode> = ProtoAdapter.newEnumAdapter(AudioMode::class.java)

            /**
             * fromValue(2) returns AUDIOMODE_PSTN, and any value outside 0 to 3 returns null.
             */
            @JvmStatic fun fromValue(value: Int): AudioMode? = values().firstOrNull { it.value == value }
        }
    }

    // A two-state enum: 0 is MOBILECALLINGSTATUS_IDLE and 1 is MOBILECALLINGSTATUS_BUSY, and
    // fromValue gives null for any other number.
    enum class MobileCallingStatus(@get:JvmName("rawValue") val value: Int) : WireEnum {
        MOBILECALLINGSTATUS_IDLE(0),
        MOBILECALLINGSTATUS_BUSY(1);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<MobileCallingStatus> = ProtoAdapter.newEnumAdapter(MobileCallingStatus::class.java)

            @JvmStatic fun fromValue(value: Int): MobileCallingStatus? = values().firstOrNull { it.value == value }
        }
    }

    // Hand-raise states shared by microphoneHandsStatus and cameraHandsStatus; the five numbers 0
    // to 4 are contiguous, so fromValue(3) finds APPROVED and fromValue(5) yields null.
    enum class HandsStatus(@get:JvmName("rawValue") val value: Int) : WireEnum {
        HANDS_UNKNOWN(0),
        PUT_UP(1),
        PUT_DOWN(2),
        APPROVED(3),
        REJECT(4);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<HandsStatus> = ProtoAdapter.newEnumAdapter(HandsStatus::class.java)

            @JvmStatic fun fromValue(value: Int): HandsStatus? = values().firstOrNull { it.value == value }
        }
    }

    // Nested message with a single roomId string on tag 1, embedded at tag 6 of
    // ParticipantSettings; it keeps its own unknown fields apart from those of the outer message.
    class SyncRoom(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val roomId: String?,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<SyncRoom, SyncRoom.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.roomId = roomId
            builder.addUnknownFields(unknownFields())
            return builder
        }

        class Builder : Message.Builder<SyncRoom, Builder>() {
            @JvmField var roomId: String? = null

            fun roomId(roomId: String?): Builder {
                this.roomId = roomId
                return this
            }

            /**
             * Bean-style alias that forwards to roomId().
             */
            fun setRoomId(roomId: String?): Builder = roomId(roomId)

            override fun build(): SyncRoom = SyncRoom(roomId, buildUnknownFields())
        }

        companion object {
            /**
             * The outer tag 6 annotation refers to this field as
             * ParticipantSettings$SyncRoom#ADAPTER, so the nested class name and this field name
             * must stay as they are.
             */
            @JvmField val ADAPTER: ProtoAdapter<SyncRoom> = ProtoAdapter.newMessageAdapter(SyncRoom::class.java)
        }
    }

    companion object {
        /**
         * Built by reflection over this class's WireField annotations; it is created when the
         * companion is initialised, before any constructor call passes it to Message.
         */
        @JvmField val ADAPTER: ProtoAdapter<ParticipantSettings> = ProtoAdapter.newMessageAdapter(ParticipantSettings::class.java)
    }
}

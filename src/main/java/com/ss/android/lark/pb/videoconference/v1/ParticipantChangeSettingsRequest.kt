/*
 * Builds the request that carries a participant's settings change: meeting id, breakout room id, a
 * ParticipantSettings message, a requestByHost flag, a meeting role and a reason for the audio
 * change. Every field is nullable, and the adapter built from the WireField tags writes only the
 * non-null ones, so a request holds just the values the caller set. The role and settings types
 * come from Participant and ParticipantSettings through the class names in the adapter strings,
 * while ChangeAudioReason is declared here. Callers fill a Builder and call build; the paired
 * ParticipantChangeSettingsResponse declares no fields.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Tags run 1 to 6 in parameter order; the tag numbers are what goes on the wire, so a parameter
 * can be renamed safely, but changing a tag breaks peers that still use the old number.
 */
class ParticipantChangeSettingsRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val breakoutRoomId: String?,
    @field:WireField(tag = 3, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER") @JvmField val participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val requestByHost: Boolean?,
    @field:WireField(tag = 5, adapter = "com.ss.android.lark.pb.videoconference.v1.Participant\$ParticipantMeetingRole#ADAPTER") @JvmField val participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?,
    @field:WireField(tag = 6, adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest\$ChangeAudioReason#ADAPTER") @JvmField val changeAudioReason: com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest.ChangeAudioReason?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ParticipantChangeSettingsRequest, ParticipantChangeSettingsRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.breakoutRoomId = breakoutRoomId
        builder.participantSettings = participantSettings
        builder.requestByHost = requestByHost
        builder.participantMeetingRole = participantMeetingRole
        builder.changeAudioReason = changeAudioReason
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ParticipantChangeSettingsRequest, Builder>() {
        @JvmField var meetingId: String? = null
        @JvmField var breakoutRoomId: String? = null
        @JvmField var participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings? = null
        /**
         * Null means the flag is not sent at all, which differs from an explicit false that the
         * adapter does encode.
         */
        @JvmField var requestByHost: Boolean? = null
        /**
         * Typed by the fully qualified Kotlin name Participant.ParticipantMeetingRole, the same
         * enum that the tag 5 adapter string names with a dollar sign as its JVM binary name.
         */
        @JvmField var participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole? = null
        @JvmField var changeAudioReason: com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest.ChangeAudioReason? = null

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun breakoutRoomId(breakoutRoomId: String?): Builder {
            this.breakoutRoomId = breakoutRoomId
            return this
        }

        fun participantSettings(participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?): Builder {
            this.participantSettings = participantSettings
            return this
        }

        fun requestByHost(requestByHost: Boolean?): Builder {
            this.requestByHost = requestByHost
            return this
        }

        fun participantMeetingRole(participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?): Builder {
            this.participantMeetingRole = participantMeetingRole
            return this
        }

        fun changeAudioReason(changeAudioReason: com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest.ChangeAudioReason?): Builder {
            this.changeAudioReason = changeAudioReason
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        fun setBreakoutRoomId(breakoutRoomId: String?): Builder = breakoutRoomId(breakoutRoomId)

        fun setParticipantSettings(participantSettings: com.ss.android.lark.pb.videoconference.v1.ParticipantSettings?): Builder = participantSettings(participantSettings)

        /**
         * Like every set-prefixed method here, this alias delegates to the fluent setter, so both
         * spellings update the same field.
         */
        fun setRequestByHost(requestByHost: Boolean?): Builder = requestByHost(requestByHost)

        fun setParticipantMeetingRole(participantMeetingRole: com.ss.android.lark.pb.videoconference.v1.Participant.ParticipantMeetingRole?): Builder = participantMeetingRole(participantMeetingRole)

        fun setChangeAudioReason(changeAudioReason: com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest.ChangeAudioReason?): Builder = changeAudioReason(changeAudioReason)

        /**
         * The arguments are positional in tag order, and meetingId and breakoutRoomId are both
         * String?, so swapping them would compile and send each id under the other's tag.
         */
        override fun build(): ParticipantChangeSettingsRequest = ParticipantChangeSettingsRequest(meetingId, breakoutRoomId, participantSettings, requestByHost, participantMeetingRole, changeAudioReason, buildUnknownFields())
    }

    enum class ChangeAudioReason(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_REASON(0),
        CALL_ME(1);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<ChangeAudioReason> = ProtoAdapter.newEnumAdapter(ChangeAudioReason::class.java)

            /**
             * fromValue(1) yields CALL_ME and fromValue(0) yields UNKNOWN_REASON; any other number
             * gives null, so callers must handle a missing reason.
             */
            @JvmStatic fun fromValue(value: Int): ChangeAudioReason? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ParticipantChangeSettingsRequest> = ProtoAdapter.newMessageAdapter(ParticipantChangeSettingsRequest::class.java)
    }
}

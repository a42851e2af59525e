/*
 * Models a protobuf request that asks for a notes action for a meeting, with an optional nested
 * CreateInfo that gives template, locale, time zone and template id values. Action holds the
 * integer codes for the action field. Each message is immutable, and each has its own Builder,
 * reached through newBuilder(), which copies the current values. CreateInfo is a message in its
 * own right with its own adapter, and the outer adapter finds it through the string reference in
 * the tag 3 annotation. Nothing in these classes links the action to whether createInfo is set.
 */
package com.ss.android.lark.pb.videochat_notes

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

class NotesManageRequest(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat_notes.NotesManageRequest\$Action#ADAPTER") @JvmField val action: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.Action?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    @field:WireField(tag = 3, adapter = "com.ss.android.lark.pb.videochat_notes.NotesManageRequest\$CreateInfo#ADAPTER") @JvmField val createInfo: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.CreateInfo?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NotesManageRequest, NotesManageRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies action, meetingId and createInfo by reference, plus the unknown fields, so a rebuilt
     * request keeps tags it does not declare.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.action = action
        builder.meetingId = meetingId
        builder.createInfo = createInfo
        builder.addUnknownFields(unknownFields())
        return builder
    }

    /**
     * All three fields default to null, and each null field is left out when the request is
     * encoded.
     */
    class Builder : Message.Builder<NotesManageRequest, Builder>() {
        @JvmField var action: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.Action? = null
        @JvmField var meetingId: String? = null
        @JvmField var createInfo: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.CreateInfo? = null

        fun action(action: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.Action?): Builder {
            this.action = action
            return this
        }

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun createInfo(createInfo: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.CreateInfo?): Builder {
            this.createInfo = createInfo
            return this
        }

        fun setAction(action: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.Action?): Builder = action(action)

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        fun setCreateInfo(createInfo: com.ss.android.lark.pb.videochat_notes.NotesManageRequest.CreateInfo?): Builder = createInfo(createInfo)

        /**
         * The createInfo passed here is the same immutable instance held by the builder, so the
         * outer and inner messages share it.
         */
        override fun build(): NotesManageRequest = NotesManageRequest(action, meetingId, createInfo, buildUnknownFields())
    }

    /**
     * Codes 0 and 1 are the only ones declared; any other code on the wire has no constant here.
     */
    enum class Action(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN_ACTION(0),
        CREATE(1);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<Action> = ProtoAdapter.newEnumAdapter(Action::class.java)

            /**
             * Scans the constants, so fromValue(1) is CREATE and fromValue(3) is null.
             */
            @JvmStatic fun fromValue(value: Int): Action? = values().firstOrNull { it.value == value }
        }
    }

    /**
     * A nested message sent under tag 3 of the outer request, with its own tags numbered from 1.
     */
    class CreateInfo(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val templateToken: String?,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val locale: String?,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val timeZone: String?,
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64") @JvmField val templateId: Long?,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<CreateInfo, CreateInfo.Builder>(ADAPTER, unknownFields) {
        /**
         * Carries all four values and the unknown fields into the new builder, so editing one
         * value leaves the others unchanged.
         */
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.templateToken = templateToken
            builder.locale = locale
            builder.timeZone = timeZone
            builder.templateId = templateId
            builder.addUnknownFields(unknownFields())
            return builder
        }

        class Builder : Message.Builder<CreateInfo, Builder>() {
            @JvmField var templateToken: String? = null
            @JvmField var locale: String? = null
            @JvmField var timeZone: String? = null
            @JvmField var templateId: Long? = null

            fun templateToken(templateToken: String?): Builder {
                this.templateToken = templateToken
                return this
            }

            fun locale(locale: String?): Builder {
                this.locale = locale
                return this
            }

            fun timeZone(timeZone: String?): Builder {
                this.timeZone = timeZone
                return this
            }

            /**
             * templateId is encoded as a signed 64-bit varint (INT64), so the value takes a Long
             * rather than an Int.
             */
            fun templateId(templateId: Long?): Builder {
                this.templateId = templateId
                return this
            }

            fun setTemplateToken(templateToken: String?): Builder = templateToken(templateToken)

            fun setLocale(locale: String?): Builder = locale(locale)

            fun setTimeZone(timeZone: String?): Builder = timeZone(timeZone)

            fun setTemplateId(templateId: Long?): Builder = templateId(templateId)

            /**
             * locale and timeZone are plain strings; nothing here checks their format before
             * encoding.
             */
            override fun build(): CreateInfo = CreateInfo(templateToken, locale, timeZone, templateId, buildUnknownFields())
        }

        companion object {
            /**
             * Built by Wire from the WireField tags of CreateInfo; the outer request names this
             * field in its tag 3 annotation.
             */
            @JvmField val ADAPTER: ProtoAdapter<CreateInfo> = ProtoAdapter.newMessageAdapter(CreateInfo::class.java)
        }
    }

    companion object {
        /**
         * The adapter for the outer request, which passes the tag 3 payload to the CreateInfo
         * adapter.
         */
        @JvmField val ADAPTER: ProtoAdapter<NotesManageRequest> = ProtoAdapter.newMessageAdapter(NotesManageRequest::class.java)
    }
}

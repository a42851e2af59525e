/*
 * Holds a meeting id and an optional nested NotesInfo as an immutable protobuf message, which
 * Wire's ProtoAdapter encodes and decodes by reading the WireField tags. To change a value, call
 * newBuilder, which copies every field and the unknown-field bytes into a Builder, then set fields
 * and call build to get a new instance. NotesInfo repeats the same pattern one level down, and
 * InMeetingInfo reaches it through the adapter named on tag 2.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The in-meeting info the server pushes for a meeting: its id and its notes. */
class InMeetingInfo(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val id: String?,
    @field:WireField(tag = 2, adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingInfo\$NotesInfo#ADAPTER") @JvmField val notesInfo: com.ss.android.lark.pb.videoconference.v1.InMeetingInfo.NotesInfo?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InMeetingInfo, InMeetingInfo.Builder>(ADAPTER, unknownFields) {
    /**
     * Copying unknownFields into the builder keeps bytes from tags this class does not declare, so
     * a decode, edit and re-encode round trip does not drop them.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.notesInfo = notesInfo
        builder.addUnknownFields(unknownFields())
        return builder
    }

    /**
     * Every builder field starts as null, so build() on a fresh Builder gives a message with no id
     * and no notes; a null field is left out when encoding.
     */
    class Builder : Message.Builder<InMeetingInfo, Builder>() {
        @JvmField var id: String? = null
        @JvmField var notesInfo: com.ss.android.lark.pb.videoconference.v1.InMeetingInfo.NotesInfo? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun notesInfo(notesInfo: com.ss.android.lark.pb.videoconference.v1.InMeetingInfo.NotesInfo?): Builder {
            this.notesInfo = notesInfo
            return this
        }

        override fun build(): InMeetingInfo = InMeetingInfo(id, notesInfo, buildUnknownFields())
    }

    /**
     * Nested message carrying only noteUrl on tag 1, with its own unknown fields kept apart from
     * those of the outer message.
     */
    class NotesInfo(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val noteUrl: String?,
        unknownFields: ByteString = ByteString.EMPTY
    ) : Message<NotesInfo, NotesInfo.Builder>(ADAPTER, unknownFields) {
        override fun newBuilder(): Builder {
            val builder = Builder()
            builder.noteUrl = noteUrl
            builder.addUnknownFields(unknownFields())
            return builder
        }

        class Builder : Message.Builder<NotesInfo, Builder>() {
            @JvmField var noteUrl: String? = null

            fun noteUrl(noteUrl: String?): Builder {
                this.noteUrl = noteUrl
                return this
            }

            override fun build(): NotesInfo = NotesInfo(noteUrl, buildUnknownFields())
        }

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<NotesInfo> = ProtoAdapter.newMessageAdapter(NotesInfo::class.java)
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<InMeetingInfo> = ProtoAdapter.newMessageAdapter(InMeetingInfo::class.java)
    }
}

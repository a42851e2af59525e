/*
 * Holds a message's content as an immutable message with seven optional fields under tags 1 to 7:
 * five strings and two nested messages. ADAPTER is not hand-written but built by reflection from
 * the WireField annotations, which give each field's tag and the adapter that reads and writes it,
 * and from the Builder's fields of the same names. Builder gathers values, build() creates a
 * Content, and newBuilder() copies all seven fields and the unknown fields back for edits.
 */
package com.bytedance.lark.pb.basic.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A message's content as the server sends it: its text, for a meeting message the meeting's id and
 * topic, for an image its key, for a file its name, for a card the card, for a system message what
 * it carries beyond its template (a My AI new topic's tools).
 */
class Content(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val text: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meeting_id: String?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val topic: String?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val image_key: String? = null,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val file_name: String? = null,
    @field:WireField(tag = 6, adapter = "com.bytedance.lark.pb.basic.v1.CardContent#ADAPTER") @JvmField val card: CardContent? = null,
    @field:WireField(tag = 7, adapter = "com.bytedance.lark.pb.basic.v1.SystemMessageExtraContent#ADAPTER")
    @JvmField val system_extra_content: SystemMessageExtraContent? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Content, Content.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.text = text
        builder.meeting_id = meeting_id
        builder.topic = topic
        builder.image_key = image_key
        builder.file_name = file_name
        builder.card = card
        builder.system_extra_content = system_extra_content
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<Content, Builder>() {
        /**
         * These names must match the message's fields, since the reflective adapter sets them by
         * name while decoding; a field whose tag is absent stays null.
         */
        @JvmField var text: String? = null
        @JvmField var meeting_id: String? = null
        @JvmField var topic: String? = null
        @JvmField var image_key: String? = null
        @JvmField var file_name: String? = null
        @JvmField var card: CardContent? = null
        @JvmField var system_extra_content: SystemMessageExtraContent? = null

        fun text(text: String?): Builder {
            this.text = text
            return this
        }

        fun meeting_id(meeting_id: String?): Builder {
            this.meeting_id = meeting_id
            return this
        }

        fun topic(topic: String?): Builder {
            this.topic = topic
            return this
        }

        /**
         * Same chaining as text() above, written as one expression with apply, which runs the
         * assignment and returns this Builder.
         */
        fun image_key(image_key: String?): Builder = apply { this.image_key = image_key }

        fun file_name(file_name: String?): Builder = apply { this.file_name = file_name }

        fun card(card: CardContent?): Builder = apply { this.card = card }

        fun system_extra_content(content: SystemMessageExtraContent?): Builder = apply { system_extra_content = content }

        /**
         * setText, setMeeting_id and setTopic only forward to text, meeting_id and topic; no such
         * alias exists for tags 4 to 7.
         */
        fun setText(text: String?): Builder = text(text)

        fun setMeeting_id(meeting_id: String?): Builder = meeting_id(meeting_id)

        fun setTopic(topic: String?): Builder = topic(topic)

        override fun build(): Content = Content(text, meeting_id, topic, image_key, file_name, card, system_extra_content, buildUnknownFields())
    }

    companion object {
        /**
         * Built once when the class loads, and each constructor hands it to Message, so encoding
         * and decoding any Content go through it.
         */
        @JvmField val ADAPTER: ProtoAdapter<Content> = ProtoAdapter.newMessageAdapter(Content::class.java)
    }
}

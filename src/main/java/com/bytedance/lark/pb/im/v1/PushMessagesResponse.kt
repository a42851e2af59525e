/*
 * Wraps one optional Entity under tag 1 of a pushed message, plus any undeclared fields. Its
 * ADAPTER is built by ProtoAdapter.newMessageAdapter, which reads the WireField annotation by
 * reflection, so the field and the Builder's entity field must keep matching names.
 */
package com.bytedance.lark.pb.im.v1

import com.bytedance.lark.pb.basic.v1.Entity
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The push of new or changed messages (PUSH_MESSAGES): the messages, in the entity. */
class PushMessagesResponse(
    @field:WireField(tag = 1, adapter = "com.bytedance.lark.pb.basic.v1.Entity#ADAPTER") @JvmField val entity: Entity?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PushMessagesResponse, PushMessagesResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies the entity reference and the unknown bytes, so an unchanged build gives an equal
     * message.
     */
    override fun newBuilder(): Builder = Builder().entity(entity).also { it.addUnknownFields(unknownFields()) }

    class Builder : Message.Builder<PushMessagesResponse, Builder>() {
        @JvmField var entity: Entity? = null

        fun entity(entity: Entity?): Builder = apply { this.entity = entity }

        override fun build(): PushMessagesResponse = PushMessagesResponse(entity, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<PushMessagesResponse> = ProtoAdapter.newMessageAdapter(PushMessagesResponse::class.java)
    }
}

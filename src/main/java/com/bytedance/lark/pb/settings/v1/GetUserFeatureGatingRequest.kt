/*
 * Immutable Wire message holding one optional user id string at tag 1. Wire builds its adapter at
 * runtime from the @WireField annotation, so no encode or decode code is written here.
 */
package com.bytedance.lark.pb.settings.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** Asks for the feature gates of a user (Command.GET_USER_FEATURE_GATING). */
class GetUserFeatureGatingRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val user_id: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserFeatureGatingRequest, GetUserFeatureGatingRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies the id and the unknown fields into a new Builder, so a decoded message can be changed
     * and rebuilt without losing tags that this class does not declare.
     */
    override fun newBuilder(): Builder = Builder().user_id(user_id).also { it.addUnknownFields(unknownFields()) }

    class Builder : Message.Builder<GetUserFeatureGatingRequest, Builder>() {
        @JvmField var user_id: String? = null

        fun user_id(user_id: String?): Builder = apply { this.user_id = user_id }

        override fun build(): GetUserFeatureGatingRequest = GetUserFeatureGatingRequest(user_id, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetUserFeatureGatingRequest> = ProtoAdapter.newMessageAdapter(GetUserFeatureGatingRequest::class.java)
    }
}

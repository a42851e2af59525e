/*
 * Immutable Wire message holding one map from string key to boolean at tag 1, written as a
 * protobuf map field. Wire builds its adapter at runtime from the field annotations, and
 * newBuilder seeds a Builder with the map and the unknown fields so that the message can be edited
 * and rebuilt.
 */
package com.bytedance.lark.pb.settings.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The feature gates of the user asked for: each gate's key, and whether it is on. */
class GetUserFeatureGatingResponse(
    @field:WireField(tag = 1, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    @JvmField val feature_gatings: Map<String, Boolean>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetUserFeatureGatingResponse, GetUserFeatureGatingResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder = Builder().feature_gatings(feature_gatings).also { it.addUnknownFields(unknownFields()) }

    class Builder : Message.Builder<GetUserFeatureGatingResponse, Builder>() {
        /**
         * Starts empty, so build() without a call to the setter gives an empty map, not null.
         */
        @JvmField var feature_gatings: MutableMap<String, Boolean> = LinkedHashMap()

        /**
         * Copies the given map into a fresh LinkedHashMap, which keeps the source's iteration
         * order. Later changes to the caller's map do not reach the builder, and edits made
         * through the builder do not reach the message the map came from.
         */
        fun feature_gatings(feature_gatings: Map<String, Boolean>): Builder = apply { this.feature_gatings = LinkedHashMap(feature_gatings) }

        override fun build(): GetUserFeatureGatingResponse = GetUserFeatureGatingResponse(feature_gatings, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetUserFeatureGatingResponse> = ProtoAdapter.newMessageAdapter(GetUserFeatureGatingResponse::class.java)
    }
}

/*
 * Push message carrying an optional user id string at tag 1 and a string-to-boolean map at tag 2.
 * Wire derives the adapter from the field annotations at runtime. newBuilder chains both setters
 * and copies the unknown fields into a Builder, so a received push can be changed and rebuilt with
 * nothing lost.
 */
package com.bytedance.lark.pb.settings.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** Pushed when feature gates of a user changed (Command.PUSH_USER_FEATURE_GATING_UPDATED): the changed gates. */
class PushUserFeatureGatingUpdated(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val user_id: String?,
    @field:WireField(tag = 2, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    @JvmField val feature_gatings: Map<String, Boolean>,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PushUserFeatureGatingUpdated, PushUserFeatureGatingUpdated.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder =
        Builder().user_id(user_id).feature_gatings(feature_gatings).also { it.addUnknownFields(unknownFields()) }

    class Builder : Message.Builder<PushUserFeatureGatingUpdated, Builder>() {
        @JvmField var user_id: String? = null
        /**
         * Starts empty, so a push built without the setter carries an empty map rather than null.
         */
        @JvmField var feature_gatings: MutableMap<String, Boolean> = LinkedHashMap()

        fun user_id(user_id: String?): Builder = apply { this.user_id = user_id }

        /**
         * Copies into a new LinkedHashMap, so the builder owns its map and keeps the source's
         * order. Editing it never alters the message that newBuilder came from.
         */
        fun feature_gatings(feature_gatings: Map<String, Boolean>): Builder = apply { this.feature_gatings = LinkedHashMap(feature_gatings) }

        override fun build(): PushUserFeatureGatingUpdated = PushUserFeatureGatingUpdated(user_id, feature_gatings, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<PushUserFeatureGatingUpdated> = ProtoAdapter.newMessageAdapter(PushUserFeatureGatingUpdated::class.java)
    }
}

/*
 * Models a protobuf message with two optional flags, for hands up and step up, and an optional
 * string key for a hands-up emoji. The message is immutable; newBuilder() copies the fields and
 * unknown tags into a Builder, whose fluent or set-prefixed methods change them, and build() makes
 * a new instance. Each flag is a nullable Boolean, so unset is distinct from false, and the class
 * does not tie the emoji key to either flag.
 */
package com.ss.android.lark.pb.videoconference.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class ConditionEmojiInfo(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isHandsUp: Boolean?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isStepUp: Boolean?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val handsUpEmojiKey: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConditionEmojiInfo, ConditionEmojiInfo.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies both flags, the key and the unknown fields, so changing one flag through the builder
     * leaves the rest as they were.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.isHandsUp = isHandsUp
        builder.isStepUp = isStepUp
        builder.handsUpEmojiKey = handsUpEmojiKey
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ConditionEmojiInfo, Builder>() {
        /**
         * null here means the flag is unset, and an unset flag is left out when encoded instead of
         * being sent as false.
         */
        @JvmField var isHandsUp: Boolean? = null
        @JvmField var isStepUp: Boolean? = null
        @JvmField var handsUpEmojiKey: String? = null

        fun isHandsUp(isHandsUp: Boolean?): Builder {
            this.isHandsUp = isHandsUp
            return this
        }

        fun isStepUp(isStepUp: Boolean?): Builder {
            this.isStepUp = isStepUp
            return this
        }

        fun handsUpEmojiKey(handsUpEmojiKey: String?): Builder {
            this.handsUpEmojiKey = handsUpEmojiKey
            return this
        }

        fun setIsHandsUp(isHandsUp: Boolean?): Builder = isHandsUp(isHandsUp)

        fun setIsStepUp(isStepUp: Boolean?): Builder = isStepUp(isStepUp)

        fun setHandsUpEmojiKey(handsUpEmojiKey: String?): Builder = handsUpEmojiKey(handsUpEmojiKey)

        /**
         * Builds exactly what the builder holds; it does not check that a key is present when
         * isHandsUp is true.
         */
        override fun build(): ConditionEmojiInfo = ConditionEmojiInfo(isHandsUp, isStepUp, handsUpEmojiKey, buildUnknownFields())
    }

    companion object {
        /**
         * Created by Wire from the three WireField tags, which fix the encoded layout.
         */
        @JvmField val ADAPTER: ProtoAdapter<ConditionEmojiInfo> = ProtoAdapter.newMessageAdapter(ConditionEmojiInfo::class.java)
    }
}

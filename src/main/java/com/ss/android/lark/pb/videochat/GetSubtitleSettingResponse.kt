/*
 * Defines a Wire protobuf response holding a single PhraseTranslationStatus enum under tag 1. The
 * nested enum maps its constants to wire numbers and provides the ADAPTER that the outer field's
 * annotation refers to. newBuilder and Builder.build copy the field and unknownFields between
 * message and builder.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * A null status means tag 1 was absent. That differs from the UNKNOWN constant, which is an
 * explicit value 0.
 */
class GetSubtitleSettingResponse(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse\$PhraseTranslationStatus#ADAPTER") @JvmField val mphrase_translation_status: com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse.PhraseTranslationStatus?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetSubtitleSettingResponse, GetSubtitleSettingResponse.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.mphrase_translation_status = mphrase_translation_status
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetSubtitleSettingResponse, Builder>() {
        @JvmField var mphrase_translation_status: com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse.PhraseTranslationStatus? = null

        fun mphrase_translation_status(mphrase_translation_status: com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse.PhraseTranslationStatus?): Builder {
            this.mphrase_translation_status = mphrase_translation_status
            return this
        }

        fun setMphrase_translation_status(mphrase_translation_status: com.ss.android.lark.pb.videochat.GetSubtitleSettingResponse.PhraseTranslationStatus?): Builder = mphrase_translation_status(mphrase_translation_status)

        override fun build(): GetSubtitleSettingResponse = GetSubtitleSettingResponse(mphrase_translation_status, buildUnknownFields())
    }

    /**
     * rawValue is the JVM name of the value getter, which frees getValue for the WireEnum
     * override. The numbers 0, 1 and 2 are what goes on the wire.
     */
    enum class PhraseTranslationStatus(@get:JvmName("rawValue") val value: Int) : WireEnum {
        UNKNOWN(0),
        ON(1),
        OFF(2);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<PhraseTranslationStatus> = ProtoAdapter.newEnumAdapter(PhraseTranslationStatus::class.java)

            /**
             * Returns null for any number outside 0 to 2, for example 3.
             */
            @JvmStatic fun fromValue(value: Int): PhraseTranslationStatus? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetSubtitleSettingResponse> = ProtoAdapter.newMessageAdapter(GetSubtitleSettingResponse::class.java)
    }
}

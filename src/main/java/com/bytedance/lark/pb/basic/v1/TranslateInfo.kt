/*
 * Wire message with one optional string under tag 1. newBuilder copies that value and the unknown
 * fields into a Builder, and its build() makes a fresh message from them, so a copy-edit-build
 * round trip keeps tags this type does not declare. Encoding and decoding go through ADAPTER,
 * which Wire derives from the class and its WireField annotation.
 */
package com.bytedance.lark.pb.basic.v1

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/** The translation of a message: the language it is in. */
class TranslateInfo(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val language: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TranslateInfo, TranslateInfo.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.language = language
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<TranslateInfo, Builder>() {
        @JvmField var language: String? = null

        fun language(language: String?): Builder {
            this.language = language
            return this
        }

        fun setLanguage(language: String?): Builder = language(language)

        override fun build(): TranslateInfo = TranslateInfo(language, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<TranslateInfo> = ProtoAdapter.newMessageAdapter(TranslateInfo::class.java)
    }
}

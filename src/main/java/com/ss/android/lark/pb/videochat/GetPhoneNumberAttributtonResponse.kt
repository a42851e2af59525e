/*
 * Carries seven optional fields of a Wire protobuf response, six strings and one boolean, under
 * tags 1 to 7. Decoding goes through the reflective ADAPTER into a Builder and ends in build.
 * newBuilder reverses that path by copying every field plus unknownFields into a fresh Builder, so
 * an edit-and-rebuild keeps the values the caller did not touch. The message and its Builder must
 * keep matching field names, because the reflective adapter pairs them by name.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Tag numbers identify each value on the wire, not names or parameter order. Reordering these
 * parameters leaves the encoding unchanged, but changing a tag makes the bytes unreadable to peers
 * that use the old number.
 */
class GetPhoneNumberAttributtonResponse(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mprovince: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val misp: String?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mcountry_code: String?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mip_phone_lark_user_name: String?,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val mis_ip_phone: Boolean?,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mip_phone_user_avatar_key: String?,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val mip_phone_user_id: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetPhoneNumberAttributtonResponse, GetPhoneNumberAttributtonResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Every declared field must be copied here. A field missing from this list would silently
     * reset to null in any message rebuilt through newBuilder.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.mprovince = mprovince
        builder.misp = misp
        builder.mcountry_code = mcountry_code
        builder.mip_phone_lark_user_name = mip_phone_lark_user_name
        builder.mis_ip_phone = mis_ip_phone
        builder.mip_phone_user_avatar_key = mip_phone_user_avatar_key
        builder.mip_phone_user_id = mip_phone_user_id
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetPhoneNumberAttributtonResponse, Builder>() {
        @JvmField var mprovince: String? = null
        @JvmField var misp: String? = null
        @JvmField var mcountry_code: String? = null
        @JvmField var mip_phone_lark_user_name: String? = null
        /**
         * Kept as a nullable Boolean so that unset and false stay distinct. On the wire, tag 5 is
         * a varint with key byte 0x28 (5 shl 3, or 0).
         */
        @JvmField var mis_ip_phone: Boolean? = null
        @JvmField var mip_phone_user_avatar_key: String? = null
        @JvmField var mip_phone_user_id: String? = null

        fun mprovince(mprovince: String?): Builder {
            this.mprovince = mprovince
            return this
        }

        fun misp(misp: String?): Builder {
            this.misp = misp
            return this
        }

        fun mcountry_code(mcountry_code: String?): Builder {
            this.mcountry_code = mcountry_code
            return this
        }

        fun mip_phone_lark_user_name(mip_phone_lark_user_name: String?): Builder {
            this.mip_phone_lark_user_name = mip_phone_lark_user_name
            return this
        }

        fun mis_ip_phone(mis_ip_phone: Boolean?): Builder {
            this.mis_ip_phone = mis_ip_phone
            return this
        }

        fun mip_phone_user_avatar_key(mip_phone_user_avatar_key: String?): Builder {
            this.mip_phone_user_avatar_key = mip_phone_user_avatar_key
            return this
        }

        fun mip_phone_user_id(mip_phone_user_id: String?): Builder {
            this.mip_phone_user_id = mip_phone_user_id
            return this
        }

        /**
         * The set-prefixed methods only forward to the fluent ones above, so any change in how a
         * field is stored belongs in the fluent method.
         */
        fun setMprovince(mprovince: String?): Builder = mprovince(mprovince)

        fun setMisp(misp: String?): Builder = misp(misp)

        fun setMcountry_code(mcountry_code: String?): Builder = mcountry_code(mcountry_code)

        fun setMip_phone_lark_user_name(mip_phone_lark_user_name: String?): Builder = mip_phone_lark_user_name(mip_phone_lark_user_name)

        fun setMis_ip_phone(mis_ip_phone: Boolean?): Builder = mis_ip_phone(mis_ip_phone)

        fun setMip_phone_user_avatar_key(mip_phone_user_avatar_key: String?): Builder = mip_phone_user_avatar_key(mip_phone_user_avatar_key)

        fun setMip_phone_user_id(mip_phone_user_id: String?): Builder = mip_phone_user_id(mip_phone_user_id)

        /**
         * Arguments are positional and must follow the primary constructor's order. Six of them
         * are Strings, so a swapped pair would still compile and put values under the wrong tags.
         */
        override fun build(): GetPhoneNumberAttributtonResponse = GetPhoneNumberAttributtonResponse(mprovince, misp, mcountry_code, mip_phone_lark_user_name, mis_ip_phone, mip_phone_user_avatar_key, mip_phone_user_id, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetPhoneNumberAttributtonResponse> = ProtoAdapter.newMessageAdapter(GetPhoneNumberAttributtonResponse::class.java)
    }
}

/*
 * Describes a user as a protobuf message with five optional fields: an id, an integer type, two
 * names and an avatar key. Values are read from the public fields; changes go through
 * newBuilder(), the fluent or set-prefixed Builder methods and build(), which makes a new
 * instance. Any field may be null, meaning it is unset, and unknown tags read on decode are kept
 * for re-encoding.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class VcUser(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val id: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val type: Int?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val name: String?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val anotherName: String?,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val avatarKey: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<VcUser, VcUser.Builder>(ADAPTER, unknownFields) {
    /**
     * Seeds a builder with every field plus the unknown fields, so changing one field keeps all
     * the others and any undeclared tags.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.type = type
        builder.name = name
        builder.anotherName = anotherName
        builder.avatarKey = avatarKey
        builder.addUnknownFields(unknownFields())
        return builder
    }

    /**
     * Each field starts as null, so a Builder().build() call gives a user with every field unset.
     */
    class Builder : Message.Builder<VcUser, Builder>() {
        @JvmField var id: String? = null
        @JvmField var type: Int? = null
        @JvmField var name: String? = null
        @JvmField var anotherName: String? = null
        @JvmField var avatarKey: String? = null

        fun id(id: String?): Builder {
            this.id = id
            return this
        }

        fun type(type: Int?): Builder {
            this.type = type
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun anotherName(anotherName: String?): Builder {
            this.anotherName = anotherName
            return this
        }

        fun avatarKey(avatarKey: String?): Builder {
            this.avatarKey = avatarKey
            return this
        }

        /**
         * Each set-prefixed method only delegates to the matching fluent method and returns the
         * same builder for chaining.
         */
        fun setId(id: String?): Builder = id(id)

        fun setType(type: Int?): Builder = type(type)

        fun setName(name: String?): Builder = name(name)

        fun setAnotherName(anotherName: String?): Builder = anotherName(anotherName)

        fun setAvatarKey(avatarKey: String?): Builder = avatarKey(avatarKey)

        /**
         * Passes the fields in constructor order; type is a plain Int, and nothing here checks its
         * range or its meaning.
         */
        override fun build(): VcUser = VcUser(id, type, name, anotherName, avatarKey, buildUnknownFields())
    }

    companion object {
        /**
         * Wire builds this adapter from the WireField tags above, so the tag numbers, not the
         * property names, fix the wire format.
         */
        @JvmField val ADAPTER: ProtoAdapter<VcUser> = ProtoAdapter.newMessageAdapter(VcUser::class.java)
    }
}

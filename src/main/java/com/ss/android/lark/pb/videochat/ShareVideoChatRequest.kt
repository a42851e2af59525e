/*
 * Models a protobuf request with one optional field, an enum saying where a video chat share
 * starts. Messages are immutable: edits go through the nested Builder, and build() returns a new
 * message. ShareFrom carries the integer codes written for that field. Both adapters are made by
 * Wire, which also keeps bytes of unrecognised tags in unknownFields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

class ShareVideoChatRequest(
    @field:WireField(tag = 1, adapter = "com.ss.android.lark.pb.videochat.ShareVideoChatRequest\$ShareFrom#ADAPTER") @JvmField val shareFrom: com.ss.android.lark.pb.videochat.ShareVideoChatRequest.ShareFrom?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShareVideoChatRequest, ShareVideoChatRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies the unknown fields along with shareFrom, so a message that is edited and rebuilt
     * still writes tags this class does not declare.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.shareFrom = shareFrom
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<ShareVideoChatRequest, Builder>() {
        @JvmField var shareFrom: com.ss.android.lark.pb.videochat.ShareVideoChatRequest.ShareFrom? = null

        fun shareFrom(shareFrom: com.ss.android.lark.pb.videochat.ShareVideoChatRequest.ShareFrom?): Builder {
            this.shareFrom = shareFrom
            return this
        }

        /**
         * Setter-style alias that delegates to shareFrom(), so both call styles end in the same
         * field.
         */
        fun setShareFrom(shareFrom: com.ss.android.lark.pb.videochat.ShareVideoChatRequest.ShareFrom?): Builder = shareFrom(shareFrom)

        /**
         * A null shareFrom stays null here; the builder sets no default enum value.
         */
        override fun build(): ShareVideoChatRequest = ShareVideoChatRequest(shareFrom, buildUnknownFields())
    }

    enum class ShareFrom(@get:JvmName("rawValue") val value: Int) : WireEnum {
        FROM_UNKNOWN(0),
        FROM_VC(1);

        override fun getValue(): Int = value

        companion object {
            @JvmField val ADAPTER: ProtoAdapter<ShareFrom> = ProtoAdapter.newEnumAdapter(ShareFrom::class.java)

            /**
             * Returns null for any code other than 0 or 1, so callers must handle a missing
             * constant.
             */
            @JvmStatic fun fromValue(value: Int): ShareFrom? = values().firstOrNull { it.value == value }
        }
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ShareVideoChatRequest> = ProtoAdapter.newMessageAdapter(ShareVideoChatRequest::class.java)
    }
}

/*
 * Holds one optional string, url, under tag 1 as a Wire protobuf message whose adapter is built by
 * reflection from the @WireField annotation and the nested Builder. The builder's url and setUrl
 * set the same property. build() copies that property along with any unknown fields.
 */
package com.ss.android.lark.pb.videochat

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class GetMeetingURLInfoRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val url: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetMeetingURLInfoRequest, GetMeetingURLInfoRequest.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.url = url
        builder.addUnknownFields(unknownFields())
        return builder
    }

    class Builder : Message.Builder<GetMeetingURLInfoRequest, Builder>() {
        @JvmField var url: String? = null

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun setUrl(url: String?): Builder = url(url)

        override fun build(): GetMeetingURLInfoRequest = GetMeetingURLInfoRequest(url, buildUnknownFields())
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<GetMeetingURLInfoRequest> = ProtoAdapter.newMessageAdapter(GetMeetingURLInfoRequest::class.java)
    }
}

/*
 * Models a protobuf request about sharing notes in a meeting, with seven optional fields: a
 * meeting id, a share session id, a note URL, a session-active flag, two integer codes and a
 * landscape flag. The message is immutable; newBuilder() copies every value into a Builder, whose
 * fluent or set-prefixed methods change them before build() makes a new instance. Any field may be
 * null, and a null field is left out when encoded. Unknown tags seen while decoding are kept and
 * written again.
 */
package com.ss.android.lark.pb.videochat_notes

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireField
import okio.ByteString

class ShareNotesRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val meetingId: String?,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val shareSessionId: String?,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING") @JvmField val noteUrl: String?,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val isShareSessionActive: Boolean?,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val initSource: Int?,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#BOOL") @JvmField val landscape: Boolean?,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT32") @JvmField val shareScene: Int?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ShareNotesRequest, ShareNotesRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies all seven fields and the unknown fields, so a request edited through the builder
     * loses nothing it was decoded with.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.meetingId = meetingId
        builder.shareSessionId = shareSessionId
        builder.noteUrl = noteUrl
        builder.isShareSessionActive = isShareSessionActive
        builder.initSource = initSource
        builder.landscape = landscape
        builder.shareScene = shareScene
        builder.addUnknownFields(unknownFields())
        return builder
    }

    /**
     * Every field starts as null, so values never set stay unset in the built request.
     */
    class Builder : Message.Builder<ShareNotesRequest, Builder>() {
        @JvmField var meetingId: String? = null
        @JvmField var shareSessionId: String? = null
        @JvmField var noteUrl: String? = null
        /**
         * A nullable Boolean has three states: true, false and unset. The third is not the same as
         * false when encoded.
         */
        @JvmField var isShareSessionActive: Boolean? = null
        /**
         * initSource and shareScene are raw Int codes with no enum here, so any int32 value is
         * accepted as it is.
         */
        @JvmField var initSource: Int? = null
        @JvmField var landscape: Boolean? = null
        @JvmField var shareScene: Int? = null

        fun meetingId(meetingId: String?): Builder {
            this.meetingId = meetingId
            return this
        }

        fun shareSessionId(shareSessionId: String?): Builder {
            this.shareSessionId = shareSessionId
            return this
        }

        fun noteUrl(noteUrl: String?): Builder {
            this.noteUrl = noteUrl
            return this
        }

        fun isShareSessionActive(isShareSessionActive: Boolean?): Builder {
            this.isShareSessionActive = isShareSessionActive
            return this
        }

        fun initSource(initSource: Int?): Builder {
            this.initSource = initSource
            return this
        }

        fun landscape(landscape: Boolean?): Builder {
            this.landscape = landscape
            return this
        }

        fun shareScene(shareScene: Int?): Builder {
            this.shareScene = shareScene
            return this
        }

        fun setMeetingId(meetingId: String?): Builder = meetingId(meetingId)

        fun setShareSessionId(shareSessionId: String?): Builder = shareSessionId(shareSessionId)

        fun setNoteUrl(noteUrl: String?): Builder = noteUrl(noteUrl)

        fun setIsShareSessionActive(isShareSessionActive: Boolean?): Builder = isShareSessionActive(isShareSessionActive)

        fun setInitSource(initSource: Int?): Builder = initSource(initSource)

        fun setLandscape(landscape: Boolean?): Builder = landscape(landscape)

        fun setShareScene(shareScene: Int?): Builder = shareScene(shareScene)

        /**
         * The argument order must follow the constructor order; two Boolean and two Int parameters
         * could be swapped without any compile error.
         */
        override fun build(): ShareNotesRequest = ShareNotesRequest(meetingId, shareSessionId, noteUrl, isShareSessionActive, initSource, landscape, shareScene, buildUnknownFields())
    }

    companion object {
        /**
         * Wire's reflective adapter reads the WireField tags 1 to 7 above to encode and decode
         * this request.
         */
        @JvmField val ADAPTER: ProtoAdapter<ShareNotesRequest> = ProtoAdapter.newMessageAdapter(ShareNotesRequest::class.java)
    }
}

/*
 * Defines a response message with no declared fields, together with its Wire adapter and builder.
 * RawAdapter.readMessage stores every tag it meets as an unknown field in a ResponseBuilder and
 * then calls buildResponse. writeMessage writes those bytes back out as they are, so decoding and
 * then encoding a message keeps any fields the sender added. newBuilder and buildResponse carry
 * the unknown-field bytes between message and builder.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DeleteCommentResponse extends Message<DeleteCommentResponse, DeleteCommentResponse.ResponseBuilder> {
    private static final long serialVersionUID = 0L;

    /**
     * Both statics are set in the static block below and hold the same instance. The constructors
     * pass ADAPTER to Message, so it must be assigned before any instance is made.
     */
    public static final RawAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteCommentResponse> ADAPTER;

    static {
        Covode.recordClassIndex(45506);
        RAW_TYPE_ADAPTER = new RawAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class RawAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteCommentResponse> {
        static {
            Covode.recordClassIndex(45508);
        }

        RawAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteCommentResponse.class);
        }

        /**
         * Decodes one message body from the reader. It loops until the body ends and returns a
         * fresh message.
         */
        public DeleteCommentResponse readMessage(ProtoReader reader) throws IOException {
            ResponseBuilder builder = new ResponseBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up. endMessage must
                // receive the token from beginMessage so that the reader returns to the enclosing
                // message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
                // No field is declared, so each tag is decoded raw by its wire encoding and kept.
                // An empty body yields a message with empty unknown fields.
                FieldEncoding encoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        /**
         * The size is only the unknown-field byte count, so an empty message encodes to 0 bytes.
         * It must equal what writeMessage emits.
         */
        public int encodedSizeOf(DeleteCommentResponse value) {
            return value.unknownFields().size() + 0;
        }

        /**
         * RawAdapter extends the raw ProtoAdapter, so these overrides take Object and cast it.
         * Passing any other type throws ClassCastException.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            return encodedSizeOf((DeleteCommentResponse) obj);
        }

        public void writeMessage(ProtoWriter writer, DeleteCommentResponse message) throws IOException {
            writer.writeBytes(message.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (DeleteCommentResponse) obj);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }
    }

    public DeleteCommentResponse() {
        this(ByteString.EMPTY);
    }

    public DeleteCommentResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override // com.squareup.wire.Message
    public ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints only the class name and hash code, so no unknown-field content shows up in the
        // string.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class ResponseBuilder extends Message.Builder<DeleteCommentResponse, ResponseBuilder> {
        static {
            Covode.recordClassIndex(45507);
        }

        /**
         * Wraps whatever unknown fields were added to the builder. A builder with none gives an
         * empty message.
         */
        public DeleteCommentResponse buildResponse() {
            return new DeleteCommentResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DeleteCommentResponse build() {
            return buildResponse();
        }
    }
}

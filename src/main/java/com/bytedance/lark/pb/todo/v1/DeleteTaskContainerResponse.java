/*
 * Defines a response message without declared fields, plus its Wire adapter and builder. Decoding
 * in RawAdapter.readMessage moves every tag into a ResponseBuilder as an unknown field and builds
 * the result. Encoding copies those raw bytes straight back, so content from the other side
 * survives a decode and re-encode. newBuilder and buildResponse hand the unknown-field bytes back
 * and forth between message and builder.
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

public final class DeleteTaskContainerResponse extends Message<DeleteTaskContainerResponse, DeleteTaskContainerResponse.ResponseBuilder> {
    private static final long serialVersionUID = 0;

    /**
     * One RawAdapter instance sits behind both statics, assigned in the static block. The
     * constructors pass ADAPTER to Message, so it has to be set before the first instance.
     */
    public static final RawAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteTaskContainerResponse> ADAPTER;

    static {
        Covode.recordClassIndex(45512);
        RAW_TYPE_ADAPTER = new RawAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class RawAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteTaskContainerResponse> {
        static {
            Covode.recordClassIndex(45514);
        }

        RawAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteTaskContainerResponse.class);
        }

        /**
         * Reads one message body and returns a new message holding only unknown fields.
         */
        public DeleteTaskContainerResponse readMessage(ProtoReader reader) throws IOException {
            ResponseBuilder builder = new ResponseBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 from nextTag means the body has ended. Passing the token from beginMessage to
                // endMessage returns the reader to its parent message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
                // With no declared tags, each tag is decoded raw by its encoding and kept. An
                // empty body gives a message with empty unknown fields.
                FieldEncoding encoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        public int encodedSizeOf(DeleteTaskContainerResponse value) {
            // The size equals the unknown-field byte count, so an empty message encodes to 0
            // bytes. It must agree with writeMessage.
            return value.unknownFields().size() + 0;
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            return encodedSizeOf((DeleteTaskContainerResponse) obj);
        }

        public void writeMessage(ProtoWriter writer, DeleteTaskContainerResponse message) throws IOException {
            writer.writeBytes(message.unknownFields());
        }

        /**
         * Overrides of the raw ProtoAdapter take Object and cast it, so any other type throws
         * ClassCastException.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (DeleteTaskContainerResponse) obj);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }
    }

    public DeleteTaskContainerResponse() {
        this(ByteString.EMPTY);
    }

    public DeleteTaskContainerResponse(ByteString unknownFields) {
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
        // Only the class name and hash code are printed, so unknown-field bytes never appear here.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class ResponseBuilder extends Message.Builder<DeleteTaskContainerResponse, ResponseBuilder> {
        static {
            Covode.recordClassIndex(45513);
        }

        /**
         * Builds from the unknown fields collected so far. If none were added, the result is
         * empty.
         */
        public DeleteTaskContainerResponse buildResponse() {
            return new DeleteTaskContainerResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DeleteTaskContainerResponse build() {
            return buildResponse();
        }
    }
}

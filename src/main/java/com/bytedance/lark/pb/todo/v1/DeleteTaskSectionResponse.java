/*
 * Defines a response message with no declared fields, along with its Wire adapter and builder.
 * RawAdapter.readMessage reads every tag into a ResponseBuilder as an unknown field and then
 * builds the message. writeMessage emits those bytes back without change, so re-encoding keeps
 * fields from the other side. newBuilder and buildResponse pass the unknown-field bytes between
 * message and builder.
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

public final class DeleteTaskSectionResponse extends Message<DeleteTaskSectionResponse, DeleteTaskSectionResponse.ResponseBuilder> {
    private static final long serialVersionUID = 0;

    /**
     * Both statics refer to the same RawAdapter, created in the static block. The constructors
     * hand ADAPTER to Message, so it must exist before any instance does.
     */
    public static final RawAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteTaskSectionResponse> ADAPTER;

    static {
        Covode.recordClassIndex(45518);
        RAW_TYPE_ADAPTER = new RawAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    private static final class RawAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteTaskSectionResponse> {
        static {
            Covode.recordClassIndex(45520);
        }

        RawAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteTaskSectionResponse.class);
        }

        /**
         * Reads one message body, collects every tag, and returns a new message.
         */
        public DeleteTaskSectionResponse readMessage(ProtoReader reader) throws IOException {
            ResponseBuilder builder = new ResponseBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag gives -1 at the end of this body. endMessage needs the token from
                // beginMessage to return the reader to the outer message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
                // As no tag is declared, each one is decoded raw by its encoding and stored. An
                // empty body yields empty unknown fields.
                FieldEncoding encoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        /**
         * The size is just the length of the unknown fields, so an empty message encodes to 0
         * bytes. It must equal what writeMessage writes.
         */
        public int encodedSizeOf(DeleteTaskSectionResponse value) {
            return value.unknownFields().size() + 0;
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(Object obj) {
            return encodedSizeOf((DeleteTaskSectionResponse) obj);
        }

        public void writeMessage(ProtoWriter writer, DeleteTaskSectionResponse message) throws IOException {
            writer.writeBytes(message.unknownFields());
        }

        /**
         * These raw ProtoAdapter overrides accept Object and cast it, so other types throw
         * ClassCastException.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (DeleteTaskSectionResponse) obj);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }
    }

    public DeleteTaskSectionResponse() {
        this(ByteString.EMPTY);
    }

    public DeleteTaskSectionResponse(ByteString unknownFields) {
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
        // Prints the class name and hash code only, leaving out any unknown-field content.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class ResponseBuilder extends Message.Builder<DeleteTaskSectionResponse, ResponseBuilder> {
        static {
            Covode.recordClassIndex(45519);
        }

        /**
         * Builds from whatever unknown fields the builder holds, giving an empty message when
         * there are none.
         */
        public DeleteTaskSectionResponse buildResponse() {
            return new DeleteTaskSectionResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public DeleteTaskSectionResponse build() {
            return buildResponse();
        }
    }
}

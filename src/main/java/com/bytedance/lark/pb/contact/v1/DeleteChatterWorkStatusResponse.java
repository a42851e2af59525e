/*
 * Defines a protobuf response message with no declared fields, along with its builder and a Wire
 * adapter. Decoding keeps every field it reads as an unknown field, encoding writes those same
 * bytes back, and the builder moves them into a new instance. So the message round-trips input it
 * does not model, while a newly constructed one is empty.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DeleteChatterWorkStatusResponse extends Message<DeleteChatterWorkStatusResponse, DeleteChatterWorkStatusResponse.WorkStatusResponseBuilder> {
    public static final WorkStatusResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteChatterWorkStatusResponse> ADAPTER;
    private static final long serialVersionUID = 0;

    public DeleteChatterWorkStatusResponse() {
        // Delegates with empty unknown bytes, so encodedSize of this instance is 0.
        this(ByteString.EMPTY);
    }

    static {
        Covode.recordClassIndex(38199);
        // This must be assigned before construction, because the constructor passes ADAPTER to the
        // Message superclass, which uses it for encoding.
        RAW_TYPE_ADAPTER = new WorkStatusResponseAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    @Override
    public WorkStatusResponseBuilder newBuilder() {
        WorkStatusResponseBuilder newBuilder = new WorkStatusResponseBuilder();
        // Keeps decoded unknown fields when the response is rebuilt through its builder.
        newBuilder.addUnknownFields(unknownFields());
        return newBuilder;
    }

    public String toString() {
        // Shows only the class name and the hex hash code.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public DeleteChatterWorkStatusResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public static final class WorkStatusResponseBuilder extends Message.Builder<DeleteChatterWorkStatusResponse, WorkStatusResponseBuilder> {
        @Override
        public DeleteChatterWorkStatusResponse build() {
            return buildResponse();
        }

        static {
            Covode.recordClassIndex(38200);
        }

        public DeleteChatterWorkStatusResponse buildResponse() {
            // buildUnknownFields turns what the builder collected into the byte string the new
            // message stores; there is nothing to validate.
            return new DeleteChatterWorkStatusResponse(super.buildUnknownFields());
        }
    }

    /**
     * Extending the raw ProtoAdapter is why decode, encode and encodedSize deal in Object and
     * cast.
     */
    private static final class WorkStatusResponseAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteChatterWorkStatusResponse> {
        static {
            Covode.recordClassIndex(38201);
        }

        WorkStatusResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteChatterWorkStatusResponse.class);
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return readMessage(protoReader);
        }

        @Override
        public int encodedSize(Object deleteChatterWorkStatusResponse) {
            return computeSize((DeleteChatterWorkStatusResponse) deleteChatterWorkStatusResponse);
        }

        public void writeMessage(ProtoWriter protoWriter, DeleteChatterWorkStatusResponse deleteChatterWorkStatusResponse) throws IOException {
            // The output equals the stored unknown bytes and nothing else.
            protoWriter.writeBytes(deleteChatterWorkStatusResponse.unknownFields());
        }

        public int computeSize(DeleteChatterWorkStatusResponse deleteChatterWorkStatusResponse) {
            // This stays in step with writeMessage; a response decoded from one 6-byte field
            // reports 6.
            return deleteChatterWorkStatusResponse.unknownFields().size();
        }

        public DeleteChatterWorkStatusResponse readMessage(ProtoReader protoReader) throws IOException {
            WorkStatusResponseBuilder workStatusResponseBuilder = new WorkStatusResponseBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // The loop stops only when nextTag returns -1, meaning this message's bytes
                    // are exhausted; endMessage then closes the span opened by beginMessage.
                    protoReader.endMessage(beginMessage);
                    return workStatusResponseBuilder.buildResponse();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Every tag reaches this point; the raw adapter for its wire encoding reads the
                // value, which is then stored for re-encoding.
                workStatusResponseBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object deleteChatterWorkStatusResponse) throws IOException {
            writeMessage(protoWriter, (DeleteChatterWorkStatusResponse) deleteChatterWorkStatusResponse);
        }
    }
}

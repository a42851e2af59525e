/*
 * Defines a protobuf request message with no declared fields, along with its builder and a Wire
 * adapter. Its whole content is the unknown fields it carries: readMessage stores each tag it
 * meets as an unknown field, and writeMessage writes the stored bytes back. A request built from
 * nothing encodes to zero bytes, while one decoded from other input re-encodes that input's
 * fields. ADAPTER and RAW_TYPE_ADAPTER name the same instance.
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

public final class DeleteChatterWorkStatusRequest extends Message<DeleteChatterWorkStatusRequest, DeleteChatterWorkStatusRequest.WorkStatusRequestBuilder> {
    public static final WorkStatusRequestAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteChatterWorkStatusRequest> ADAPTER;
    private static final long serialVersionUID = 0;

    public DeleteChatterWorkStatusRequest() {
        // Starts with an empty unknown-field byte string, which gives an empty encoding.
        this(ByteString.EMPTY);
    }

    static {
        Covode.recordClassIndex(38196);
        // This is set when the class loads, before any constructor runs, because every constructor
        // hands ADAPTER to the Message superclass.
        RAW_TYPE_ADAPTER = new WorkStatusRequestAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    @Override
    public WorkStatusRequestBuilder newBuilder() {
        WorkStatusRequestBuilder newBuilder = new WorkStatusRequestBuilder();
        // Carries the unknown fields into the builder so that buildRequest can put them into the
        // next instance.
        newBuilder.addUnknownFields(unknownFields());
        return newBuilder;
    }

    public String toString() {
        // Prints only the class name and the hex hash code.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public DeleteChatterWorkStatusRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public static final class WorkStatusRequestBuilder extends Message.Builder<DeleteChatterWorkStatusRequest, WorkStatusRequestBuilder> {
        @Override
        public DeleteChatterWorkStatusRequest build() {
            return buildRequest();
        }

        static {
            Covode.recordClassIndex(38197);
        }

        public DeleteChatterWorkStatusRequest buildRequest() {
            // The only input is buildUnknownFields, which holds the bytes gathered from
            // addUnknownField calls or from newBuilder.
            return new DeleteChatterWorkStatusRequest(super.buildUnknownFields());
        }
    }

    private static final class WorkStatusRequestAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteChatterWorkStatusRequest> {
        static {
            Covode.recordClassIndex(38198);
        }

        WorkStatusRequestAdapter() {
            // LENGTH_DELIMITED means that, when this message is nested inside another, it is
            // written as a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, DeleteChatterWorkStatusRequest.class);
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return readMessage(protoReader);
        }

        @Override
        public int encodedSize(Object deleteChatterWorkStatusRequest) {
            return computeSize((DeleteChatterWorkStatusRequest) deleteChatterWorkStatusRequest);
        }

        public void writeMessage(ProtoWriter protoWriter, DeleteChatterWorkStatusRequest deleteChatterWorkStatusRequest) throws IOException {
            // There are no known fields to write, so the output is exactly the stored unknown
            // bytes.
            protoWriter.writeBytes(deleteChatterWorkStatusRequest.unknownFields());
        }

        public int computeSize(DeleteChatterWorkStatusRequest deleteChatterWorkStatusRequest) {
            // This has to agree with writeMessage; for example, it is 0 for a request built with
            // no arguments.
            return deleteChatterWorkStatusRequest.unknownFields().size();
        }

        public DeleteChatterWorkStatusRequest readMessage(ProtoReader protoReader) throws IOException {
            WorkStatusRequestBuilder workStatusRequestBuilder = new WorkStatusRequestBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag yields -1 at the end of this message's bytes, and endMessage then closes
                // the span opened by beginMessage.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return workStatusRequestBuilder.buildRequest();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // No field numbers are recognised, so each field is decoded by the raw adapter for
                // its wire encoding and kept rather than skipped.
                workStatusRequestBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object deleteChatterWorkStatusRequest) throws IOException {
            writeMessage(protoWriter, (DeleteChatterWorkStatusRequest) deleteChatterWorkStatusRequest);
        }
    }
}

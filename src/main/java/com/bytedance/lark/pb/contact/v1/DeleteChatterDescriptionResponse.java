/*
 * Defines a protobuf response message that has no fields of its own, along with its builder and a
 * Wire adapter. Everything it carries is unknown fields: decoding stores every tag it meets as an
 * unknown field, and encoding writes those bytes back unchanged. An empty input therefore gives an
 * empty message that encodes to zero bytes. The builder only carries these unknown fields into a
 * new instance.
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

public final class DeleteChatterDescriptionResponse extends Message<DeleteChatterDescriptionResponse, DeleteChatterDescriptionResponse.DescriptionResponseBuilder> {
    public static final DescriptionResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteChatterDescriptionResponse> ADAPTER;
    private static final long serialVersionUID = 0;

    public DeleteChatterDescriptionResponse() {
        // The no-argument form starts with no unknown bytes, so encoding it produces an empty byte
        // string.
        this(ByteString.EMPTY);
    }

    static {
        Covode.recordClassIndex(38193);
        // This must run before any instance exists, because the constructor passes ADAPTER to the
        // Message superclass.
        RAW_TYPE_ADAPTER = new DescriptionResponseAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    @Override
    public DescriptionResponseBuilder newBuilder() {
        DescriptionResponseBuilder newBuilder = new DescriptionResponseBuilder();
        // Copying the unknown fields into the builder lets a rebuilt response keep whatever was
        // decoded.
        newBuilder.addUnknownFields(unknownFields());
        return newBuilder;
    }

    public String toString() {
        // Shows only the class name and the hex hash code, not the contents.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public DeleteChatterDescriptionResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public static final class DescriptionResponseBuilder extends Message.Builder<DeleteChatterDescriptionResponse, DescriptionResponseBuilder> {
        @Override
        public DeleteChatterDescriptionResponse build() {
            return buildResponse();
        }

        static {
            Covode.recordClassIndex(38194);
        }

        public DeleteChatterDescriptionResponse buildResponse() {
            // buildUnknownFields gathers the fields added to the builder into the byte string that
            // the new message stores.
            return new DeleteChatterDescriptionResponse(super.buildUnknownFields());
        }
    }

    /**
     * The raw ProtoAdapter base makes decode, encode and encodedSize work on Object, and each
     * casts to the response type.
     */
    private static final class DescriptionResponseAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteChatterDescriptionResponse> {
        static {
            Covode.recordClassIndex(38195);
        }

        DescriptionResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteChatterDescriptionResponse.class);
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return readMessage(protoReader);
        }

        @Override
        public int encodedSize(Object deleteChatterDescriptionResponse) {
            return computeSize((DeleteChatterDescriptionResponse) deleteChatterDescriptionResponse);
        }

        public void writeMessage(ProtoWriter protoWriter, DeleteChatterDescriptionResponse deleteChatterDescriptionResponse) throws IOException {
            // There are no known fields, so encoding is just the stored unknown bytes, in the
            // order decoding collected them.
            protoWriter.writeBytes(deleteChatterDescriptionResponse.unknownFields());
        }

        public int computeSize(DeleteChatterDescriptionResponse deleteChatterDescriptionResponse) {
            // The size equals the count of unknown bytes: 0 for a freshly constructed response, or
            // 4 for one decoded from input holding one field that takes 4 bytes on the wire.
            return deleteChatterDescriptionResponse.unknownFields().size();
        }

        public DeleteChatterDescriptionResponse readMessage(ProtoReader protoReader) throws IOException {
            DescriptionResponseBuilder descriptionResponseBuilder = new DescriptionResponseBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // nextTag returned -1 because this message's bytes are used up, and endMessage
                    // closes the span opened by beginMessage.
                    protoReader.endMessage(beginMessage);
                    return descriptionResponseBuilder.buildResponse();
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Every tag lands here because no field number is recognised; the value is decoded
                // with the raw adapter for its wire encoding and stored.
                descriptionResponseBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object deleteChatterDescriptionResponse) throws IOException {
            writeMessage(protoWriter, (DeleteChatterDescriptionResponse) deleteChatterDescriptionResponse);
        }
    }
}

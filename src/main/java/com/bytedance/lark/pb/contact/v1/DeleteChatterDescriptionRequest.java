/*
 * Defines a protobuf request message whose one field, number 1, is a required Chatter.Description,
 * along with its builder and a Wire adapter. Callers fill the builder and call build, which
 * refuses a missing description. Decoding goes through the adapter's readMessage, which fills the
 * same builder and ends with the same check. Encoding writes field 1 and then any unknown fields
 * kept from decoding, so fields this class does not model survive a decode and re-encode.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.lark.pb.basic.v1.Chatter;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DeleteChatterDescriptionRequest extends Message<DeleteChatterDescriptionRequest, DeleteChatterDescriptionRequest.DescriptionRequestBuilder> {
    public static final DescriptionRequestAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteChatterDescriptionRequest> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * The builder and the decoder make sure this is set; the public constructors store whatever
     * they are given.
     */
    public final Chatter.Description description;

    static {
        Covode.recordClassIndex(38190);
        // This has to be assigned when the class loads, before any instance exists, because every
        // constructor passes ADAPTER to the Message superclass.
        RAW_TYPE_ADAPTER = new DescriptionRequestAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    @Override
    public DescriptionRequestBuilder newBuilder() {
        DescriptionRequestBuilder newBuilder = new DescriptionRequestBuilder();
        newBuilder.description = this.description;
        // Copying the unknown fields keeps fields that were read from the wire but are not
        // modelled here when the message is rebuilt.
        newBuilder.addUnknownFields(unknownFields());
        return newBuilder;
    }

    public String toString() {
        // Prints only the class name and the hex hash code, so the description's contents never
        // appear.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public DeleteChatterDescriptionRequest(Chatter.Description description) {
        this(description, ByteString.EMPTY);
    }

    public DeleteChatterDescriptionRequest(Chatter.Description description, ByteString byteString) {
        super(ADAPTER, byteString);
        this.description = description;
    }

    public static final class DescriptionRequestBuilder extends Message.Builder<DeleteChatterDescriptionRequest, DescriptionRequestBuilder> {
        public Chatter.Description description;

        @Override
        public DeleteChatterDescriptionRequest build() {
            return buildRequest();
        }

        static {
            Covode.recordClassIndex(38191);
        }

        /**
         * The field is read into a local first. If it is null, Internal.missingRequiredFields
         * builds an exception naming "description" and that exception is thrown, so decoded input
         * that lacks field 1 fails here too.
         */
        public DeleteChatterDescriptionRequest buildRequest() {
            Chatter.Description description = this.description;
            if (description != null) {
                return new DeleteChatterDescriptionRequest(this.description, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(description, "description");
        }

        public DescriptionRequestBuilder setDescription(Chatter.Description description) {
            this.description = description;
            return this;
        }
    }

    /**
     * Because this extends the raw ProtoAdapter, decode, encode and encodedSize take and return
     * Object and cast to the message type; any other type fails with ClassCastException.
     */
    private static final class DescriptionRequestAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteChatterDescriptionRequest> {
        static {
            Covode.recordClassIndex(38192);
        }

        DescriptionRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteChatterDescriptionRequest.class);
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return readMessage(protoReader);
        }

        @Override
        public int encodedSize(Object deleteChatterDescriptionRequest) {
            return computeSize((DeleteChatterDescriptionRequest) deleteChatterDescriptionRequest);
        }

        public void writeMessage(ProtoWriter protoWriter, DeleteChatterDescriptionRequest deleteChatterDescriptionRequest) throws IOException {
            // The description goes out as field 1 before the preserved unknown bytes, and
            // computeSize has to count the same two parts.
            Chatter.Description.ADAPTER.encodeWithTag(protoWriter, 1, deleteChatterDescriptionRequest.description);
            protoWriter.writeBytes(deleteChatterDescriptionRequest.unknownFields());
        }

        public int computeSize(DeleteChatterDescriptionRequest deleteChatterDescriptionRequest) {
            // Example: a description whose own encoding is 10 bytes costs 1 tag byte, 1 length
            // byte and 10 body bytes, for 12; with 5 unknown bytes the total is 17.
            return Chatter.Description.ADAPTER.encodedSizeWithTag(1, deleteChatterDescriptionRequest.description) + deleteChatterDescriptionRequest.unknownFields().size();
        }

        public DeleteChatterDescriptionRequest readMessage(ProtoReader protoReader) throws IOException {
            DescriptionRequestBuilder descriptionRequestBuilder = new DescriptionRequestBuilder();
            // beginMessage and endMessage bracket the loop so the reader knows where this
            // message's bytes stop, and nextTag returns -1 at that point.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return descriptionRequestBuilder.buildRequest();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any tag other than 1 is decoded raw according to its wire encoding and kept
                    // as an unknown field instead of being dropped.
                    descriptionRequestBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If field 1 appears again, the later value replaces the earlier one rather
                    // than merging with it.
                    descriptionRequestBuilder.description = Chatter.Description.ADAPTER.decode(protoReader);
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object deleteChatterDescriptionRequest) throws IOException {
            writeMessage(protoWriter, (DeleteChatterDescriptionRequest) deleteChatterDescriptionRequest);
        }
    }
}

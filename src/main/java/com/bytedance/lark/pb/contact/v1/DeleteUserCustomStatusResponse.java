/*
 * Defines a protobuf response message whose one known field, number 1, is a map from 64-bit
 * integer keys to UserCustomStatus values, along with its builder and a Wire adapter. The message
 * holds an immutable copy of the map, while the builder holds a mutable one that the adapter's
 * readMessage fills entry by entry. Encoding writes the map as field 1, followed by any unknown
 * fields kept from decoding, so unrecognised fields pass through a decode and re-encode unchanged.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class DeleteUserCustomStatusResponse extends Message<DeleteUserCustomStatusResponse, DeleteUserCustomStatusResponse.CustomStatusResponseBuilder> {
    public static final CustomStatusResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<DeleteUserCustomStatusResponse> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * This is an immutable copy made in the constructor, so changing the passed-in map or a
     * builder's map does not alter this message.
     */
    public final Map<Long, UserCustomStatus> status;

    static {
        Covode.recordClassIndex(38205);
        RAW_TYPE_ADAPTER = new CustomStatusResponseAdapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    @Override
    public CustomStatusResponseBuilder newBuilder() {
        CustomStatusResponseBuilder newBuilder = new CustomStatusResponseBuilder();
        // copyOf gives the builder its own mutable map, so editing the builder leaves this message
        // untouched.
        newBuilder.status = Internal.copyOf("status", this.status);
        newBuilder.addUnknownFields(unknownFields());
        return newBuilder;
    }

    public String toString() {
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public DeleteUserCustomStatusResponse(Map<Long, UserCustomStatus> map) {
        this(map, ByteString.EMPTY);
    }

    public DeleteUserCustomStatusResponse(Map<Long, UserCustomStatus> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // Copying here is what keeps the message unaffected by later changes to the caller's map
        // or the builder's map.
        this.status = Internal.immutableCopyOf("status", map);
    }

    public static final class CustomStatusResponseBuilder extends Message.Builder<DeleteUserCustomStatusResponse, CustomStatusResponseBuilder> {
        /**
         * Starts empty, so a message that is decoded without any field 1, or built with no
         * entries, carries an empty map.
         */
        public Map<Long, UserCustomStatus> status = Internal.newMutableMap();

        @Override
        public DeleteUserCustomStatusResponse build() {
            return buildResponse();
        }

        static {
            Covode.recordClassIndex(38206);
        }

        public DeleteUserCustomStatusResponse buildResponse() {
            // There is no required-field check here, so an empty map is a valid result.
            return new DeleteUserCustomStatusResponse(this.status, super.buildUnknownFields());
        }
    }

    private static final class CustomStatusResponseAdapter extends ProtoAdapter implements MessageAdapterContract<DeleteUserCustomStatusResponse> {
        /**
         * The map adapter encodes each entry as its own field-1 record holding a key and a value,
         * using INT64 for keys and UserCustomStatus.ADAPTER for values.
         */
        private final ProtoAdapter<Map<Long, UserCustomStatus>> statusAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, UserCustomStatus.ADAPTER);

        static {
            Covode.recordClassIndex(38207);
        }

        CustomStatusResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DeleteUserCustomStatusResponse.class);
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return readMessage(protoReader);
        }

        @Override
        public int encodedSize(Object deleteUserCustomStatusResponse) {
            return computeSize((DeleteUserCustomStatusResponse) deleteUserCustomStatusResponse);
        }

        public void writeMessage(ProtoWriter protoWriter, DeleteUserCustomStatusResponse deleteUserCustomStatusResponse) throws IOException {
            this.statusAdapter.encodeWithTag(protoWriter, 1, deleteUserCustomStatusResponse.status);
            protoWriter.writeBytes(deleteUserCustomStatusResponse.unknownFields());
        }

        public int computeSize(DeleteUserCustomStatusResponse deleteUserCustomStatusResponse) {
            // Adds the sizes of all tagged entries to the count of unknown bytes, matching exactly
            // what writeMessage emits.
            return this.statusAdapter.encodedSizeWithTag(1, deleteUserCustomStatusResponse.status) + deleteUserCustomStatusResponse.unknownFields().size();
        }

        public DeleteUserCustomStatusResponse readMessage(ProtoReader protoReader) throws IOException {
            CustomStatusResponseBuilder customStatusResponseBuilder = new CustomStatusResponseBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    // nextTag returns -1 at the end of this message's bytes, and endMessage closes
                    // the span opened by beginMessage.
                    protoReader.endMessage(beginMessage);
                    return customStatusResponseBuilder.buildResponse();
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any other tag is read raw according to its wire encoding and kept as an
                    // unknown field.
                    customStatusResponseBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each field-1 record decodes to a map with one entry, and putAll merges it
                    // in, so a key seen twice keeps the later value. Example: entries (7, a) then
                    // (7, b) leave {7: b}.
                    customStatusResponseBuilder.status.putAll(this.statusAdapter.decode(protoReader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, Object deleteUserCustomStatusResponse) throws IOException {
            // The cast is needed because the adapter extends the raw ProtoAdapter; an object of
            // any other type fails with ClassCastException.
            writeMessage(protoWriter, (DeleteUserCustomStatusResponse) deleteUserCustomStatusResponse);
        }
    }
}

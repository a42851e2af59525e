/*
 * Defines an immutable protobuf message holding one optional 32-bit count at field 1, together
 * with its builder and binary adapter. The adapter's encode, decode and encodedSize methods
 * delegate to writeRequest, readRequest and computeEncodedSize, and the size reported must match
 * the bytes written. Fields with unrecognized tags are carried through decoding into the builder
 * and written back after count on encoding, so data from a wider schema survives a round trip.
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

public final class GetRecommendedContentsRequest extends Message<GetRecommendedContentsRequest, GetRecommendedContentsRequest.GetRecommendedContentsRequestBuilder> {
    public static final GetRecommendedContentsRequestAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<GetRecommendedContentsRequest> ADAPTER;
    public static final Integer DEFAULT_COUNT;
    private static final long serialVersionUID = 0;
    /**
     * Null means absent, and nothing is written for it; messages produced by decoding always hold
     * a value, 0 when tag 1 is missing.
     */
    public final Integer count;

    @Override
    public GetRecommendedContentsRequestBuilder newBuilder() {
        GetRecommendedContentsRequestBuilder getRecommendedContentsRequestBuilder = new GetRecommendedContentsRequestBuilder();
        // Copies the count and the preserved unknown-field bytes, so building an unchanged builder
        // re-encodes the same bytes.
        getRecommendedContentsRequestBuilder.count = this.count;
        getRecommendedContentsRequestBuilder.addUnknownFields(unknownFields());
        return getRecommendedContentsRequestBuilder;
    }

    @Override
    public String toString() {
        // Prints only the class name and hash, so the count never appears in the output.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    private static final class GetRecommendedContentsRequestAdapter extends ProtoAdapter<GetRecommendedContentsRequest> implements MessageAdapterContract<GetRecommendedContentsRequest> {
        static {
            Covode.recordClassIndex(45614);
        }

        public int computeEncodedSize(GetRecommendedContentsRequest getRecommendedContentsRequest) {
            // Size is tag plus varint: count 5 takes 1 + 1 = 2 bytes, count 300 takes 1 + 2 = 3,
            // and any negative count takes 1 + 10 = 11, before the unknown-field bytes are added.
            return (getRecommendedContentsRequest.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, getRecommendedContentsRequest.count) : 0) + getRecommendedContentsRequest.unknownFields().size();
        }

        public void writeRequest(ProtoWriter protoWriter, GetRecommendedContentsRequest getRecommendedContentsRequest) throws IOException {
            if (getRecommendedContentsRequest.count != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, getRecommendedContentsRequest.count);
            }
            // Unknown bytes go after count, in the same order computeEncodedSize sums them.
            protoWriter.writeBytes(getRecommendedContentsRequest.unknownFields());
        }

        GetRecommendedContentsRequestAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRecommendedContentsRequest.class);
        }

        public GetRecommendedContentsRequest readRequest(ProtoReader protoReader) throws IOException {
            GetRecommendedContentsRequestBuilder getRecommendedContentsRequestBuilder = new GetRecommendedContentsRequestBuilder();
            // Preset so a payload without tag 1 decodes to count 0 instead of null, the same value
            // as DEFAULT_COUNT.
            getRecommendedContentsRequestBuilder.count = 0;
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the bounds opened by beginMessage are used up.
                if (nextTag == -1) {
                    break;
                } else if (nextTag != 1) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // Any other tag is read with the raw adapter for its own wire encoding and
                    // kept, so writeRequest can emit it again.
                    getRecommendedContentsRequestBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 1 appears more than once, the last value wins.
                    getRecommendedContentsRequestBuilder.count = ProtoAdapter.INT32.decode(protoReader);
                }
            }
            // Needs the token from beginMessage to close this message's bounds before building.
            protoReader.endMessage(beginMessage);
            return getRecommendedContentsRequestBuilder.buildRequest();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, GetRecommendedContentsRequest getRecommendedContentsRequest) throws IOException {
            writeRequest(protoWriter, getRecommendedContentsRequest);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public GetRecommendedContentsRequest decode(ProtoReader protoReader) throws IOException {
            return readRequest(protoReader);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(GetRecommendedContentsRequest obj) {
            return computeEncodedSize(obj);
        }
    }

    static {
        Covode.recordClassIndex(45612);
        // One adapter instance backs both public fields, and it exists before any instance is
        // built, because every constructor passes ADAPTER to the superclass.
        GetRecommendedContentsRequestAdapter getRecommendedContentsRequestAdapter = new GetRecommendedContentsRequestAdapter();
        RAW_TYPE_ADAPTER = getRecommendedContentsRequestAdapter;
        ADAPTER = getRecommendedContentsRequestAdapter;
        DEFAULT_COUNT = 0;
    }

    public GetRecommendedContentsRequest(Integer num) {
        this(num, ByteString.EMPTY);
    }

    public GetRecommendedContentsRequest(Integer num, ByteString byteString) {
        super(ADAPTER, byteString);
        this.count = num;
    }

    public static final class GetRecommendedContentsRequestBuilder extends Message.Builder<GetRecommendedContentsRequest, GetRecommendedContentsRequestBuilder> {
        public Integer count;

        static {
            Covode.recordClassIndex(45613);
        }

        public GetRecommendedContentsRequest buildRequest() {
            return new GetRecommendedContentsRequest(this.count, super.buildUnknownFields());
        }

        public GetRecommendedContentsRequestBuilder setCount(Integer num) {
            this.count = num;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public GetRecommendedContentsRequest build() {
            return buildRequest();
        }
    }
}

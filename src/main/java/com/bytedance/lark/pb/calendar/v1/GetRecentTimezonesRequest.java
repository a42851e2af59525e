/*
 * Defines a calendar request message that declares no fields of its own, with a Wire adapter that
 * reads and writes it. Decoding files every tag it meets into the builder's unknown fields, and
 * encoding writes those stored bytes back out unchanged, so any payload survives a round trip byte
 * for byte.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetRecentTimezonesRequest extends Message<GetRecentTimezonesRequest, GetRecentTimezonesRequest.Builder> {
    private static final long serialVersionUID = 0;

    static {
        Covode.recordClassIndex(37375);
    }

    public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

    /**
     * This works only because RAW_TYPE_ADAPTER is declared above it: static fields initialize in
     * textual order, and swapping the two lines would leave ADAPTER null.
     */
    public static final ProtoAdapter<GetRecentTimezonesRequest> ADAPTER = RAW_TYPE_ADAPTER ;

    public GetRecentTimezonesRequest() {
        // With no unknown bytes, the message encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    private static final class Adapter extends ProtoAdapter implements MessageAdapterContract<GetRecentTimezonesRequest>{
        static {
            Covode.recordClassIndex(37377);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRecentTimezonesRequest.class);
        }

        public GetRecentTimezonesRequest decodeMessage(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, and the beginMessage token passed to
            // endMessage scopes the read to that end. For example, input 08 05 (field 1, varint 5)
            // is kept as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {

                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public Object decode(ProtoReader protoReader) throws IOException {
            return decodeMessage(protoReader);
        }

        @Override
        public int encodedSize(Object value) {
            // The cast throws ClassCastException for any other type, since the adapter is raw.
            return computeEncodedSize((GetRecentTimezonesRequest) value);
        }

        public int computeEncodedSize(GetRecentTimezonesRequest value){
            // This must equal the byte count that encodeMessage writes; for the 08 05 example it
            // is 2.
            return value.unknownFields().size();
        }

        public void encodeMessage(ProtoWriter writer, GetRecentTimezonesRequest message) throws IOException {
            writer.writeBytes(message.unknownFields());
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (GetRecentTimezonesRequest) value);
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown bytes are copied in so that building the builder reproduces an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // This prints the class name and hash in hex, never the unknown field bytes.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public GetRecentTimezonesRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public static final class Builder extends Message.Builder<GetRecentTimezonesRequest, Builder> {
        static {
            Covode.recordClassIndex(37376);
        }

        public GetRecentTimezonesRequest buildRequest() {
            return new GetRecentTimezonesRequest(super.buildUnknownFields());
        }

        @Override
        public GetRecentTimezonesRequest build() {
            return buildRequest();
        }
    }
}

/*
 * Defines a field-less calendar request message and the Wire adapter that converts it to and from
 * bytes. On decode, each tag read is stored as an unknown field through the builder. On encode,
 * those raw bytes are written back, so data from any field numbers is preserved as received.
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

public final class GetResourceEquipmentsRequest extends Message<GetResourceEquipmentsRequest, GetResourceEquipmentsRequest.Builder> {
    private static final long serialVersionUID = 0;

    static {
        Covode.recordClassIndex(37397);
    }

    public static final Adapter RAW_TYPE_ADAPTER = new Adapter();

    /**
     * RAW_TYPE_ADAPTER must stay declared above this line, because static initializers run top to
     * bottom and it would otherwise still be null here.
     */
    public static final ProtoAdapter<GetResourceEquipmentsRequest> ADAPTER = RAW_TYPE_ADAPTER ;

    public GetResourceEquipmentsRequest() {
        // An empty ByteString gives a message whose encoded size is 0.
        this(ByteString.EMPTY);
    }

    private static final class Adapter extends ProtoAdapter implements MessageAdapterContract<GetResourceEquipmentsRequest>{
        static {
            Covode.recordClassIndex(37399);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetResourceEquipmentsRequest.class);
        }

        public GetResourceEquipmentsRequest decodeMessage(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1, at the message end recorded by the token. A
            // field 2 varint 7 (bytes 10 07) is kept as-is in the unknown fields.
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
            // Because the adapter is raw, passing any other type fails at this cast.
            return computeEncodedSize((GetResourceEquipmentsRequest) value);
        }

        public int computeEncodedSize(GetResourceEquipmentsRequest value){
            // The size is the length of the unknown bytes and has to match what encodeMessage
            // writes; bytes 10 07 give 2.
            return value.unknownFields().size();
        }

        public void encodeMessage(ProtoWriter writer, GetResourceEquipmentsRequest message) throws IOException {
            writer.writeBytes(message.unknownFields());
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (GetResourceEquipmentsRequest) value);
        }
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The existing unknown bytes are carried into the builder, so a rebuilt message keeps
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Only the class name and hex hash appear here; the payload bytes are left out.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public GetResourceEquipmentsRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public static final class Builder extends Message.Builder<GetResourceEquipmentsRequest, Builder> {
        static {
            Covode.recordClassIndex(37398);
        }

        public GetResourceEquipmentsRequest buildRequest() {
            return new GetResourceEquipmentsRequest(super.buildUnknownFields());
        }

        @Override
        public GetResourceEquipmentsRequest build() {
            return buildRequest();
        }
    }
}

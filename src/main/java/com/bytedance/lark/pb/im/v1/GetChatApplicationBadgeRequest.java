/*
 * Defines a protobuf message for the Wire runtime that declares no fields and carries only the
 * unknown-field bytes it was decoded with. The nested Builder collects those bytes, and the nested
 * Adapter both decodes and encodes them. On decode, the Adapter routes every tag into the Builder
 * as an unknown field. On encode, it writes the stored bytes back unchanged, so a decode–encode
 * round trip keeps fields this type does not declare.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetChatApplicationBadgeRequest extends Message {
    private static final long serialVersionUID = 0;
    /**
     * RAW_TYPE_ADAPTER exposes the concrete Adapter type, while ADAPTER holds the same object
     * typed as ProtoAdapter.
     */
    public static final Adapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<GetChatApplicationBadgeRequest> ADAPTER;
    static {
        Covode.recordClassIndex(41366);
        // The adapter is created in the static block, so ADAPTER is already set when any
        // constructor passes it to super.
        RAW_TYPE_ADAPTER = new Adapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    /**
     * Builds an instance with no unknown fields, which encodes to zero bytes because computeSize
     * returns only the unknown-field size.
     */
    public GetChatApplicationBadgeRequest() {
        this(ByteString.EMPTY);
    }

    public GetChatApplicationBadgeRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets a rebuilt message encode to the same bytes as this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Prints only the class name and identity-style hash, so no content appears in logs.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder {
        static {
            Covode.recordClassIndex(41367);
        }

        /**
         * With no required fields, this cannot fail and always wraps whatever unknown fields were
         * added.
         */
        public GetChatApplicationBadgeRequest buildRequest() {
            return new GetChatApplicationBadgeRequest(super.buildUnknownFields());
        }

        @Override
        public Message build() {
            return buildRequest();
        }
    }

    private static final class Adapter extends ProtoAdapter implements MessageAdapterContract<GetChatApplicationBadgeRequest> {
        static {
            Covode.recordClassIndex(41368);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetChatApplicationBadgeRequest.class);
        }

        public int computeSize(GetChatApplicationBadgeRequest value) {
            // Nothing but the unknown bytes is written, so their length is the whole encoded size.
            return value.unknownFields().size();
        }

        public GetChatApplicationBadgeRequest decodeMessage(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 means this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                // The message has no fields, so every tag is kept as an unknown field.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        public void encodeMessage(ProtoWriter writer, GetChatApplicationBadgeRequest value) throws IOException {
            // Unknown fields are written back verbatim, in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (GetChatApplicationBadgeRequest) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((GetChatApplicationBadgeRequest) value);
        }
    }
}

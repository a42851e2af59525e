/*
 * A Wire protobuf response message with no declared fields, so its whole payload is the
 * unknown-field bytes kept by the Message base class. The nested adapter decodes every incoming
 * field into the builder as an unknown field and builds the message from those bytes. Encoding
 * writes the same bytes back out unchanged. The static block sets ADAPTER before any constructor
 * passes it to the superclass.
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

public final class SetCalendarSettingsResponse extends Message<SetCalendarSettingsResponse, SetCalendarSettingsResponse.SetCalendarSettingsResponseBuilder> {
    private static final long serialVersionUID = 0L;

    public static final SetCalendarSettingsResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<SetCalendarSettingsResponse> ADAPTER;

    /**
     * With ByteString.EMPTY there are no unknown bytes, so this message encodes to zero bytes.
     */
    public SetCalendarSettingsResponse() {
        this(ByteString.EMPTY);
    }


    /**
     * The builder is seeded with this message's unknown bytes, so rebuilding it gives an equal
     * message.
     */
    public SetCalendarSettingsResponseBuilder newBuilder() {
        SetCalendarSettingsResponseBuilder sb = new SetCalendarSettingsResponseBuilder();
        sb.addUnknownFields(unknownFields());
        return sb;
    }

    /**
     * Prints only the class name and the hash code in hex, never the payload bytes.
     */
    public String toString() {
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }


    public SetCalendarSettingsResponse(ByteString paramByteString) {
        super(ADAPTER, paramByteString);
    }

    static {
        Covode.recordClassIndex(37973);
        RAW_TYPE_ADAPTER = new SetCalendarSettingsResponseAdapter();
        // Both fields hold the same adapter instance; ADAPTER exposes it under the generic
        // ProtoAdapter type.
        ADAPTER = RAW_TYPE_ADAPTER;
    }


    private static final class SetCalendarSettingsResponseAdapter extends ProtoAdapter implements MessageAdapterContract<SetCalendarSettingsResponse> {
        static {
            Covode.recordClassIndex(37975);
        }

        SetCalendarSettingsResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SetCalendarSettingsResponse.class);
        }

        public SetCalendarSettingsResponse decodeMessage(ProtoReader reader) throws IOException {
            SetCalendarSettingsResponseBuilder builder = new SetCalendarSettingsResponseBuilder();
            long token = reader.beginMessage();

            // nextTag returns -1 at the end of the bounded message. Each field is decoded with the
            // raw adapter for its wire encoding and stored as an unknown field, so nothing is
            // dropped. For example, a varint in field 1 is kept as tag 1 with VARINT encoding.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }

            // The token must be the one returned by beginMessage, which closes the bound opened
            // there.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }


        public int encodedSize(Object o) {
            return computeEncodedSize((SetCalendarSettingsResponse) o);
        }

        public int computeEncodedSize(SetCalendarSettingsResponse value) {
            // Only the unknown bytes are written, so the size is their length; 5 stored bytes give
            // 5.
            return value.unknownFields().size();
        }

        public void encodeMessage(ProtoWriter writer, SetCalendarSettingsResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public void encode(ProtoWriter writer, Object o) throws IOException {
            encodeMessage(writer, (SetCalendarSettingsResponse) o);
        }

    }

    public static final class SetCalendarSettingsResponseBuilder extends Builder<SetCalendarSettingsResponse, SetCalendarSettingsResponseBuilder> {
        static {
            Covode.recordClassIndex(37974);
        }

        public SetCalendarSettingsResponse buildResponse() {
            return new SetCalendarSettingsResponse(super.buildUnknownFields());
        }

        public SetCalendarSettingsResponse build() {
            return buildResponse();
        }
    }
}

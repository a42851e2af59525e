/*
 * Defines a response message type with no declared fields, built on Wire's Message, and carries
 * whatever it receives as unknown-field bytes. On decode, the adapter walks every tag of the
 * bounded message, hands each field to the builder with its encoding, and buildResponse wraps the
 * gathered bytes in a new instance. On encode, those bytes are written unchanged, so any field
 * survives a decode and re-encode round trip. ADAPTER is assigned in the static initializer, which
 * runs before any constructor hands it to the superclass.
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

public final class SetMobileNormalViewTimezoneResponse extends Message<SetMobileNormalViewTimezoneResponse, SetMobileNormalViewTimezoneResponse.SetMobileNormalViewTimezoneResponseBuilder> {
    private static final long serialVersionUID = 0L;

    public static final SetMobileNormalViewTimezoneResponseAdapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<SetMobileNormalViewTimezoneResponse> ADAPTER;

    /**
     * Gives an instance with no payload, so its encoded size is zero.
     */
    public SetMobileNormalViewTimezoneResponse() {
        this(ByteString.EMPTY);
    }


    /**
     * Copying the unknown fields into the builder keeps the received payload when the message is
     * rebuilt.
     */
    public SetMobileNormalViewTimezoneResponseBuilder newBuilder() {
        SetMobileNormalViewTimezoneResponseBuilder sb = new SetMobileNormalViewTimezoneResponseBuilder();
        sb.addUnknownFields(unknownFields());
        return sb;
    }

    /**
     * The output omits field contents, so logging this message never shows its bytes.
     */
    public String toString() {
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }


    public SetMobileNormalViewTimezoneResponse(ByteString paramByteString) {
        super(ADAPTER, paramByteString);
    }

    static {
        Covode.recordClassIndex(37982);
        RAW_TYPE_ADAPTER = new SetMobileNormalViewTimezoneResponseAdapter();
        // RAW_TYPE_ADAPTER keeps the concrete adapter type, while ADAPTER is the same object typed
        // for the Message superclass.
        ADAPTER = RAW_TYPE_ADAPTER;
    }


    private static final class SetMobileNormalViewTimezoneResponseAdapter extends ProtoAdapter implements MessageAdapterContract<SetMobileNormalViewTimezoneResponse> {
        static {
            Covode.recordClassIndex(37984);
        }

        SetMobileNormalViewTimezoneResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, SetMobileNormalViewTimezoneResponse.class);
        }

        public SetMobileNormalViewTimezoneResponse decodeMessage(ProtoReader reader) throws IOException {
            SetMobileNormalViewTimezoneResponseBuilder builder = new SetMobileNormalViewTimezoneResponseBuilder();
            long token = reader.beginMessage();

            // The loop runs until nextTag signals the end with -1. It reads every field through
            // the raw adapter for its peeked encoding, so even fields this type knows nothing
            // about are stored. A length-delimited field 3 would be kept as tag 3 with its bytes.
            for (int tag = reader.nextTag(); tag != -1; tag = reader.nextTag()) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }

            // Closing with the beginMessage token checks the reader has reached the message's end
            // before the result is built.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }


        public int encodedSize(Object o) {
            return computeEncodedSize((SetMobileNormalViewTimezoneResponse) o);
        }

        public int computeEncodedSize(SetMobileNormalViewTimezoneResponse value) {
            // The length of the unknown bytes is the full encoded size; for an empty message it is
            // 0.
            return value.unknownFields().size();
        }

        public void encodeMessage(ProtoWriter writer, SetMobileNormalViewTimezoneResponse value) throws IOException {
            // Writing the stored bytes directly reproduces the fields in the order they were read.
            writer.writeBytes(value.unknownFields());
        }

        public void encode(ProtoWriter writer, Object o) throws IOException {
            encodeMessage(writer, (SetMobileNormalViewTimezoneResponse) o);
        }

    }

    public static final class SetMobileNormalViewTimezoneResponseBuilder extends Builder<SetMobileNormalViewTimezoneResponse, SetMobileNormalViewTimezoneResponseBuilder> {
        static {
            Covode.recordClassIndex(37983);
        }

        public SetMobileNormalViewTimezoneResponse buildResponse() {
            // buildUnknownFields gives back every field added during decoding or copied in by
            // newBuilder.
            return new SetMobileNormalViewTimezoneResponse(super.buildUnknownFields());
        }

        public SetMobileNormalViewTimezoneResponse build() {
            return buildResponse();
        }
    }
}

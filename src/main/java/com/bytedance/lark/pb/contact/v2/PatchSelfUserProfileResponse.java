/*
 * Models a protobuf response with no declared fields, carried only as unknown-field bytes so that
 * it survives a decode and encode round trip. The nested adapter decodes every incoming field into
 * the nested builder's unknown fields and builds the message from them. Encoding writes those
 * stored bytes back unchanged, and newBuilder seeds a builder with them.
 */
package com.bytedance.lark.pb.contact.v2;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PatchSelfUserProfileResponse extends Message {
    private static final long serialVersionUID = 0;
    public static final EasterEggPlayer RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<PatchSelfUserProfileResponse> ADAPTER;

    static {
        Covode.recordClassIndex(38863);
        RAW_TYPE_ADAPTER = new EasterEggPlayer();
        // ADAPTER is the same object as RAW_TYPE_ADAPTER; the constructors pass ADAPTER to
        // Message, so it must be set here before any instance is created.
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    public PatchSelfUserProfileResponse() {
        // Empty unknown fields give a message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    @Override
    public EasterEggStatistics newBuilder() {
        EasterEggStatistics builder = new EasterEggStatistics();
        // Copying the unknown fields lets buildResponse recreate a message with identical bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Shows only the class name and the hex hash code, so no payload bytes appear.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public PatchSelfUserProfileResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    private static final class EasterEggPlayer extends ProtoAdapter implements MessageAdapterContract<PatchSelfUserProfileResponse> {
        static {
            Covode.recordClassIndex(38865);
        }

        EasterEggPlayer() {
            super(FieldEncoding.LENGTH_DELIMITED, PatchSelfUserProfileResponse.class);
        }

        public PatchSelfUserProfileResponse readMessage(ProtoReader reader) throws IOException {
            EasterEggStatistics builder = new EasterEggStatistics();
            // The token from beginMessage is needed by endMessage to close this same nested
            // message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag != -1) {
                    // The message declares no fields, so every field read is kept as unknown.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
            }
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readMessage(reader);
        }

        @Override
        public int encodedSize(Object obj) {
            return sizeOf((PatchSelfUserProfileResponse) obj);
        }

        public int sizeOf(PatchSelfUserProfileResponse response) {
            // The size is the stored byte count: for example, one varint field with tag 1 and
            // value 5 is stored as bytes 0x08 0x05, so the size is 2.
            return response.unknownFields().size();
        }

        public void writeMessage(ProtoWriter writer, PatchSelfUserProfileResponse response) throws IOException {
            // The stored bytes already hold their tags and lengths, so writing them as-is matches
            // sizeOf.
            writer.writeBytes(response.unknownFields());
        }

        @Override
        public void encode(ProtoWriter writer, Object obj) throws IOException {
            writeMessage(writer, (PatchSelfUserProfileResponse) obj);
        }
    }

    public static final class EasterEggStatistics extends Message.Builder {
        static {
            Covode.recordClassIndex(38864);
        }

        public PatchSelfUserProfileResponse buildResponse() {
            // buildUnknownFields gathers everything added through addUnknownField and
            // addUnknownFields.
            return new PatchSelfUserProfileResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public Message build() {
            // Delegates so that callers holding a generic Builder get the same result as
            // buildResponse.
            return buildResponse();
        }
    }
}

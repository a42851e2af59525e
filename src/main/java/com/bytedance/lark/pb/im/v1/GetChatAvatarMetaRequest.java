/*
 * Defines a Wire protobuf message with one required string, chat_id, stored as field 1, plus any
 * unknown fields. The Builder builds the message, and the nested Adapter reads and writes it on
 * the wire. On decode, field 1 goes into the Builder and every other tag is kept as an unknown
 * field. On encode, chat_id is written first, followed by the retained unknown bytes. Because
 * decoding starts chatId at an empty string, wire data without field 1 still yields a message,
 * whereas a Builder used directly must have setChatId called first.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetChatAvatarMetaRequest extends Message {
    private static final long serialVersionUID = 0;
    public static final Adapter RAW_TYPE_ADAPTER;
    public static final ProtoAdapter<GetChatAvatarMetaRequest> ADAPTER;
    public final String chat_id;
    static {
        Covode.recordClassIndex(41379);
        RAW_TYPE_ADAPTER = new Adapter();
        ADAPTER = RAW_TYPE_ADAPTER;
    }

    public GetChatAvatarMetaRequest(String str) {
        this(str, ByteString.EMPTY);
    }

    public GetChatAvatarMetaRequest(String str, ByteString byteString) {
        super(ADAPTER, byteString);
        // chat_id is final, so changing it means going through newBuilder and building a new
        // message.
        chat_id = str;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Both the chat id and the unknown fields are copied, so an unchanged rebuild encodes
        // identically.
        builder.chatId = chat_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Prints only the class name and hash, not the chat id.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder {
        static {
            Covode.recordClassIndex(41380);
        }

        public String chatId;
        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }
        public GetChatAvatarMetaRequest buildRequest() {
            // A null chatId is the only case rejected; an empty string passes.
            if (this.chatId != null) {
                return new GetChatAvatarMetaRequest(this.chatId, super.buildUnknownFields());
            }
            // The thrown exception names chat_id as the missing required field.
            throw Internal.missingRequiredFields(this.chatId, "chat_id");
        }

        @Override
        public Message build() {
            return buildRequest();
        }
    }

    private static final class Adapter extends ProtoAdapter implements MessageAdapterContract<GetChatAvatarMetaRequest> {
        static {
            Covode.recordClassIndex(41381);
        }

        Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetChatAvatarMetaRequest.class);
        }

        public int computeSize(GetChatAvatarMetaRequest value) {
            // For chat_id "abc" with no unknown fields: one tag byte, one length byte and three
            // UTF-8 bytes give 5.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) + value.unknownFields().size();
        }

        public GetChatAvatarMetaRequest decodeMessage(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Defaulting to "" keeps buildRequest from throwing when the encoded message omits
            // field 1.
            builder.chatId = "";
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 means this message's bytes are used up.
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // If field 1 appears more than once, each value overwrites the last, so the
                    // final one wins.
                    builder.chatId = ProtoAdapter.STRING.decode(reader);
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        public void encodeMessage(ProtoWriter writer, GetChatAvatarMetaRequest value) throws IOException {
            // Field 1 is written before the unknown bytes, so unknown fields that preceded it on
            // input now follow it.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (GetChatAvatarMetaRequest) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((GetChatAvatarMetaRequest) value);
        }
    }
}

/*
 * Carries a chat by its string id and converts that id to and from protobuf bytes through ADAPTER.
 * The id is set on a Builder or passed to the constructor. It is written under tag 1 when not null
 * and read back from tag 1 by decode, with every other tag kept as an unknown field.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * A chat that mail was shared to changed.
 */
public final class MailChatPush extends com.squareup.wire.Message<MailChatPush, MailChatPush.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailChatPush> ADAPTER = new ProtoAdapter_MailChatPush();

  public final String chat_id;

  public MailChatPush(String chat_id) {
    this(chat_id, ByteString.EMPTY);
  }

  public MailChatPush(String chat_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the id and the unknown fields, so an unchanged builder rebuilds a message with the
    // same content.
    builder.chat_id = chat_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Leaves chat_id out of the text; only the class name and hash code appear.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailChatPush, Builder> {
    public String chat_id;

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public MailChatPush build() {
      return new MailChatPush(chat_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailChatPush extends ProtoAdapter<MailChatPush> {
    ProtoAdapter_MailChatPush() {
      super(FieldEncoding.LENGTH_DELIMITED, MailChatPush.class);
    }

    @Override
    public int encodedSize(MailChatPush value) {
      // A null chat_id costs nothing. Otherwise the size is a tag byte, a length varint and the
      // UTF-8 bytes. Example: a 10-character ASCII id takes 1 + 1 + 10 = 12 bytes.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailChatPush value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailChatPush decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last id wins.
          case 1: builder.chat_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Keeps the raw value with its wire type, so the message re-encodes to the same bytes.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}

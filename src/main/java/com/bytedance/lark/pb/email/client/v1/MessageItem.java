/*
 * Pairs a Message with a boxed read flag and converts both to and from protobuf fields 1 and 2
 * with the Wire library. The nested Message is encoded and decoded through Message.ADAPTER, so its
 * own fields and unknown fields travel inside field 1's length-delimited bytes. Unknown fields of
 * this wrapper are kept separately and written after field 2.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One message of a thread as the SDK returns it.
 */
public final class MessageItem extends com.squareup.wire.Message<MessageItem, MessageItem.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MessageItem> ADAPTER = new ProtoAdapter_MessageItem();

  public final Message message;

  /**
   * Null means the flag was absent, which is distinct from false; null is left out of the
   * encoding.
   */
  public final Boolean is_read;

  public MessageItem(Message message, Boolean is_read) {
    this(message, is_read, ByteString.EMPTY);
  }

  public MessageItem(Message message, Boolean is_read, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message = message;
    this.is_read = is_read;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The Message is shared by reference with the new builder, not copied.
    builder.message = message;
    builder.is_read = is_read;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows class name and hex hash only, not the message or flag.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MessageItem, Builder> {
    public Message message;

    public Boolean is_read;

    public Builder() {
    }

    public Builder message(Message message) {
      this.message = message;
      return this;
    }

    public Builder is_read(Boolean is_read) {
      this.is_read = is_read;
      return this;
    }

    @Override
    public MessageItem build() {
      return new MessageItem(message, is_read, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MessageItem extends ProtoAdapter<MessageItem> {
    ProtoAdapter_MessageItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MessageItem.class);
    }

    @Override
    public int encodedSize(MessageItem value) {
      // A set read flag costs two bytes, one key and one varint byte. The Message costs a key, a
      // varint length and its own encoded size.
      return (value.message != null ? Message.ADAPTER.encodedSizeWithTag(1, value.message) : 0)
          + (value.is_read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_read) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MessageItem value) throws IOException {
      if (value.message != null) Message.ADAPTER.encodeWithTag(writer, 1, value.message);
      if (value.is_read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_read);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MessageItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second field 1 replaces the earlier Message instead of merging it.
          case 1: builder.message(Message.ADAPTER.decode(reader)); break;
          case 2: builder.is_read(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is kept by its wire type, so it is written back on re-encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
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

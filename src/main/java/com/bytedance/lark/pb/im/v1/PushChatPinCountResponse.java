/*
 * Holds a pushed pair of int64 values, a chat id under tag 1 and a count under tag 2, together
 * with any fields this type does not declare. The Adapter converts between that form and protobuf
 * bytes: decode fills a Builder tag by tag, and build freezes it into an immutable message. encode
 * and encodedSize walk the same two fields in tag order and then append the unknown bytes. Either
 * field may be null, and a null field is left out of both the size and the output.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The new number of pins of a chat.
 */
public final class PushChatPinCountResponse extends Message<PushChatPinCountResponse, PushChatPinCountResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushChatPinCountResponse> ADAPTER = new Adapter();

  /**
   * Stays null when tag 1 is absent from decoded input, because decode fills in no default for it.
   */
  public final Long chat_id;

  public final Long count;

  public PushChatPinCountResponse(Long chat_id, Long count) {
    this(chat_id, count, ByteString.EMPTY);
  }

  public PushChatPinCountResponse(Long chat_id, Long count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    // Copies both fields and the unknown bytes, so calling build on the returned Builder gives an
    // equal message until a setter changes it.
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushChatPinCountResponse, Builder> {
    public Long chat_id;

    public Long count;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder count(Long count) {
      this.count = count;
      return this;
    }

    @Override
    public PushChatPinCountResponse build() {
      return new PushChatPinCountResponse(chat_id, count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushChatPinCountResponse> implements MessageAdapterContract<PushChatPinCountResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushChatPinCountResponse.class);
    }

    @Override
    public int encodedSize(PushChatPinCountResponse value) {
      // Each present field costs one key byte plus its varint: chat_id 5 and count 3 give 2 + 2 =
      // 4 bytes before unknown fields, while a negative count such as -1 takes a ten-byte varint,
      // 11 bytes with its key.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushChatPinCountResponse value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.count != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushChatPinCountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence in the input wins.
          case 1: builder.chat_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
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

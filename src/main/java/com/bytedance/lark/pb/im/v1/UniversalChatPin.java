/*
 * Stores two 64-bit numbers, id at tag 1 and message_id at tag 2, as a protobuf message with a
 * builder. Both are boxed Longs, so a message built by hand may hold null, which the adapter
 * leaves out when encoding. The decoder instead starts both at 0, so decoded pins always hold
 * numbers. Unknown tags are kept and written back after the known fields.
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
 * One pin of a chat's pin list: its id, and the message it pins (0 for the announcement or a link).
 */
public final class UniversalChatPin extends Message<UniversalChatPin, UniversalChatPin.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UniversalChatPin> ADAPTER = new Adapter();

  public final Long id;

  public final Long message_id;

  public UniversalChatPin(Long id, Long message_id) {
    this(id, message_id, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no range or null check.
   */
  public UniversalChatPin(Long id, Long message_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.message_id = message_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carries both ids and the unknown bytes into a fresh builder, leaving this message untouched.
    builder.id = id;
    builder.message_id = message_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UniversalChatPin, Builder> {
    public Long id;

    public Long message_id;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder message_id(Long message_id) {
      this.message_id = message_id;
      return this;
    }

    @Override
    public UniversalChatPin build() {
      return new UniversalChatPin(id, message_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UniversalChatPin> implements MessageAdapterContract<UniversalChatPin> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UniversalChatPin.class);
    }

    @Override
    public int encodedSize(UniversalChatPin value) {
      // INT64 uses a plain varint: 0 with its tag takes 1 + 1 = 2 bytes, 300 takes 1 + 2 = 3, and
      // any negative value takes 1 + 10 = 11.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.message_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.message_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UniversalChatPin value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      // A null message_id writes nothing, so after a round trip it reads back as 0.
      if (value.message_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.message_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UniversalChatPin decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = 0L;
      builder.message_id = 0L;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.INT64.decode(reader); break;
          // Reads one varint; a repeated tag 2 overwrites the earlier value.
          case 2: builder.message_id = ProtoAdapter.INT64.decode(reader); break;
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

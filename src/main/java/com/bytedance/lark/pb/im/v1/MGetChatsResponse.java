/*
 * Protobuf message wrapping one optional nested Entity message as field 1, with a Builder and a
 * Wire Adapter. Entity's own ADAPTER does the nested sizing, encoding and decoding. This Adapter
 * adds the field-1 tag and length framing and keeps unknown fields.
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
 * The answer to MGET_CHATS: the chats found, in the entity.
 */
public final class MGetChatsResponse extends Message<MGetChatsResponse, MGetChatsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetChatsResponse> ADAPTER = new Adapter();

  /**
   * May be null; a null entity is left out on encode, and it stays null when decoding input
   * without field 1.
   */
  public final com.bytedance.lark.pb.basic.v1.Entity entity;

  public MGetChatsResponse(com.bytedance.lark.pb.basic.v1.Entity entity) {
    this(entity, ByteString.EMPTY);
  }

  public MGetChatsResponse(com.bytedance.lark.pb.basic.v1.Entity entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.entity = entity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.entity = entity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetChatsResponse, Builder> {
    public com.bytedance.lark.pb.basic.v1.Entity entity;

    public Builder() {
    }

    public Builder entity(com.bytedance.lark.pb.basic.v1.Entity entity) {
      this.entity = entity;
      return this;
    }

    @Override
    public MGetChatsResponse build() {
      return new MGetChatsResponse(entity, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetChatsResponse> implements MessageAdapterContract<MGetChatsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetChatsResponse.class);
    }

    @Override
    public int encodedSize(MGetChatsResponse value) {
      // A present entity costs one key byte, the varint length of its body and the body itself as
      // Entity.ADAPTER measures it; a 200-byte body gives 1+2+200 = 203, since 200 needs a
      // two-byte varint.
      return (value.entity != null ? com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.encodedSizeWithTag(1, value.entity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetChatsResponse value) throws IOException {
      if (value.entity != null) com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.encodeWithTag(writer, 1, value.entity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetChatsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The decoded entity is assigned directly, so if field 1 occurs twice, the second
          // replaces the first instead of being merged into it.
          case 1: builder.entity = com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.decode(reader); break;
          default: {
            // Unrecognized tags are kept as unknown fields, read with the raw adapter for their
            // wire encoding.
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

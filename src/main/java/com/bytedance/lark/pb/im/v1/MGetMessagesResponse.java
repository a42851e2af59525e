/*
 * Protobuf message with one optional Entity field at tag 1, plus a Builder and a Wire Adapter that
 * hands the Entity body to Entity.ADAPTER. A null entity is neither measured nor written, and
 * input lacking field 1 decodes with entity null.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.Entity;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The messages asked for by id, in the entities.
 */
public final class MGetMessagesResponse extends Message<MGetMessagesResponse, MGetMessagesResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetMessagesResponse> ADAPTER = new Adapter();

  public final Entity entity;

  public MGetMessagesResponse(Entity entity) {
    this(entity, ByteString.EMPTY);
  }

  public MGetMessagesResponse(Entity entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.entity = entity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.entity = entity;
    // Unknown fields go into the builder with the entity, so rebuilding keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetMessagesResponse, Builder> {
    public Entity entity;

    public Builder() {
    }

    public Builder entity(Entity entity) {
      this.entity = entity;
      return this;
    }

    @Override
    public MGetMessagesResponse build() {
      return new MGetMessagesResponse(entity, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetMessagesResponse> implements MessageAdapterContract<MGetMessagesResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetMessagesResponse.class);
    }

    @Override
    public int encodedSize(MGetMessagesResponse value) {
      // Tagged size of the entity: key byte, length varint and body; an Entity whose body measures
      // 0 bytes still costs 1+1+0 = 2, unlike a null entity, which costs nothing.
      return (value.entity != null ? Entity.ADAPTER.encodedSizeWithTag(1, value.entity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetMessagesResponse value) throws IOException {
      // The entity is written before the unknown bytes, matching the size computed above.
      if (value.entity != null) Entity.ADAPTER.encodeWithTag(writer, 1, value.entity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetMessagesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Plain assignment: a second field-1 record replaces the first rather than merging with
          // it.
          case 1: builder.entity = Entity.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; build then attaches the unknown fields collected in the loop.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

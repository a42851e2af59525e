/*
 * Models a response holding a list of message id strings and an optional nested Entity, and
 * converts it to and from protobuf bytes through the nested Adapter in ADAPTER. Messages never
 * change; newBuilder() hands the values to a mutable Builder and build() makes a new message from
 * them. Encoding writes each id as its own field 1, then the entity as field 2 if it is set, then
 * the kept unknown fields.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.lark.pb.basic.v1.Entity;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The messages at the positions asked for, and the entities they refer to.
 */
public final class GetMessagesByPositionsResponse extends Message<GetMessagesByPositionsResponse, GetMessagesByPositionsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMessagesByPositionsResponse> ADAPTER = new Adapter();

  public final List<String> message_ids;

  public final Entity entity;

  public GetMessagesByPositionsResponse(List<String> message_ids, Entity entity) {
    this(message_ids, entity, ByteString.EMPTY);
  }

  public GetMessagesByPositionsResponse(List<String> message_ids, Entity entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezes the ids into an immutable copy; a null list or a null id throws.
    this.message_ids = Internal.immutableCopyOf("message_ids", message_ids);
    this.entity = entity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable list, so appending ids there leaves this message as it was,
    // while entity is shared as the same object.
    builder.message_ids = Internal.copyOf("message_ids", message_ids);
    builder.entity = entity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetMessagesByPositionsResponse, Builder> {
    public List<String> message_ids = Internal.newMutableList();

    public Entity entity;

    public Builder() {
    }

    public Builder message_ids(List<String> message_ids) {
      Internal.checkElementsNotNull(message_ids);
      this.message_ids = message_ids;
      return this;
    }

    public Builder entity(Entity entity) {
      this.entity = entity;
      return this;
    }

    @Override
    public GetMessagesByPositionsResponse build() {
      return new GetMessagesByPositionsResponse(message_ids, entity, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMessagesByPositionsResponse> implements MessageAdapterContract<GetMessagesByPositionsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMessagesByPositionsResponse.class);
    }

    @Override
    public int encodedSize(GetMessagesByPositionsResponse value) {
      // Kept in step with encode: ids ["m1", "m22"] cost (1 + 1 + 2) + (1 + 1 + 3) = 9 bytes, a
      // null entity costs 0, and a set entity costs its own size plus a tag byte and a length
      // prefix.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.message_ids)
          + (value.entity != null ? Entity.ADAPTER.encodedSizeWithTag(2, value.entity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMessagesByPositionsResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.message_ids);
      if (value.entity != null) Entity.ADAPTER.encodeWithTag(writer, 2, value.entity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMessagesByPositionsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs once nextTag reports -1 at the end of
      // this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // Assignment, not merge: if tag 2 appears twice, only the last entity read is kept.
          case 2: builder.entity = Entity.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by wire type and stored raw, so encode writes them back
            // unchanged.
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

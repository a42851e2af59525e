/*
 * Defines an immutable protobuf message whose only known field, tag 1, is an Entity from the basic
 * v1 package, together with its Wire builder and adapter. Both build() and decode construct the
 * message from a Builder, and the adapter hands the Entity's bytes to Entity.ADAPTER for sizing,
 * writing and reading. Fields with any other tag are held as unknown fields and written back after
 * the entity, so a decode followed by encode keeps them.
 */
package com.bytedance.lark.pb.contact.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * The tenants asked for, in the entity's tenant map (by id).
 */
public final class MGetTenantsResponse extends Message<MGetTenantsResponse, MGetTenantsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetTenantsResponse> ADAPTER = new ProtoAdapter_MGetTenantsResponse();

  public static final ProtoAdapter<MGetTenantsResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public final com.bytedance.lark.pb.basic.v1.Entity entity;

  public MGetTenantsResponse(com.bytedance.lark.pb.basic.v1.Entity entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given; a null entity means the field is absent, and the adapter then neither sizes
    // nor writes it.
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
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MGetTenantsResponse)) return false;
    MGetTenantsResponse o = (MGetTenantsResponse) other;
    // Unknown fields count toward equality here and toward the hash below.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(entity, o.entity);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // With unknown-fields hash u and entity hash e the result is u*37 + e; a null entity gives
    // u*37.
    h = h * 37 + (entity != null ? entity.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<MGetTenantsResponse, Builder> {
    public com.bytedance.lark.pb.basic.v1.Entity entity;

    public Builder() {
    }

    public Builder entity(com.bytedance.lark.pb.basic.v1.Entity entity) {
      this.entity = entity;
      return this;
    }

    @Override
    public MGetTenantsResponse build() {
      return new MGetTenantsResponse(entity, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MGetTenantsResponse extends ProtoAdapter<MGetTenantsResponse> {

    ProtoAdapter_MGetTenantsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetTenantsResponse.class);
    }

    @Override
    public int encodedSize(MGetTenantsResponse value) {
      // Must agree byte for byte with encode: tag, length prefix and entity bytes when present,
      // then the raw unknown-field bytes.
      return (value.entity != null ? com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.encodedSizeWithTag(1, value.entity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetTenantsResponse value) throws IOException {
      if (value.entity != null) com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.encodeWithTag(writer, 1, value.entity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetTenantsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier entity rather than merging with it, since each
          // occurrence is decoded on its own and passed to the setter.
          case 1: builder.entity(com.bytedance.lark.pb.basic.v1.Entity.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so tags this
            // class does not define survive decoding and are written back by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MGetTenantsResponse redact(MGetTenantsResponse value) {
      // Returns the same instance; nothing is cleared.
      return value;
    }
  }
}

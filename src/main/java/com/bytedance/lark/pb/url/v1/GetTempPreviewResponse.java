/*
 * Defines an immutable Wire protobuf message with one optional message field, tag 1, a
 * UrlPreviewEntity, plus unknown fields read off the wire. A null field means the field is absent:
 * sizing adds nothing for it, encoding skips it, and decoding leaves it null when tag 1 never
 * appears. The Builder holds the field, and build() passes it with the buffered unknown fields to
 * the constructor. The nested Adapter is shared as ADAPTER, and encode writes any unknown fields
 * after field 1.
 */
package com.bytedance.lark.pb.url.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The preview of a URL being typed (not yet sent), if it has one.
 */
public final class GetTempPreviewResponse extends Message<GetTempPreviewResponse, GetTempPreviewResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetTempPreviewResponse> ADAPTER = new Adapter();

  public final com.bytedance.lark.pb.basic.v1.UrlPreviewEntity preview_entity;

  public GetTempPreviewResponse(com.bytedance.lark.pb.basic.v1.UrlPreviewEntity preview_entity) {
    this(preview_entity, ByteString.EMPTY);
  }

  public GetTempPreviewResponse(com.bytedance.lark.pb.basic.v1.UrlPreviewEntity preview_entity, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given with no null check, since null stands for an absent preview.
    this.preview_entity = preview_entity;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder starts from the same entity reference and the same unknown fields, so build()
    // without changes encodes the same bytes.
    builder.preview_entity = preview_entity;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetTempPreviewResponse, Builder> {
    /**
     * Stays null unless set or decoded, so building an empty builder gives a response without a
     * preview.
     */
    public com.bytedance.lark.pb.basic.v1.UrlPreviewEntity preview_entity;

    public Builder() {
    }

    public Builder preview_entity(com.bytedance.lark.pb.basic.v1.UrlPreviewEntity preview_entity) {
      this.preview_entity = preview_entity;
      return this;
    }

    @Override
    public GetTempPreviewResponse build() {
      return new GetTempPreviewResponse(preview_entity, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetTempPreviewResponse> implements MessageAdapterContract<GetTempPreviewResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetTempPreviewResponse.class);
    }

    @Override
    public int encodedSize(GetTempPreviewResponse value) {
      // A null entity adds 0 bytes, which matches encode skipping it; the sum must equal what
      // encode writes.
      return (value.preview_entity != null ? com.bytedance.lark.pb.basic.v1.UrlPreviewEntity.ADAPTER.encodedSizeWithTag(1, value.preview_entity) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTempPreviewResponse value) throws IOException {
      // Field 1 is written only when present; the unknown-field bytes follow in either case.
      if (value.preview_entity != null) com.bytedance.lark.pb.basic.v1.UrlPreviewEntity.ADAPTER.encodeWithTag(writer, 1, value.preview_entity);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTempPreviewResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below; nextTag returns -1 at the end of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Plain assignment, so if tag 1 appears twice the later entity replaces the earlier one
          // rather than merging with it.
          case 1: builder.preview_entity = com.bytedance.lark.pb.basic.v1.UrlPreviewEntity.ADAPTER.decode(reader); break;
          default: {
            // Unknown tags are read by their wire type and kept, so encode can write them back.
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

/*
 * Wire message of four optional strings under tags 1 to 4. Values go in through the constructors
 * or the Builder. Adapter turns them into bytes in tag order followed by any unknown fields, and
 * decode reads them back through a Builder. encodedSize and encode skip null fields, while decode
 * starts every field at the empty string, so the two paths differ in how an absent field comes
 * back.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The preview of a URL: its id, the title and icon it shows inline instead of the link, and the
 * link itself.
 */
public final class UrlPreviewEntity extends Message<UrlPreviewEntity, UrlPreviewEntity.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UrlPreviewEntity> ADAPTER = new Adapter();

  public final String preview_id;

  public final String title;

  public final String url;

  public final String icon_key;

  /**
   * Used when no unknown fields need keeping; it passes the empty ByteString to the full
   * constructor.
   */
  public UrlPreviewEntity(String preview_id, String title, String url, String icon_key) {
    this(preview_id, title, url, icon_key, ByteString.EMPTY);
  }

  public UrlPreviewEntity(String preview_id, String title, String url, String icon_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.preview_id = preview_id;
    this.title = title;
    this.url = url;
    this.icon_key = icon_key;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets the same field values and unknown fields, so building it unchanged yields a
    // message with the same values and unknown fields.
    Builder builder = new Builder();
    builder.preview_id = preview_id;
    builder.title = title;
    builder.url = url;
    builder.icon_key = icon_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UrlPreviewEntity, Builder> {
    public String preview_id;

    public String title;

    public String url;

    public String icon_key;

    public Builder() {
    }

    public Builder preview_id(String preview_id) {
      this.preview_id = preview_id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    @Override
    public UrlPreviewEntity build() {
      return new UrlPreviewEntity(preview_id, title, url, icon_key, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UrlPreviewEntity> implements MessageAdapterContract<UrlPreviewEntity> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UrlPreviewEntity.class);
    }

    @Override
    public int encodedSize(UrlPreviewEntity value) {
      // For these small tags, each non-null string costs a key byte, a length varint and its UTF-8
      // bytes. A preview_id of "ab" adds 1 + 1 + 2 = 4 and a null field adds 0. The total must
      // match what encode writes.
      return (value.preview_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.preview_id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UrlPreviewEntity value) throws IOException {
      if (value.preview_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.preview_id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_key);
      // Unknown fields are appended after the known tags, so their original position among the
      // known ones is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrlPreviewEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.preview_id = "";
      // Since none of the four starts as null, encoding a decoded message writes every tag. One
      // absent from the input comes out as an empty string costing 2 bytes, a key plus a zero
      // length.
      builder.title = "";
      builder.url = "";
      builder.icon_key = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats in the input, the later value overwrites the earlier one.
          case 1: builder.preview_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.title = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.icon_key = ProtoAdapter.STRING.decode(reader); break;
          // Tags other than 1 to 4 are read by their wire type and kept as unknown fields so
          // encode can write them back.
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

/*
 * Protobuf message describing a link preview as four optional strings (title, ud_icon, icon_key,
 * icon_url) and an optional Boolean is_valid, numbered 1 to 5. Any field may be null, meaning
 * absent: encodedSize and encode skip null fields in tag order, and decode leaves a field null
 * unless its tag appears. The Adapter's decode loop feeds values to the Builder through its fluent
 * setters before build creates the message.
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
 * The preview of a link; an invalid one has no title to show.
 */
public final class GetUrlPreviewResponse extends Message<GetUrlPreviewResponse, GetUrlPreviewResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUrlPreviewResponse> ADAPTER = new Adapter();

  public final String title;

  public final String ud_icon;

  public final String icon_key;

  public final String icon_url;

  /**
   * A Boolean rather than boolean, so null (field absent) stays distinct from false.
   */
  public final Boolean is_valid;

  public GetUrlPreviewResponse(String title, String ud_icon, String icon_key, String icon_url, Boolean is_valid) {
    this(title, ud_icon, icon_key, icon_url, is_valid, ByteString.EMPTY);
  }

  public GetUrlPreviewResponse(String title, String ud_icon, String icon_key, String icon_url, Boolean is_valid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.ud_icon = ud_icon;
    this.icon_key = icon_key;
    this.icon_url = icon_url;
    this.is_valid = is_valid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.ud_icon = ud_icon;
    builder.icon_key = icon_key;
    builder.icon_url = icon_url;
    builder.is_valid = is_valid;
    // Unknown fields go into the builder too, so a message rebuilt from it keeps tags this class
    // does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUrlPreviewResponse, Builder> {
    public String title;

    public String ud_icon;

    public String icon_key;

    public String icon_url;

    public Boolean is_valid;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder ud_icon(String ud_icon) {
      this.ud_icon = ud_icon;
      return this;
    }

    public Builder icon_key(String icon_key) {
      this.icon_key = icon_key;
      return this;
    }

    public Builder icon_url(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    public Builder is_valid(Boolean is_valid) {
      this.is_valid = is_valid;
      return this;
    }

    @Override
    public GetUrlPreviewResponse build() {
      // The unknown-field buffer the builder collected is handed to the constructor, so the built
      // message re-encodes it.
      return new GetUrlPreviewResponse(title, ud_icon, icon_key, icon_url, is_valid, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUrlPreviewResponse> implements MessageAdapterContract<GetUrlPreviewResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUrlPreviewResponse.class);
    }

    @Override
    public int encodedSize(GetUrlPreviewResponse value) {
      // Sum of each present field's tagged size plus the unknown bytes; with only title "Hi" and
      // is_valid true set, that is (1+1+2)+(1+1)+0 = 6, the bool costing a key byte and one varint
      // byte.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.ud_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ud_icon) : 0)
          + (value.icon_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.icon_key) : 0)
          + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon_url) : 0)
          + (value.is_valid != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_valid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUrlPreviewResponse value) throws IOException {
      // Fields are written in ascending tag order, each only when non-null, with the unknown bytes
      // last; encodedSize must count exactly these fields, or the length prefix written by an
      // enclosing message would not match.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.ud_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ud_icon);
      if (value.icon_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.icon_key);
      if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon_url);
      if (value.is_valid != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_valid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUrlPreviewResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order; each setter overwrites, so a repeated tag keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ud_icon(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.icon_key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_valid(ProtoAdapter.BOOL.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept as an
          // unknown field instead of being dropped.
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

/*
 * Describes one URL with a token, three optional flags and a result id as an immutable protobuf
 * message, assembled through a Builder and serialized by a private adapter. The Builder uses
 * camelCase field names, which newBuilder and build map one-to-one onto the message's snake_case
 * fields. Encoding writes each field only when it is non-null, in tag order 1 to 6, followed by
 * the retained unknown fields. Decoding seeds the Builder with empty-string and false values
 * first, so a decoded message has no null scalars, unlike one built directly.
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
 * A URL in a document for which a preview is asked, and the id of the preview found for it.
 */
public final class PreviewHangPoint extends Message<PreviewHangPoint, PreviewHangPoint.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PreviewHangPoint> ADAPTER = new Adapter();

  public final String url;

  public final String preview_token;

  public final Boolean is_lazy_load;

  public final Boolean need_local_preview;

  public final Boolean close_card_preview;

  public final String preview_id;

  /**
   * Leaves the unknown fields empty. Any argument may be null, which means that field is absent
   * and will not be encoded.
   */
  public PreviewHangPoint(String url, String preview_token, Boolean is_lazy_load, Boolean need_local_preview, Boolean close_card_preview, String preview_id) {
    this(url, preview_token, is_lazy_load, need_local_preview, close_card_preview, preview_id, ByteString.EMPTY);
  }

  public PreviewHangPoint(String url, String preview_token, Boolean is_lazy_load, Boolean need_local_preview, Boolean close_card_preview, String preview_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.preview_token = preview_token;
    this.is_lazy_load = is_lazy_load;
    this.need_local_preview = need_local_preview;
    this.close_card_preview = close_card_preview;
    this.preview_id = preview_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field into the Builder under its differently named counterpart, for example
    // preview_token into previewToken and is_lazy_load into lazyLoad. This mapping must stay in
    // step with build().
    Builder builder = new Builder();
    builder.url = url;
    builder.previewToken = preview_token;
    builder.lazyLoad = is_lazy_load;
    builder.needLocalPreview = need_local_preview;
    builder.closeCardPreview = close_card_preview;
    builder.previewId = preview_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PreviewHangPoint, Builder> {
    public String url;

    public String previewToken;

    public Boolean lazyLoad;

    public Boolean needLocalPreview;

    public Boolean closeCardPreview;

    public String previewId;

    public Builder() {
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public Builder setPreviewToken(String previewToken) {
      this.previewToken = previewToken;
      return this;
    }

    public Builder setLazyLoad(Boolean lazyLoad) {
      this.lazyLoad = lazyLoad;
      return this;
    }

    public Builder setNeedLocalPreview(Boolean needLocalPreview) {
      this.needLocalPreview = needLocalPreview;
      return this;
    }

    public Builder setCloseCardPreview(Boolean closeCardPreview) {
      this.closeCardPreview = closeCardPreview;
      return this;
    }

    public Builder setPreviewId(String previewId) {
      this.previewId = previewId;
      return this;
    }

    @Override
    public PreviewHangPoint build() {
      // Argument order must match the constructor: url, token, lazy flag, local-preview flag,
      // card-preview flag, id. Swapping two Boolean or two String arguments would still compile
      // and would silently mix up the fields.
      return new PreviewHangPoint(url, previewToken, lazyLoad, needLocalPreview, closeCardPreview, previewId, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PreviewHangPoint> implements MessageAdapterContract<PreviewHangPoint> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PreviewHangPoint.class);
    }

    @Override
    public int encodedSize(PreviewHangPoint value) {
      // Each term mirrors a guarded write in encode, so the size matches the bytes written. For
      // example, url "ab" costs 4 bytes (tag, length, two characters) and a true lazy-load flag
      // costs 2, while null fields add nothing.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.preview_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.preview_token) : 0)
          + (value.is_lazy_load != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_lazy_load) : 0)
          + (value.need_local_preview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.need_local_preview) : 0)
          + (value.close_card_preview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.close_card_preview) : 0)
          + (value.preview_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.preview_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreviewHangPoint value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.preview_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.preview_token);
      if (value.is_lazy_load != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_lazy_load);
      if (value.need_local_preview != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.need_local_preview);
      if (value.close_card_preview != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.close_card_preview);
      if (value.preview_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.preview_id);
      // Unknown fields go last, after the known tags, so their bytes are kept but not their place
      // among the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreviewHangPoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.url = "";
      // Because these defaults are non-null, re-encoding a decoded message writes every field
      // explicitly. An input holding only tag 6 comes back with tags 1 to 5 added as empty strings
      // and false flags.
      builder.previewToken = "";
      builder.lazyLoad = false;
      builder.needLocalPreview = false;
      builder.closeCardPreview = false;
      builder.previewId = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.previewToken = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.lazyLoad = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.needLocalPreview = ProtoAdapter.BOOL.decode(reader); break;
          case 5: builder.closeCardPreview = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.previewId = ProtoAdapter.STRING.decode(reader); break;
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

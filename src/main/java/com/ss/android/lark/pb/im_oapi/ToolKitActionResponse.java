/*
 * Wire protobuf message that holds one string, redirect_url, as field 1. The nested Adapter sizes,
 * writes and reads it and keeps unrecognised tags as unknown fields, and newBuilder and
 * Builder.build move the field and the unknown fields between the immutable message and its
 * Builder. Decode starts the URL at the empty string, so a decoded response carries "" rather than
 * null when the field is missing.
 */
package com.ss.android.lark.pb.im_oapi;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to running a toolkit: a link the app wants opened, if any.
 */
public final class ToolKitActionResponse extends Message<ToolKitActionResponse, ToolKitActionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ToolKitActionResponse> ADAPTER = new Adapter();

  /**
   * Empty, not null, after decoding input that has no field 1. It is null only when built that
   * way, and then encode writes nothing for it.
   */
  public final String redirect_url;

  public ToolKitActionResponse(String redirect_url) {
    this(redirect_url, ByteString.EMPTY);
  }

  public ToolKitActionResponse(String redirect_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.redirect_url = redirect_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.redirect_url = redirect_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ToolKitActionResponse, Builder> {
    public String redirect_url;

    public Builder() {
    }

    public Builder redirect_url(String redirect_url) {
      this.redirect_url = redirect_url;
      return this;
    }

    @Override
    public ToolKitActionResponse build() {
      return new ToolKitActionResponse(redirect_url, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ToolKitActionResponse> implements MessageAdapterContract<ToolKitActionResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ToolKitActionResponse.class);
    }

    @Override
    public int encodedSize(ToolKitActionResponse value) {
      // Null counts zero bytes because encode skips it. An empty string still counts a tag byte
      // and a zero length byte.
      return (value.redirect_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.redirect_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ToolKitActionResponse value) throws IOException {
      // A decoded response whose URL was missing re-encodes it as a present empty field, so the
      // output can be two bytes longer than the input.
      if (value.redirect_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.redirect_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ToolKitActionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.redirect_url = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 replaces the previous value, so the last one read wins.
          case 1: builder.redirect_url = ProtoAdapter.STRING.decode(reader); break;
          // Other tags are kept verbatim under their own wire encoding.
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

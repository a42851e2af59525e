/*
 * Holds two optional strings, url at protobuf tag 1 and preview_id at tag 2, and converts them to
 * and from bytes through the nested adapter. The Builder collects values, either from callers
 * through its setters or from decode, which first sets both to the empty string and then
 * overwrites those present. build() then puts them, with any unknown fields, into a message with
 * final fields. encode and encodedSize walk the same fields in the same order and must agree,
 * since the size length-prefixes the message when it is embedded.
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
 * A URL of a pin being created and the id of its preview.
 */
public final class UrlChatPinPreviewInfo extends Message<UrlChatPinPreviewInfo, UrlChatPinPreviewInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UrlChatPinPreviewInfo> ADAPTER = new Adapter();

  public final String url;

  public final String preview_id;

  public UrlChatPinPreviewInfo(String url, String preview_id) {
    this(url, preview_id, ByteString.EMPTY);
  }

  public UrlChatPinPreviewInfo(String url, String preview_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.preview_id = preview_id;
  }

  @Override
  public Builder newBuilder() {
    // Copying the unknown fields too means a rebuilt copy re-encodes any tags decode did not
    // recognise.
    Builder builder = new Builder();
    builder.url = url;
    builder.preview_id = preview_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UrlChatPinPreviewInfo, Builder> {
    public String url;

    public String preview_id;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder preview_id(String preview_id) {
      this.preview_id = preview_id;
      return this;
    }

    @Override
    public UrlChatPinPreviewInfo build() {
      // Whatever the builder holds goes in unchanged, so null fields are possible here, although
      // decode never produces them.
      return new UrlChatPinPreviewInfo(url, preview_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UrlChatPinPreviewInfo> implements MessageAdapterContract<UrlChatPinPreviewInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UrlChatPinPreviewInfo.class);
    }

    @Override
    public int encodedSize(UrlChatPinPreviewInfo value) {
      // For example, a url of 9 ASCII characters gives 1 + 1 + 9 = 11 bytes, and a null preview_id
      // adds nothing.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.preview_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.preview_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UrlChatPinPreviewInfo value) throws IOException {
      // Tags go out in ascending order, and an empty but non-null string is still written, as 2
      // bytes.
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.preview_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.preview_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UrlChatPinPreviewInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.url = "";
      builder.preview_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 keeps only the last value read.
          case 1: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.preview_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Unrecognised tags keep their wire type and value, so encode can emit them again.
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

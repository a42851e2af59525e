/*
 * Carries a chat id, a URL and an extra string as an immutable protobuf message on the Wire
 * runtime. The Builder gathers these values, build() hands them with any unknown fields to the
 * constructor, and newBuilder() copies them back. The nested Adapter writes the chat id as a
 * varint int64 and the two strings as length-delimited fields, each only when non-null. Decoding
 * presets 0 and empty strings, so a decoded request has no nulls.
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
 * Asks for the preview of a URL that is about to be pinned in a chat.
 */
public final class NotifyCreateUrlChatPinPreviewRequest extends Message<NotifyCreateUrlChatPinPreviewRequest, NotifyCreateUrlChatPinPreviewRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<NotifyCreateUrlChatPinPreviewRequest> ADAPTER = new Adapter();

  /**
   * Field 1, an int64; a boxed Long, so unset (null) differs from 0.
   */
  public final Long chat_id;

  /**
   * Field 2; its content is passed through as an opaque string.
   */
  public final String extra;

  public final String url;

  public NotifyCreateUrlChatPinPreviewRequest(Long chat_id, String extra, String url) {
    this(chat_id, extra, url, ByteString.EMPTY);
  }

  public NotifyCreateUrlChatPinPreviewRequest(Long chat_id, String extra, String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.extra = extra;
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.extra = extra;
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<NotifyCreateUrlChatPinPreviewRequest, Builder> {
    public Long chat_id;

    public String extra;

    public String url;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder extra(String extra) {
      this.extra = extra;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public NotifyCreateUrlChatPinPreviewRequest build() {
      return new NotifyCreateUrlChatPinPreviewRequest(chat_id, extra, url, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NotifyCreateUrlChatPinPreviewRequest> implements MessageAdapterContract<NotifyCreateUrlChatPinPreviewRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NotifyCreateUrlChatPinPreviewRequest.class);
    }

    @Override
    public int encodedSize(NotifyCreateUrlChatPinPreviewRequest value) {
      // INT64 is a plain varint, so small ids take few bytes but a negative id always takes 10;
      // for example, chat_id 1 costs 1 tag byte + 1 value byte = 2.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NotifyCreateUrlChatPinPreviewRequest value) throws IOException {
      // Written in field-number order; encodedSize must stay in step with these null checks.
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NotifyCreateUrlChatPinPreviewRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = 0L;
      builder.extra = "";
      builder.url = "";
      // The token bounds this message; nextTag returns -1 when those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A chat id of 0 on the wire and an absent field 1 decode to the same value.
          case 1: builder.chat_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.extra = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.url = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unknown tag is consumed in its own wire encoding and kept, so re-encoding writes
            // it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the beginMessage token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

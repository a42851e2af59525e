/*
 * Wraps a single nested UniversalChatPinsMeta (tag 1) in an immutable Wire message and converts it
 * to and from protobuf bytes. Builder.build() pairs the field with the collected unknown fields,
 * and newBuilder() copies both back for editing. The Adapter's encodedSize and encode share the
 * same null check. Adapter.decode rebuilds the message from the reader and keeps unrecognized
 * tags.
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
 * The answer to pinning URLs: the chat's pin list version after it.
 */
public final class CreateUrlChatPinResponse extends Message<CreateUrlChatPinResponse, CreateUrlChatPinResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateUrlChatPinResponse> ADAPTER = new Adapter();

  /**
   * Null when tag 1 was absent on decode, because decode gives this message field no default.
   */
  public final UniversalChatPinsMeta meta;

  public CreateUrlChatPinResponse(UniversalChatPinsMeta meta) {
    this(meta, ByteString.EMPTY);
  }

  public CreateUrlChatPinResponse(UniversalChatPinsMeta meta, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateUrlChatPinResponse, Builder> {
    public UniversalChatPinsMeta meta;

    public Builder() {
    }

    public Builder meta(UniversalChatPinsMeta meta) {
      this.meta = meta;
      return this;
    }

    @Override
    public CreateUrlChatPinResponse build() {
      return new CreateUrlChatPinResponse(meta, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateUrlChatPinResponse> implements MessageAdapterContract<CreateUrlChatPinResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateUrlChatPinResponse.class);
    }

    @Override
    public int encodedSize(CreateUrlChatPinResponse value) {
      // The nested meta costs its key byte, a varint holding its own encoded size, and that size;
      // a null meta adds 0. For example, a 4-byte meta gives 1 + 1 + 4 = 6.
      return (value.meta != null ? UniversalChatPinsMeta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateUrlChatPinResponse value) throws IOException {
      // A null meta is left out entirely rather than written as an empty nested message.
      if (value.meta != null) UniversalChatPinsMeta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateUrlChatPinResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, the last decoded meta replaces the earlier one; the
          // values are not merged.
          case 1: builder.meta = UniversalChatPinsMeta.ADAPTER.decode(reader); break;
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

/*
 * Carries one MessageItem as a response and converts it to and from protobuf bytes with Wire. The
 * item is optional. A null item writes nothing but unknown fields, and decoding input without tag
 * 1 gives a null item. All work on the item itself is delegated to MessageItem.ADAPTER.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One message.
 */
public final class MailGetMessageResponse extends com.squareup.wire.Message<MailGetMessageResponse, MailGetMessageResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetMessageResponse> ADAPTER = new ProtoAdapter_MailGetMessageResponse();

  /**
   * Null when tag 1 was not in the input.
   */
  public final MessageItem item;

  public MailGetMessageResponse(MessageItem item) {
    this(item, ByteString.EMPTY);
  }

  public MailGetMessageResponse(MessageItem item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.item = item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.item = item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex, not the item.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Setters chain, and build copies the item and the unknown fields into a new response.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageResponse, Builder> {
    public MessageItem item;

    public Builder() {
    }

    public Builder item(MessageItem item) {
      this.item = item;
      return this;
    }

    @Override
    public MailGetMessageResponse build() {
      return new MailGetMessageResponse(item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageResponse extends ProtoAdapter<MailGetMessageResponse> {
    ProtoAdapter_MailGetMessageResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageResponse.class);
    }

    @Override
    public int encodedSize(MailGetMessageResponse value) {
      // Includes the item's tag, its length prefix and its body, all sized by its adapter. A null
      // item adds 0.
      return (value.item != null ? MessageItem.ADAPTER.encodedSizeWithTag(1, value.item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageResponse value) throws IOException {
      if (value.item != null) MessageItem.ADAPTER.encodeWithTag(writer, 1, value.item);
      // Unknown fields are appended last.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first item rather than merging into it.
          case 1: builder.item(MessageItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept raw for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

/*
 * Wraps one FromViewMessageItem as a response, with a Builder and a nested adapter that moves it
 * to and from protobuf bytes. The single field is optional. When it is null, only unknown fields
 * are written, and a decoded response with no tag 1 has a null item. Sizing, writing and reading
 * of the item itself are delegated to FromViewMessageItem.ADAPTER.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * One message of a feed card, or none when it left the card.
 */
public final class MailGetMessageItemResponse extends com.squareup.wire.Message<MailGetMessageItemResponse, MailGetMessageItemResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetMessageItemResponse> ADAPTER = new ProtoAdapter_MailGetMessageItemResponse();

  /**
   * Null when tag 1 is missing from the input, so callers must check before use.
   */
  public final FromViewMessageItem feed_msg_item;

  public MailGetMessageItemResponse(FromViewMessageItem feed_msg_item) {
    this(feed_msg_item, ByteString.EMPTY);
  }

  public MailGetMessageItemResponse(FromViewMessageItem feed_msg_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_msg_item = feed_msg_item;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_msg_item = feed_msg_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex, not the item.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Build passes the current item and the unknown fields to the two-argument constructor.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageItemResponse, Builder> {
    public FromViewMessageItem feed_msg_item;

    public Builder() {
    }

    public Builder feed_msg_item(FromViewMessageItem feed_msg_item) {
      this.feed_msg_item = feed_msg_item;
      return this;
    }

    @Override
    public MailGetMessageItemResponse build() {
      return new MailGetMessageItemResponse(feed_msg_item, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageItemResponse extends ProtoAdapter<MailGetMessageItemResponse> {
    ProtoAdapter_MailGetMessageItemResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageItemResponse.class);
    }

    @Override
    public int encodedSize(MailGetMessageItemResponse value) {
      // The figure includes the item's tag and length prefix as well as its body, as computed by
      // its own adapter. A null item adds 0.
      return (value.feed_msg_item != null ? FromViewMessageItem.ADAPTER.encodedSizeWithTag(1, value.feed_msg_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageItemResponse value) throws IOException {
      // Written as a length-delimited nested message under tag 1.
      if (value.feed_msg_item != null) FromViewMessageItem.ADAPTER.encodeWithTag(writer, 1, value.feed_msg_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageItemResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears twice, the later item replaces the earlier one; the two are not
          // merged.
          case 1: builder.feed_msg_item(FromViewMessageItem.ADAPTER.decode(reader)); break;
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

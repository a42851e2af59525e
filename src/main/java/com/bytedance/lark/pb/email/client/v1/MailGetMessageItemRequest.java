/*
 * Carries a message id and a feed card id as a request, and converts it to and from protobuf bytes
 * with Wire. A message never changes after construction; to change one, use a Builder. Both fields
 * are optional strings. A null field is left out when encoding and comes back null when decoding.
 * Tags the adapter does not know are kept as unknown fields and written back out.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for one message of a feed card.
 */
public final class MailGetMessageItemRequest extends com.squareup.wire.Message<MailGetMessageItemRequest, MailGetMessageItemRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One codec shared by all instances. It is passed to the superclass and used by anything that
   * nests this request.
   */
  public static final ProtoAdapter<MailGetMessageItemRequest> ADAPTER = new ProtoAdapter_MailGetMessageItemRequest();

  /**
   * Field 1 on the wire. A null id is not written at all, so the receiver reads it back as null.
   */
  public final String message_id;

  /**
   * Field 2, handled the same way as message_id.
   */
  public final String feed_card_id;

  public MailGetMessageItemRequest(String message_id, String feed_card_id) {
    this(message_id, feed_card_id, ByteString.EMPTY);
  }

  public MailGetMessageItemRequest(String message_id, String feed_card_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.feed_card_id = feed_card_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.feed_card_id = feed_card_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash in hex; neither id appears in the output.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable holder with no locking. Each setter returns the builder so calls can chain, and build
   * copies the current values into a new immutable message.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetMessageItemRequest, Builder> {
    public String message_id;

    public String feed_card_id;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder feed_card_id(String feed_card_id) {
      this.feed_card_id = feed_card_id;
      return this;
    }

    @Override
    public MailGetMessageItemRequest build() {
      return new MailGetMessageItemRequest(message_id, feed_card_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetMessageItemRequest extends ProtoAdapter<MailGetMessageItemRequest> {
    ProtoAdapter_MailGetMessageItemRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetMessageItemRequest.class);
    }

    @Override
    public int encodedSize(MailGetMessageItemRequest value) {
      // A string field costs one tag byte, a length varint and its UTF-8 bytes. A 10-character
      // ASCII id therefore costs 1 + 1 + 10 = 12 bytes.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.feed_card_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.feed_card_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetMessageItemRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.feed_card_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.feed_card_id);
      // Unknown fields saved during decode are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetMessageItemRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // These tag numbers must match those in encode and encodedSize. Swapping them would
          // silently exchange the two ids. A repeated tag overwrites the earlier value.
          case 1: builder.message_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.feed_card_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read by their wire type and kept raw for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage. The token must be the one that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

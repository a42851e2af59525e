/*
 * Holds one repeated string field at tag 1 as a Wire protobuf message with a builder and an
 * adapter. A built message's list is never null: the Builder starts with an empty mutable list,
 * and the constructor freezes whatever it receives. Encoding writes each id as its own tagged,
 * length-prefixed string rather than as a packed block, and decoding appends ids in arrival order.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Asks for the followees of feed cards.
 */
public final class MailGetFollowingListByIDRequest extends com.squareup.wire.Message<MailGetFollowingListByIDRequest, MailGetFollowingListByIDRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MailGetFollowingListByIDRequest> ADAPTER = new ProtoAdapter_MailGetFollowingListByIDRequest();

  public final List<String> feed_card_ids;

  public MailGetFollowingListByIDRequest(List<String> feed_card_ids) {
    this(feed_card_ids, ByteString.EMPTY);
  }

  public MailGetFollowingListByIDRequest(List<String> feed_card_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null list or a null id fails here; duplicates are kept as given.
    this.feed_card_ids = Internal.immutableCopyOf("feed_card_ids", feed_card_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_card_ids = Internal.copyOf("feed_card_ids", feed_card_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<MailGetFollowingListByIDRequest, Builder> {
    /**
     * Mutable from the start, so decode's add calls work without a setter.
     */
    public List<String> feed_card_ids = Internal.newMutableList();

    public Builder() {
    }

    public Builder feed_card_ids(List<String> feed_card_ids) {
      // Checks for nulls but keeps the caller's list itself; it is copied at build time.
      Internal.checkElementsNotNull(feed_card_ids);
      this.feed_card_ids = feed_card_ids;
      return this;
    }

    @Override
    public MailGetFollowingListByIDRequest build() {
      return new MailGetFollowingListByIDRequest(feed_card_ids, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MailGetFollowingListByIDRequest extends ProtoAdapter<MailGetFollowingListByIDRequest> {
    ProtoAdapter_MailGetFollowingListByIDRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MailGetFollowingListByIDRequest.class);
    }

    @Override
    public int encodedSize(MailGetFollowingListByIDRequest value) {
      // Example: ids "x" and "yz" cost 3 and 4 bytes (key, length, data), 7 in all. An empty list
      // costs 0, so an empty request with no unknown fields encodes to nothing.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.feed_card_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MailGetFollowingListByIDRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.feed_card_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MailGetFollowingListByIDRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag 1 adds one entry, and no other tag carries ids.
          case 1: builder.feed_card_ids.add(ProtoAdapter.STRING.decode(reader)); break;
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

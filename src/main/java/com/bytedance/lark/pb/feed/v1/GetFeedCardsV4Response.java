/*
 * Holds one page of feed results: an optional cursor value, a list of preview messages, an
 * optional nested cursor message and a list of 64-bit ids. The constructor copies the lists into
 * unmodifiable form and newBuilder copies them back into mutable lists, so messages stay fixed
 * while Builders can be edited. The Adapter writes tags 1 to 4 in order, followed by the unknown
 * bytes, and counts the same bytes in encodedSize. On decode it appends one list element per
 * occurrence of tag 2 or tag 4, while a later tag 1 or tag 3 replaces the earlier value.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetFeedCardsV4Response extends Message<GetFeedCardsV4Response, GetFeedCardsV4Response.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetFeedCardsV4Response> ADAPTER = new Adapter();

  public final Long next_cursor;

  /**
   * Never null once built; an empty list encodes to no bytes at all rather than to an empty entry.
   */
  public final List<FeedEntityPreview> previews;

  public final FeedCursor feed_cursor;

  /**
   * Tag 4, with each id written as its own signed 64-bit varint entry; order is kept from input to
   * output.
   */
  public final List<Long> can_temp_feed_ids;

  public GetFeedCardsV4Response(Long next_cursor, List<FeedEntityPreview> previews, FeedCursor feed_cursor, List<Long> can_temp_feed_ids) {
    this(next_cursor, previews, feed_cursor, can_temp_feed_ids, ByteString.EMPTY);
  }

  public GetFeedCardsV4Response(Long next_cursor, List<FeedEntityPreview> previews, FeedCursor feed_cursor, List<Long> can_temp_feed_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.next_cursor = next_cursor;
    this.previews = Internal.immutableCopyOf("previews", previews);
    this.feed_cursor = feed_cursor;
    this.can_temp_feed_ids = Internal.immutableCopyOf("can_temp_feed_ids", can_temp_feed_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.next_cursor = next_cursor;
    // A mutable copy, so adding to the Builder's list leaves this message's list untouched.
    builder.previews = Internal.copyOf("previews", previews);
    builder.feed_cursor = feed_cursor;
    builder.can_temp_feed_ids = Internal.copyOf("can_temp_feed_ids", can_temp_feed_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetFeedCardsV4Response, Builder> {
    public Long next_cursor;

    public List<FeedEntityPreview> previews;

    public FeedCursor feed_cursor;

    public List<Long> can_temp_feed_ids;

    public Builder() {
      // Both lists start empty and mutable because decode appends straight into them.
      previews = Internal.newMutableList();
      can_temp_feed_ids = Internal.newMutableList();
    }

    public Builder next_cursor(Long next_cursor) {
      this.next_cursor = next_cursor;
      return this;
    }

    public Builder previews(List<FeedEntityPreview> previews) {
      // Rejects a list that holds null before storing it, so the failure surfaces at the setter
      // rather than at build.
      Internal.checkElementsNotNull(previews);
      this.previews = previews;
      return this;
    }

    public Builder feed_cursor(FeedCursor feed_cursor) {
      this.feed_cursor = feed_cursor;
      return this;
    }

    public Builder can_temp_feed_ids(List<Long> can_temp_feed_ids) {
      Internal.checkElementsNotNull(can_temp_feed_ids);
      this.can_temp_feed_ids = can_temp_feed_ids;
      return this;
    }

    @Override
    public GetFeedCardsV4Response build() {
      return new GetFeedCardsV4Response(next_cursor, previews, feed_cursor, can_temp_feed_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetFeedCardsV4Response> implements MessageAdapterContract<GetFeedCardsV4Response> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedCardsV4Response.class);
    }

    @Override
    public int encodedSize(GetFeedCardsV4Response value) {
      // Example: two previews of 10 encoded bytes each cost 2 × (1 tag + 1 length + 10) = 24
      // bytes, since every element is length-prefixed under its own tag; can_temp_feed_ids [1, 2]
      // costs 4.
      return (value.next_cursor != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.next_cursor) : 0)
          + FeedEntityPreview.ADAPTER.asRepeated().encodedSizeWithTag(2, value.previews)
          + (value.feed_cursor != null ? FeedCursor.ADAPTER.encodedSizeWithTag(3, value.feed_cursor) : 0)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.can_temp_feed_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedCardsV4Response value) throws IOException {
      if (value.next_cursor != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.next_cursor);
      FeedEntityPreview.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.previews);
      if (value.feed_cursor != null) FeedCursor.ADAPTER.encodeWithTag(writer, 3, value.feed_cursor);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.can_temp_feed_ids);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedCardsV4Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.next_cursor = ProtoAdapter.INT64.decode(reader); break;
          // Each tag-2 entry is decoded as a whole preview message and added in the order it
          // appears.
          case 2: builder.previews.add(FeedEntityPreview.ADAPTER.decode(reader)); break;
          case 3: builder.feed_cursor = FeedCursor.ADAPTER.decode(reader); break;
          case 4: builder.can_temp_feed_ids.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage through the token and restores the enclosing read scope before the
      // message is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

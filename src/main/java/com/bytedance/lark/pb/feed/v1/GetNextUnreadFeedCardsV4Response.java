/*
 * Holds one reply carrying a list of FeedEntityPreview entries, an optional FeedCursor, an
 * optional next_id and a list of can_temp_feed_ids, and turns it into protobuf bytes and back
 * through Wire. Callers fill a Builder, and build() passes its fields and any collected unknown
 * fields to the full constructor, which copies both lists. The nested Adapter sizes the message,
 * writes tags 1 to 4 and then the unknown-field bytes, and decodes by filling a fresh Builder tag
 * by tag. Tags it does not recognise are kept as unknown fields, so a later encode writes them
 * back.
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

/**
 * Fields are final and the lists are unmodifiable copies, so an instance does not change after
 * construction. A null singular field means absent, and since this type's decoder sets no
 * defaults, decoding leaves feed_cursor and next_id null when their tags are missing.
 */
public final class GetNextUnreadFeedCardsV4Response extends Message<GetNextUnreadFeedCardsV4Response, GetNextUnreadFeedCardsV4Response.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNextUnreadFeedCardsV4Response> ADAPTER = new Adapter();

  public final List<FeedEntityPreview> previews;

  public final FeedCursor feed_cursor;

  public final Long next_id;

  public final List<Long> can_temp_feed_ids;

  public GetNextUnreadFeedCardsV4Response(List<FeedEntityPreview> previews, FeedCursor feed_cursor, Long next_id, List<Long> can_temp_feed_ids) {
    this(previews, feed_cursor, next_id, can_temp_feed_ids, ByteString.EMPTY);
  }

  public GetNextUnreadFeedCardsV4Response(List<FeedEntityPreview> previews, FeedCursor feed_cursor, Long next_id, List<Long> can_temp_feed_ids, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are copied into unmodifiable form here, so a builder or caller that keeps editing
    // its own list afterwards cannot change this message.
    this.previews = Internal.immutableCopyOf("previews", previews);
    this.feed_cursor = feed_cursor;
    this.next_id = next_id;
    this.can_temp_feed_ids = Internal.immutableCopyOf("can_temp_feed_ids", can_temp_feed_ids);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets fresh mutable copies, so editing it leaves this message alone; carrying the
    // unknown fields over lets a rebuilt message encode them again.
    builder.previews = Internal.copyOf("previews", previews);
    builder.feed_cursor = feed_cursor;
    builder.next_id = next_id;
    builder.can_temp_feed_ids = Internal.copyOf("can_temp_feed_ids", can_temp_feed_ids);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetNextUnreadFeedCardsV4Response, Builder> {
    public List<FeedEntityPreview> previews;

    public FeedCursor feed_cursor;

    public Long next_id;

    public List<Long> can_temp_feed_ids;

    public Builder() {
      // Lists start empty rather than null because decode appends each repeated value straight to
      // them.
      previews = Internal.newMutableList();
      can_temp_feed_ids = Internal.newMutableList();
    }

    public Builder previews(List<FeedEntityPreview> previews) {
      // Rejects a list holding a null element, then keeps the caller's list by reference; the copy
      // is taken only when build() reaches the constructor.
      Internal.checkElementsNotNull(previews);
      this.previews = previews;
      return this;
    }

    public Builder feed_cursor(FeedCursor feed_cursor) {
      this.feed_cursor = feed_cursor;
      return this;
    }

    public Builder next_id(Long next_id) {
      this.next_id = next_id;
      return this;
    }

    public Builder can_temp_feed_ids(List<Long> can_temp_feed_ids) {
      Internal.checkElementsNotNull(can_temp_feed_ids);
      this.can_temp_feed_ids = can_temp_feed_ids;
      return this;
    }

    @Override
    public GetNextUnreadFeedCardsV4Response build() {
      return new GetNextUnreadFeedCardsV4Response(previews, feed_cursor, next_id, can_temp_feed_ids, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNextUnreadFeedCardsV4Response> implements MessageAdapterContract<GetNextUnreadFeedCardsV4Response> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNextUnreadFeedCardsV4Response.class);
    }

    @Override
    public int encodedSize(GetNextUnreadFeedCardsV4Response value) {
      // Must total exactly the bytes encode writes. An empty list adds 0; next_id = 5 adds 2
      // bytes, one for the key 3 << 3 | 0 = 24 and one for the varint 5, while a negative next_id
      // adds 11 because its int64 varint takes ten bytes.
      return FeedEntityPreview.ADAPTER.asRepeated().encodedSizeWithTag(1, value.previews)
          + (value.feed_cursor != null ? FeedCursor.ADAPTER.encodedSizeWithTag(2, value.feed_cursor) : 0)
          + (value.next_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.next_id) : 0)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.can_temp_feed_ids)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNextUnreadFeedCardsV4Response value) throws IOException {
      FeedEntityPreview.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.previews);
      if (value.feed_cursor != null) FeedCursor.ADAPTER.encodeWithTag(writer, 2, value.feed_cursor);
      if (value.next_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.next_id);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.can_temp_feed_ids);
      // Unknown fields are appended after all known tags, so a decoded message that held
      // unrecognised tags re-encodes them at the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNextUnreadFeedCardsV4Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage below to close this message's
      // bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 or tag-4 occurrence appends one element in arrival order, while a repeated
          // tag 2 or 3 keeps only the last value read.
          case 1: builder.previews.add(FeedEntityPreview.ADAPTER.decode(reader)); break;
          case 2: builder.feed_cursor = FeedCursor.ADAPTER.decode(reader); break;
          case 3: builder.next_id = ProtoAdapter.INT64.decode(reader); break;
          case 4: builder.can_temp_feed_ids.add(ProtoAdapter.INT64.decode(reader)); break;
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

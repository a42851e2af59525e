/*
 * Holds a request for unread feed cards with three optional fields: a nested cursor message, a
 * count and a filter type enum. The Builder collects them through chained setters, build hands
 * them with the gathered unknown bytes to the constructor, and newBuilder copies them back out.
 * The Adapter numbers the fields 1 to 3 in declaration order. It skips null fields in both
 * encodedSize and encode so the two agree. decode keeps unrecognized tags and unknown filter
 * numbers as unknown fields.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The next unread feed cards of a filter, after the cursor.
 */
public final class GetNextUnreadFeedCardsV4Request extends Message<GetNextUnreadFeedCardsV4Request, GetNextUnreadFeedCardsV4Request.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetNextUnreadFeedCardsV4Request> ADAPTER = new Adapter();

  /**
   * Tag 1 here, while the same field type sits at tag 3 in GetFeedCardsV4Request, so the bytes of
   * the two requests are not interchangeable.
   */
  public final FeedCursor cursor;

  public final Integer count;

  /**
   * Tag 3; null means absent on the wire, and it also stays null when a decoded number has no
   * matching constant.
   */
  public final FeedFilter.Type filter_type;

  public GetNextUnreadFeedCardsV4Request(FeedCursor cursor, Integer count, FeedFilter.Type filter_type) {
    this(cursor, count, filter_type, ByteString.EMPTY);
  }

  public GetNextUnreadFeedCardsV4Request(FeedCursor cursor, Integer count, FeedFilter.Type filter_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cursor = cursor;
    this.count = count;
    this.filter_type = filter_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cursor = cursor;
    builder.count = count;
    builder.filter_type = filter_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetNextUnreadFeedCardsV4Request, Builder> {
    public FeedCursor cursor;

    public Integer count;

    public FeedFilter.Type filter_type;

    public Builder() {
    }

    public Builder cursor(FeedCursor cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder filter_type(FeedFilter.Type filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    @Override
    public GetNextUnreadFeedCardsV4Request build() {
      return new GetNextUnreadFeedCardsV4Request(cursor, count, filter_type, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetNextUnreadFeedCardsV4Request> implements MessageAdapterContract<GetNextUnreadFeedCardsV4Request> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNextUnreadFeedCardsV4Request.class);
    }

    @Override
    public int encodedSize(GetNextUnreadFeedCardsV4Request value) {
      // Example: count 20 adds 2 bytes, one for the tag and one for the varint; a cursor whose own
      // encoding is 8 bytes adds 10, counting the tag byte and the one-byte length prefix.
      return (value.cursor != null ? FeedCursor.ADAPTER.encodedSizeWithTag(1, value.cursor) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.count) : 0)
          + (value.filter_type != null ? FeedFilter.Type.ADAPTER.encodedSizeWithTag(3, value.filter_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNextUnreadFeedCardsV4Request value) throws IOException {
      if (value.cursor != null) FeedCursor.ADAPTER.encodeWithTag(writer, 1, value.cursor);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count);
      if (value.filter_type != null) FeedFilter.Type.ADAPTER.encodeWithTag(writer, 3, value.filter_type);
      // Retained unknown bytes are appended after the known fields, which is where an unknown
      // filter number ends up after a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNextUnreadFeedCardsV4Request decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first cursor rather than merging its fields.
          case 1: builder.cursor = FeedCursor.ADAPTER.decode(reader); break;
          case 2: builder.count = ProtoAdapter.INT32.decode(reader); break;
          case 3: {
            try {
              // On failure, filter_type keeps whatever an earlier tag 3 set, null by default, so a
              // message holding only an unknown number encodes tag 3 solely from its unknown
              // bytes.
              builder.filter_type = FeedFilter.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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

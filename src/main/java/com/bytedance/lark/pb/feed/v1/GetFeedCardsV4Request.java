/*
 * Holds a paging request with five optional fields, each nullable, where null means the field is
 * absent on the wire. The Builder gathers values through chained setters, and build passes them
 * with the collected unknown bytes to the full constructor; newBuilder copies every field back for
 * editing. The Adapter maps the fields to tags 1 to 5 in declaration order. encodedSize and encode
 * skip the same null fields, so the size always matches the bytes written. decode fills the
 * Builder tag by tag, keeping unrecognized tags and unknown enum numbers as unknown fields.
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
 * A page of a filter's feed, after the cursor.
 */
public final class GetFeedCardsV4Request extends Message<GetFeedCardsV4Request, GetFeedCardsV4Request.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetFeedCardsV4Request> ADAPTER = new Adapter();

  /**
   * Tag 1, written as a signed 32-bit varint; null leaves it off the wire, and it decodes back as
   * null.
   */
  public final Integer count;

  public final FeedFilter.Type filter_type;

  /**
   * Tag 3, a nested message held by reference; a repeated tag 3 on input replaces the earlier
   * value rather than merging with it.
   */
  public final FeedCursor cursor;

  public final Long feed_id;

  public final Long next_id;

  public GetFeedCardsV4Request(Integer count, FeedFilter.Type filter_type, FeedCursor cursor, Long feed_id, Long next_id) {
    this(count, filter_type, cursor, feed_id, next_id, ByteString.EMPTY);
  }

  public GetFeedCardsV4Request(Integer count, FeedFilter.Type filter_type, FeedCursor cursor, Long feed_id, Long next_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
    this.filter_type = filter_type;
    this.cursor = cursor;
    this.feed_id = feed_id;
    this.next_id = next_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.filter_type = filter_type;
    builder.cursor = cursor;
    builder.feed_id = feed_id;
    builder.next_id = next_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetFeedCardsV4Request, Builder> {
    public Integer count;

    public FeedFilter.Type filter_type;

    public FeedCursor cursor;

    public Long feed_id;

    public Long next_id;

    public Builder() {
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public Builder filter_type(FeedFilter.Type filter_type) {
      this.filter_type = filter_type;
      return this;
    }

    public Builder cursor(FeedCursor cursor) {
      this.cursor = cursor;
      return this;
    }

    public Builder feed_id(Long feed_id) {
      this.feed_id = feed_id;
      return this;
    }

    public Builder next_id(Long next_id) {
      this.next_id = next_id;
      return this;
    }

    @Override
    public GetFeedCardsV4Request build() {
      // No field is required, so any field never set simply stays null in the built message.
      return new GetFeedCardsV4Request(count, filter_type, cursor, feed_id, next_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetFeedCardsV4Request> implements MessageAdapterContract<GetFeedCardsV4Request> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedCardsV4Request.class);
    }

    @Override
    public int encodedSize(GetFeedCardsV4Request value) {
      // Example: count 5 adds 2 bytes (one tag byte, one varint byte), feed_id 300 adds 3 (a tag
      // byte plus two varint bytes), and count -1 adds 11, because a negative int32 is
      // sign-extended to a ten-byte varint.
      return (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.count) : 0)
          + (value.filter_type != null ? FeedFilter.Type.ADAPTER.encodedSizeWithTag(2, value.filter_type) : 0)
          + (value.cursor != null ? FeedCursor.ADAPTER.encodedSizeWithTag(3, value.cursor) : 0)
          + (value.feed_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.feed_id) : 0)
          + (value.next_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.next_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedCardsV4Request value) throws IOException {
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count);
      if (value.filter_type != null) FeedFilter.Type.ADAPTER.encodeWithTag(writer, 2, value.filter_type);
      if (value.cursor != null) FeedCursor.ADAPTER.encodeWithTag(writer, 3, value.cursor);
      if (value.feed_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.feed_id);
      if (value.next_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.next_id);
      // Unknown bytes go last, so a field kept from decoding moves after the known tags when
      // re-encoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedCardsV4Request decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated singular tag overwrites the earlier value, so the last one on the wire
          // wins.
          case 1: builder.count = ProtoAdapter.INT32.decode(reader); break;
          case 2: {
            try {
              // On an unknown number, filter_type keeps its earlier value, null unless a prior tag
              // 2 set it, and the number still goes back out through the unknown bytes. For
              // example, 99 is re-emitted as tag 2 with varint 99 after tag 5.
              builder.filter_type = FeedFilter.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.cursor = FeedCursor.ADAPTER.decode(reader); break;
          case 4: builder.feed_id = ProtoAdapter.INT64.decode(reader); break;
          case 5: builder.next_id = ProtoAdapter.INT64.decode(reader); break;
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

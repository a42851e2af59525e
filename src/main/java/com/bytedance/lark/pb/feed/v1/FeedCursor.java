/*
 * Holds two optional int64 values, position under tag 1 and rank_time under tag 2, and converts
 * them to and from protobuf through ADAPTER. Build one with the Builder or a constructor. A null
 * value is left out of the encoding, and decoding leaves a field null when its tag is absent. Tags
 * the class does not know are kept as unknown fields and written back after the two known ones.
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
 * Where a page of the feed ends.
 */
public final class FeedCursor extends Message<FeedCursor, FeedCursor.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FeedCursor> ADAPTER = new Adapter();

  /**
   * Null means absent, while 0 is a real value and is encoded.
   */
  public final Long position;

  public final Long rank_time;

  public FeedCursor(Long position, Long rank_time) {
    this(position, rank_time, ByteString.EMPTY);
  }

  public FeedCursor(Long position, Long rank_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.position = position;
    this.rank_time = rank_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies both values and the unknown bytes, so calling build() on the returned builder gives
    // the same content.
    Builder builder = new Builder();
    builder.position = position;
    builder.rank_time = rank_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedCursor, Builder> {
    public Long position;

    public Long rank_time;

    public Builder() {
    }

    public Builder position(Long position) {
      this.position = position;
      return this;
    }

    public Builder rank_time(Long rank_time) {
      this.rank_time = rank_time;
      return this;
    }

    @Override
    public FeedCursor build() {
      return new FeedCursor(position, rank_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FeedCursor> implements MessageAdapterContract<FeedCursor> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCursor.class);
    }

    @Override
    public int encodedSize(FeedCursor value) {
      // Must agree with encode. The int64 varint size grows with magnitude: position 0 costs 2
      // bytes, position 300 costs 3 (one tag byte plus two varint bytes), and any negative value
      // costs 11 because it is sign-extended to a 10-byte varint.
      return (value.position != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.position) : 0)
          + (value.rank_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.rank_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedCursor value) throws IOException {
      // Fields go out in tag order, 1 then 2, followed by any unknown fields.
      if (value.position != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.position);
      if (value.rank_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.rank_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCursor decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 repeats, the later value overwrites the earlier one, so the last occurrence
          // wins; the same holds for tag 2.
          case 1: builder.position = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.rank_time = ProtoAdapter.INT64.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the same token; the two calls must stay
      // paired.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

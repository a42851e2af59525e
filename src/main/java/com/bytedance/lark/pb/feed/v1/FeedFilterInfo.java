/*
 * Defines a Wire message pairing a filter with two unread counters. Tag 1 holds a nested
 * FilterType message, which itself wraps one FeedFilter.Type enum, and tags 2 and 3 hold INT32
 * counts. Each of the two message classes has a Builder for construction and a private Adapter
 * that sizes, writes and reads it; nulls are omitted on the wire, and unknown tags are kept in
 * unknownFields and written back after the known fields. Because the enum sits one level down, an
 * enum number this build does not know is caught and kept by FilterType's own decoder, not by
 * FeedFilterInfo's.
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
 * A filter with its unread counts.
 */
public final class FeedFilterInfo extends Message<FeedFilterInfo, FeedFilterInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FeedFilterInfo> ADAPTER = new Adapter();

  /**
   * A nested FilterType message, not the enum itself, written under tag 1 with a length prefix.
   */
  public final FeedFilterInfo.FilterType type;

  /**
   * INT32 under tag 2; null is omitted, but 0 is written as 2 bytes.
   */
  public final Integer unread_count;

  /**
   * INT32 under tag 3, sized, written and read independently of unread_count.
   */
  public final Integer mute_unread_count;

  public FeedFilterInfo(FeedFilterInfo.FilterType type, Integer unread_count, Integer mute_unread_count) {
    this(type, unread_count, mute_unread_count, ByteString.EMPTY);
  }

  public FeedFilterInfo(FeedFilterInfo.FilterType type, Integer unread_count, Integer mute_unread_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.unread_count = unread_count;
    this.mute_unread_count = mute_unread_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.unread_count = unread_count;
    builder.mute_unread_count = mute_unread_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FeedFilterInfo, Builder> {
    public FeedFilterInfo.FilterType type;

    public Integer unread_count;

    public Integer mute_unread_count;

    public Builder() {
    }

    public Builder type(FeedFilterInfo.FilterType type) {
      this.type = type;
      return this;
    }

    public Builder unread_count(Integer unread_count) {
      this.unread_count = unread_count;
      return this;
    }

    public Builder mute_unread_count(Integer mute_unread_count) {
      this.mute_unread_count = mute_unread_count;
      return this;
    }

    @Override
    public FeedFilterInfo build() {
      return new FeedFilterInfo(type, unread_count, mute_unread_count, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FeedFilterInfo> implements MessageAdapterContract<FeedFilterInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedFilterInfo.class);
    }

    @Override
    public int encodedSize(FeedFilterInfo value) {
      // Example: type holding INBOX is 2 bytes inside, plus key 1 and length 1 outside = 4, and
      // unread_count 5 adds 2, for 6 bytes before unknown fields.
      return (value.type != null ? FeedFilterInfo.FilterType.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.unread_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.unread_count) : 0)
          + (value.mute_unread_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.mute_unread_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedFilterInfo value) throws IOException {
      if (value.type != null) FeedFilterInfo.FilterType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.unread_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.unread_count);
      if (value.mute_unread_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.mute_unread_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedFilterInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // No EnumConstantNotFoundException handling is needed here because tag 1 decodes a
          // message; unknown enum numbers are dealt with inside FilterType.Adapter.decode.
          case 1: builder.type = FeedFilterInfo.FilterType.ADAPTER.decode(reader); break;
          case 2: builder.unread_count = ProtoAdapter.INT32.decode(reader); break;
          case 3: builder.mute_unread_count = ProtoAdapter.INT32.decode(reader); break;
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

  /**
   * Message wrapper holding one FeedFilter.Type under tag 1; being a message, it carries its own
   * unknownFields, which is where an unrecognised filter number ends up.
   */
  public static final class FilterType extends Message<FilterType, FilterType.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<FilterType> ADAPTER = new Adapter();

    public final FeedFilter.Type filter_type;

    public FilterType(FeedFilter.Type filter_type) {
      this(filter_type, ByteString.EMPTY);
    }

    public FilterType(FeedFilter.Type filter_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.filter_type = filter_type;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.filter_type = filter_type;
      // Keeps the wrapper's unknown bytes, so an unrecognised filter number survives
      // newBuilder().build().
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<FilterType, Builder> {
      public FeedFilter.Type filter_type;

      public Builder() {
      }

      public Builder filter_type(FeedFilter.Type filter_type) {
        this.filter_type = filter_type;
        return this;
      }

      @Override
      public FilterType build() {
        return new FilterType(filter_type, super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<FilterType> implements MessageAdapterContract<FilterType> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, FilterType.class);
      }

      @Override
      public int encodedSize(FilterType value) {
        // Example: filter_type FLAG (9) costs key 1 + value 1 = 2 bytes; with the outer key and
        // length, this is the 4 bytes counted for FeedFilterInfo.type.
        return (value.filter_type != null ? FeedFilter.Type.ADAPTER.encodedSizeWithTag(1, value.filter_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FilterType value) throws IOException {
        if (value.filter_type != null) FeedFilter.Type.ADAPTER.encodeWithTag(writer, 1, value.filter_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FilterType decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            case 1: {
              try {
                // An unknown number leaves filter_type null, but the FilterType itself is still
                // built, so FeedFilterInfo.type is non-null and the number survives inside it.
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
        // Closes this nested scope so the outer FeedFilterInfo decode can go on with tags 2 and 3.
        reader.endMessage(token);
        return builder.build();
      }
    }
  }
}

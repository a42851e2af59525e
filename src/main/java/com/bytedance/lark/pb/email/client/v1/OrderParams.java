/*
 * Holds a timestamp and a direction flag as protobuf fields 1 and 2 and converts them to and from
 * bytes with the Wire library. Both are boxed and may be null. The adapter writes only the set
 * fields, in tag order, then unknown fields, and decode rebuilds them through the Builder. This
 * class only carries the values; it applies neither.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Where a page of the from view starts: messages newer or older than the timestamp.
 */
public final class OrderParams extends com.squareup.wire.Message<OrderParams, OrderParams.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<OrderParams> ADAPTER = new ProtoAdapter_OrderParams();

  /**
   * Boxed so that an unset timestamp differs from 0; null leaves field 1 out.
   */
  public final Long timestamp;

  /**
   * Null, true and false are three distinct states; only true and false are encoded.
   */
  public final Boolean is_newer_than;

  public OrderParams(Long timestamp, Boolean is_newer_than) {
    this(timestamp, is_newer_than, ByteString.EMPTY);
  }

  public OrderParams(Long timestamp, Boolean is_newer_than, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.timestamp = timestamp;
    this.is_newer_than = is_newer_than;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.timestamp = timestamp;
    builder.is_newer_than = is_newer_than;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows the class name and hex hash only, not the timestamp or flag.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<OrderParams, Builder> {
    public Long timestamp;

    public Boolean is_newer_than;

    public Builder() {
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder is_newer_than(Boolean is_newer_than) {
      this.is_newer_than = is_newer_than;
      return this;
    }

    @Override
    public OrderParams build() {
      return new OrderParams(timestamp, is_newer_than, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderParams extends ProtoAdapter<OrderParams> {
    ProtoAdapter_OrderParams() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderParams.class);
    }

    @Override
    public int encodedSize(OrderParams value) {
      // For example, timestamp 300 with is_newer_than false costs 1 + 2 for field 1, since 300
      // needs two varint bytes, plus 1 + 1 for field 2: 5 bytes in all. A false flag is still
      // written because it is non-null.
      return (value.timestamp != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp) : 0)
          + (value.is_newer_than != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_newer_than) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderParams value) throws IOException {
      if (value.timestamp != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp);
      if (value.is_newer_than != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_newer_than);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Later occurrences of a tag overwrite earlier ones.
          case 1: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.is_newer_than(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unknown tags are kept by wire type and written back after the known fields.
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

/*
 * Wraps one calendar as a Wire protobuf message, with a Builder for assembling it and a private
 * adapter for the wire format. The calendar travels in field 1. Any other field met while decoding
 * is kept as unknown-field bytes and written back after the calendar, so re-encoding keeps data
 * this class does not model. newBuilder and build copy the calendar and the unknown fields between
 * message and builder, so a message rebuilt unchanged is equal to the original.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * The calendar that was subscribed to.
 */
public final class SubscribeCalendarResponse extends Message<SubscribeCalendarResponse, SubscribeCalendarResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SubscribeCalendarResponse> ADAPTER = new Adapter();

  /**
   * Null when the input had no field 1; encode and encodedSize then skip it.
   */
  public final Calendar calendar;

  public SubscribeCalendarResponse(Calendar calendar) {
    this(calendar, ByteString.EMPTY);
  }

  public SubscribeCalendarResponse(Calendar calendar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar = calendar;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar = calendar;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubscribeCalendarResponse)) return false;
    SubscribeCalendarResponse o = (SubscribeCalendarResponse) other;
    // Both the unknown bytes and the calendar must match; Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar, o.calendar);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null calendar adds 0, so a message with no calendar and no unknown fields hashes to 0
      // and, because 0 means not cached, is hashed again on each call.
      result = result * 37 + (calendar != null ? calendar.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SubscribeCalendarResponse, Builder> {
    public Calendar calendar;

    public Builder() {
    }

    public Builder calendar(Calendar calendar) {
      this.calendar = calendar;
      return this;
    }

    @Override
    public SubscribeCalendarResponse build() {
      return new SubscribeCalendarResponse(calendar, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SubscribeCalendarResponse> implements MessageAdapterContract<SubscribeCalendarResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SubscribeCalendarResponse.class);
    }

    @Override
    public int encodedSize(SubscribeCalendarResponse value) {
      // Must count exactly what encode writes; a null calendar with no unknown fields sizes to 0.
      return (value.calendar != null ? Calendar.ADAPTER.encodedSizeWithTag(1, value.calendar) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubscribeCalendarResponse value) throws IOException {
      if (value.calendar != null) Calendar.ADAPTER.encodeWithTag(writer, 1, value.calendar);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubscribeCalendarResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated field 1 replaces the earlier calendar instead of merging with it.
          case 1: builder.calendar(Calendar.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded by wire type alone and kept with that type, so encode can
            // write them back as they came.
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

/*
 * Holds one calendar event as a Wire protobuf message, with a Builder for assembling it and a
 * private adapter that writes and reads it in wire format. The event sits in field 1. Any other
 * field met while decoding is kept as raw unknown-field bytes and written back after the event on
 * encode, so a round trip keeps data this class does not model. Messages are immutable: newBuilder
 * moves the event and the unknown fields into a fresh Builder, and build creates a new message
 * from them.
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
 * The saved event.
 */
public final class SaveCalendarEventResponse extends Message<SaveCalendarEventResponse, SaveCalendarEventResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructor hands this one adapter to the superclass, and callers use it to encode and
   * decode every message of this type.
   */
  public static final ProtoAdapter<SaveCalendarEventResponse> ADAPTER = new Adapter();

  /**
   * Null when the input had no field 1; encode and encodedSize then leave it out.
   */
  public final CalendarEvent event;

  public SaveCalendarEventResponse(CalendarEvent event) {
    this(event, ByteString.EMPTY);
  }

  public SaveCalendarEventResponse(CalendarEvent event, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event = event;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event = event;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveCalendarEventResponse)) return false;
    SaveCalendarEventResponse o = (SaveCalendarEventResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event, o.event);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, and 0 stands for not yet computed, so a hash that really
    // comes out as 0 is worked out again on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (event != null ? event.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SaveCalendarEventResponse, Builder> {
    public CalendarEvent event;

    public Builder() {
    }

    public Builder event(CalendarEvent event) {
      this.event = event;
      return this;
    }

    @Override
    public SaveCalendarEventResponse build() {
      return new SaveCalendarEventResponse(event, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SaveCalendarEventResponse> implements MessageAdapterContract<SaveCalendarEventResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveCalendarEventResponse.class);
    }

    @Override
    public int encodedSize(SaveCalendarEventResponse value) {
      // Must count exactly what encode writes. For example, a null event with no unknown fields
      // sizes to 0, and encode then writes nothing.
      return (value.event != null ? CalendarEvent.ADAPTER.encodedSizeWithTag(1, value.event) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveCalendarEventResponse value) throws IOException {
      if (value.event != null) CalendarEvent.ADAPTER.encodeWithTag(writer, 1, value.event);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveCalendarEventResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second field 1 replaces the event read earlier rather than merging with it.
          case 1: builder.event(CalendarEvent.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // rawProtoAdapter decodes by wire type alone, so an unknown field of any encoding is
            // kept as its raw value.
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

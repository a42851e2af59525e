/*
 * Defines a protobuf message of six optional fields, five strings and one int64, with one nested
 * CalendarEvent, each of which may be null. Only non-null fields are sized and written, in tag
 * order 1 to 6, followed by any unknown fields. Decoding sets each field through its builder
 * setter, so if a tag appears twice the last value wins. newBuilder() copies the references into a
 * Builder, and build() passes them back along with any unknown fields.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Asks for the day around an event's conflict: by the event's ids and the view's time zone, by the event itself (shared events), or by a meeting chat.
 */
public final class GetDayInstancesForEventConflictRequest extends Message<GetDayInstancesForEventConflictRequest, GetDayInstancesForEventConflictRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDayInstancesForEventConflictRequest> ADAPTER = new Adapter();

  /**
   * This and every other field below may be null; null means the field was not sent.
   */
  public final String calendar_id;

  public final String key;

  /**
   * Boxed, so that an unset value (null) can be told apart from 0.
   */
  public final Long original_time;

  public final String timezone;

  /**
   * Shared by reference with the builder and with any copies; the message never clones it.
   */
  public final CalendarEvent event;

  public final String chat_id;

  public GetDayInstancesForEventConflictRequest(String calendar_id, String key, Long original_time, String timezone, CalendarEvent event, String chat_id) {
    this(calendar_id, key, original_time, timezone, event, chat_id, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, with no checks; a caller may set any combination of them.
   */
  public GetDayInstancesForEventConflictRequest(String calendar_id, String key, Long original_time, String timezone, CalendarEvent event, String chat_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.key = key;
    this.original_time = original_time;
    this.timezone = timezone;
    this.event = event;
    this.chat_id = chat_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.key = key;
    builder.original_time = original_time;
    builder.timezone = timezone;
    builder.event = event;
    builder.chat_id = chat_id;
    // Carries unrecognised tags over, so a message edited through its builder still writes them
    // out.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetDayInstancesForEventConflictRequest)) return false;
    GetDayInstancesForEventConflictRequest o = (GetDayInstancesForEventConflictRequest) other;
    // Unknown fields are compared first, then each field with a null-aware equals, in tag order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key)
        && Internal.equals(original_time, o.original_time)
        && Internal.equals(timezone, o.timezone)
        && Internal.equals(event, o.event)
        && Internal.equals(chat_id, o.chat_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field's hash, and a null field adds 0.
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (original_time != null ? original_time.hashCode() : 0);
      result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
      result = result * 37 + (event != null ? event.hashCode() : 0);
      result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetDayInstancesForEventConflictRequest, Builder> {
    public String calendar_id;

    public String key;

    public Long original_time;

    public String timezone;

    public CalendarEvent event;

    public String chat_id;

    public Builder() {
    }

    public Builder calendar_id(String calendar_id) {
      this.calendar_id = calendar_id;
      return this;
    }

    public Builder key(String key) {
      this.key = key;
      return this;
    }

    public Builder original_time(Long original_time) {
      this.original_time = original_time;
      return this;
    }

    public Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    public Builder event(CalendarEvent event) {
      this.event = event;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    @Override
    public GetDayInstancesForEventConflictRequest build() {
      // Nothing is validated here; an all-null builder gives a message that encodes to nothing, or
      // to its unknown bytes alone.
      return new GetDayInstancesForEventConflictRequest(calendar_id, key, original_time, timezone, event, chat_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDayInstancesForEventConflictRequest> implements MessageAdapterContract<GetDayInstancesForEventConflictRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDayInstancesForEventConflictRequest.class);
    }

    @Override
    public int encodedSize(GetDayInstancesForEventConflictRequest value) {
      // A non-null field costs its key and its payload even when it holds a default such as 0; for
      // example, original_time 0 costs 1 key byte and 1 varint byte.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + (value.original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.original_time) : 0)
          + (value.timezone != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.timezone) : 0)
          + (value.event != null ? CalendarEvent.ADAPTER.encodedSizeWithTag(5, value.event) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.chat_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDayInstancesForEventConflictRequest value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      // INT64 is written as a plain varint, so a negative time takes 10 bytes.
      if (value.original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.original_time);
      if (value.timezone != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.timezone);
      if (value.event != null) CalendarEvent.ADAPTER.encodeWithTag(writer, 5, value.event);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.chat_id);
      // The unknown bytes come last, after every known tag.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDayInstancesForEventConflictRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A setter overwrites the field, so if a tag repeats, only the last value is kept.
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.timezone(ProtoAdapter.STRING.decode(reader)); break;
          // A nested event is decoded in full by its own adapter before the loop reads the next
          // tag.
          case 5: builder.event(CalendarEvent.ADAPTER.decode(reader)); break;
          case 6: builder.chat_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are kept with their own encoding, so they are written back on the next
            // encode.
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

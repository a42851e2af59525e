/*
 * Carries one event occurrence as an immutable message of thirteen optional, nullable fields and
 * converts it to and from the protobuf wire format. Callers fill the public Builder fields or
 * chain its setters, then build, and newBuilder copies a message back into a Builder for edits.
 * The nested Adapter writes each non-null field under tags 1 to 13, followed by the unknown-field
 * bytes. It decodes by setting the Builder per tag and keeps unrecognized tags and unknown enum
 * numbers as unknown fields. equals and hashCode cover all thirteen fields plus the unknown
 * fields.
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
 * One occurrence of an event, in seconds.
 */
public final class CalendarEventInstance extends Message<CalendarEventInstance, CalendarEventInstance.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single shared adapter; every constructor passes it to super, so encoding of any instance
   * goes through it.
   */
  public static final ProtoAdapter<CalendarEventInstance> ADAPTER = new Adapter();

  public final String event_id;

  public final String calendar_id;

  public final String key;

  public final Long original_time;

  public final Long start_time;

  public final Long end_time;

  public final Integer start_day;

  public final Integer end_day;

  public final Boolean is_all_day;

  public final String summary;

  public final CalendarEvent.Source source;

  public final CalendarEventAttendee.Status self_attendee_status;

  public final String location;

  /**
   * Convenience form for code with no unknown fields to carry; it passes an empty ByteString.
   */
  public CalendarEventInstance(String event_id, String calendar_id, String key, Long original_time, Long start_time, Long end_time, Integer start_day, Integer end_day, Boolean is_all_day, String summary, CalendarEvent.Source source, CalendarEventAttendee.Status self_attendee_status, String location) {
    this(event_id, calendar_id, key, original_time, start_time, end_time, start_day, end_day, is_all_day, summary, source, self_attendee_status, location, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, null included; a null field means absent and is left out of the
   * encoding.
   */
  public CalendarEventInstance(String event_id, String calendar_id, String key, Long original_time, Long start_time, Long end_time, Integer start_day, Integer end_day, Boolean is_all_day, String summary, CalendarEvent.Source source, CalendarEventAttendee.Status self_attendee_status, String location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event_id = event_id;
    this.calendar_id = calendar_id;
    this.key = key;
    this.original_time = original_time;
    this.start_time = start_time;
    this.end_time = end_time;
    this.start_day = start_day;
    this.end_day = end_day;
    this.is_all_day = is_all_day;
    this.summary = summary;
    this.source = source;
    this.self_attendee_status = self_attendee_status;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields, so building the returned Builder unchanged gives
    // a message equal to this one.
    Builder builder = new Builder();
    builder.event_id = event_id;
    builder.calendar_id = calendar_id;
    builder.key = key;
    builder.original_time = original_time;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.start_day = start_day;
    builder.end_day = end_day;
    builder.is_all_day = is_all_day;
    builder.summary = summary;
    builder.source = source;
    builder.self_attendee_status = self_attendee_status;
    builder.location = location;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarEventInstance)) return false;
    CalendarEventInstance o = (CalendarEventInstance) other;
    // Unknown fields are compared first, and Internal.equals treats two nulls as equal, so a field
    // absent on both sides matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event_id, o.event_id)
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key)
        && Internal.equals(original_time, o.original_time)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(start_day, o.start_day)
        && Internal.equals(end_day, o.end_day)
        && Internal.equals(is_all_day, o.is_all_day)
        && Internal.equals(summary, o.summary)
        && Internal.equals(source, o.source)
        && Internal.equals(self_attendee_status, o.self_attendee_status)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // The hash is cached in super.hashCode, where 0 marks it as not yet computed. Each step
    // multiplies by 37 and adds a field's hash, or 0 for null. With unknown fields hashing to u
    // and only event_id set to a string hashing to h, the first step gives u*37 + h, and each of
    // the remaining twelve null fields multiplies by 37 again, wrapping on int overflow.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (original_time != null ? original_time.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (start_day != null ? start_day.hashCode() : 0);
      result = result * 37 + (end_day != null ? end_day.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (self_attendee_status != null ? self_attendee_status.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarEventInstance, Builder> {
    /**
     * Builder fields are public and may be assigned directly instead of through the setters; build
     * reads them as they stand.
     */
    public String event_id;

    public String calendar_id;

    public String key;

    public Long original_time;

    public Long start_time;

    public Long end_time;

    public Integer start_day;

    public Integer end_day;

    public Boolean is_all_day;

    public String summary;

    public CalendarEvent.Source source;

    public CalendarEventAttendee.Status self_attendee_status;

    public String location;

    public Builder() {
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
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

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder start_day(Integer start_day) {
      this.start_day = start_day;
      return this;
    }

    public Builder end_day(Integer end_day) {
      this.end_day = end_day;
      return this;
    }

    public Builder is_all_day(Boolean is_all_day) {
      this.is_all_day = is_all_day;
      return this;
    }

    public Builder summary(String summary) {
      this.summary = summary;
      return this;
    }

    public Builder source(CalendarEvent.Source source) {
      this.source = source;
      return this;
    }

    /**
     * This setter is named selfAttendeeStatus, unlike the others, which repeat the field name;
     * decode calls it for tag 12.
     */
    public Builder selfAttendeeStatus(CalendarEventAttendee.Status self_attendee_status) {
      this.self_attendee_status = self_attendee_status;
      return this;
    }

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public CalendarEventInstance build() {
      // Unset fields stay null in the built message; the constructor checks nothing, so build
      // accepts any Builder.
      return new CalendarEventInstance(event_id, calendar_id, key, original_time, start_time, end_time, start_day, end_day, is_all_day, summary, source, self_attendee_status, location, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarEventInstance> implements MessageAdapterContract<CalendarEventInstance> {
    Adapter() {
      // LENGTH_DELIMITED because a message nested in another is written as a length-prefixed byte
      // run.
      super(FieldEncoding.LENGTH_DELIMITED, CalendarEventInstance.class);
    }

    @Override
    public int encodedSize(CalendarEventInstance value) {
      // Each present field costs a tag key plus its value. For example, event_id "abc" under tag 1
      // is 1 key byte, 1 length byte and 3 bytes of text, 5 in all, and is_all_day is 2 bytes. A
      // negative start_day, as a sign-extended INT32 varint, takes 10 value bytes plus the key.
      // The total must match what encode writes, since it becomes the length prefix when this
      // message is nested.
      return (value.event_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id) : 0)
          + (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.key) : 0)
          + (value.original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.original_time) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
          + (value.start_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.start_day) : 0)
          + (value.end_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.end_day) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_all_day) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.summary) : 0)
          + (value.source != null ? CalendarEvent.Source.ADAPTER.encodedSizeWithTag(11, value.source) : 0)
          + (value.self_attendee_status != null ? CalendarEventAttendee.Status.ADAPTER.encodedSizeWithTag(12, value.self_attendee_status) : 0)
          + (value.location != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.location) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarEventInstance value) throws IOException {
      // Fields go out in tag order 1 to 13 with nulls skipped and the unknown-field bytes last;
      // this must agree field for field with encodedSize.
      if (value.event_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id);
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.key);
      if (value.original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.original_time);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
      if (value.start_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.start_day);
      if (value.end_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.end_day);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_all_day);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.summary);
      if (value.source != null) CalendarEvent.Source.ADAPTER.encodeWithTag(writer, 11, value.source);
      if (value.self_attendee_status != null) CalendarEventAttendee.Status.ADAPTER.encodeWithTag(writer, 12, value.self_attendee_status);
      if (value.location != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.location);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarEventInstance decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close the same nesting level, and
      // nextTag returns -1 once this message's bytes run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A tag seen twice keeps only the last value, because each case just calls the setter
          // again.
          case 1: builder.event_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.start_day(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.end_day(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number the Source adapter does not know throws EnumConstantNotFoundException.
          // The number is then kept as a VARINT unknown field under tag 11, so encode writes it
          // back, though after the known fields and with source left null.
          case 11: {
            try {
              builder.source(CalendarEvent.Source.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Same fallback for the attendee status under tag 12: an unknown number is kept as an
          // unknown field and the field stays null.
          case 12: {
            try {
              builder.selfAttendeeStatus(CalendarEventAttendee.Status.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: builder.location(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 13 are read by their peeked wire type and stored, so fields this
          // class does not declare survive a decode and re-encode.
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

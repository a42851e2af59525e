/*
 * Defines a protobuf message for one event with ten optional fields: four strings (calendar_id,
 * key, summary and location), three int64 times, an all-day flag, a Source enum and a nested
 * VideoMeeting message. It also keeps the bytes of any fields it does not recognize. Values flow
 * from the chained Builder setters through build() into the final fields, and back out through
 * newBuilder() for copy-and-edit. The Adapter writes fields 1 to 10 in tag order and then the
 * unknown bytes, and decode routes each tag number to the matching setter. A null in any field
 * means absent, and nothing is written for it.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * An event of a calendar.
 */
public final class CalendarEvent extends Message<CalendarEvent, CalendarEvent.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter shared by every event, handed to Message by each constructor.
   */
  public static final ProtoAdapter<CalendarEvent> ADAPTER = new Adapter();

  public final String calendar_id;

  public final String key;

  /**
   * Encoded as int64 field 3, like start_time and end_time. Nothing in this class enforces an
   * ordering between start_time and end_time.
   */
  public final Long original_time;

  public final String summary;

  public final Long start_time;

  public final Long end_time;

  public final Boolean is_all_day;

  public final CalendarEvent.Source source;

  /**
   * A nested message, encoded and decoded with VideoMeeting's own adapter as field 9.
   */
  public final VideoMeeting video_meeting;

  public final String location;

  public CalendarEvent(String calendar_id, String key, Long original_time, String summary, Long start_time, Long end_time, Boolean is_all_day, CalendarEvent.Source source, VideoMeeting video_meeting, String location) {
    // Short form with no unknown fields.
    this(calendar_id, key, original_time, summary, start_time, end_time, is_all_day, source, video_meeting, location, ByteString.EMPTY);
  }

  public CalendarEvent(String calendar_id, String key, Long original_time, String summary, Long start_time, Long end_time, Boolean is_all_day, CalendarEvent.Source source, VideoMeeting video_meeting, String location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_id = calendar_id;
    this.key = key;
    this.original_time = original_time;
    this.summary = summary;
    this.start_time = start_time;
    this.end_time = end_time;
    this.is_all_day = is_all_day;
    this.source = source;
    this.video_meeting = video_meeting;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_id = calendar_id;
    builder.key = key;
    builder.original_time = original_time;
    builder.summary = summary;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.is_all_day = is_all_day;
    builder.source = source;
    builder.video_meeting = video_meeting;
    builder.location = location;
    // Keeps the unrecognized fields, so an event rebuilt from this builder still writes them back.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarEvent)) return false;
    CalendarEvent o = (CalendarEvent) other;
    // Unknown bytes are compared first and video_meeting by its own equals. Two events that match
    // in every known field still differ if only one carries extra unrecognized data.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_id, o.calendar_id)
        && Internal.equals(key, o.key)
        && Internal.equals(original_time, o.original_time)
        && Internal.equals(summary, o.summary)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(is_all_day, o.is_all_day)
        && Internal.equals(source, o.source)
        && Internal.equals(video_meeting, o.video_meeting)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not yet computed. Each of the ten fields is folded
    // in, in declaration order, by multiplying the running value by 37 and adding the field's
    // hash, or 0 when the field is null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (calendar_id != null ? calendar_id.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (original_time != null ? original_time.hashCode() : 0);
      result = result * 37 + (summary != null ? summary.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (video_meeting != null ? video_meeting.hashCode() : 0);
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

  public static final class Builder extends Message.Builder<CalendarEvent, Builder> {
    public String calendar_id;

    public String key;

    public Long original_time;

    public String summary;

    public Long start_time;

    public Long end_time;

    public Boolean is_all_day;

    public CalendarEvent.Source source;

    public VideoMeeting video_meeting;

    public String location;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given and returns the same builder so calls can chain.
     * Passing null clears that field back to absent.
     */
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

    public Builder summary(String summary) {
      this.summary = summary;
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

    public Builder is_all_day(Boolean is_all_day) {
      this.is_all_day = is_all_day;
      return this;
    }

    public Builder source(CalendarEvent.Source source) {
      this.source = source;
      return this;
    }

    public Builder video_meeting(VideoMeeting video_meeting) {
      this.video_meeting = video_meeting;
      return this;
    }

    public Builder location(String location) {
      this.location = location;
      return this;
    }

    @Override
    public CalendarEvent build() {
      // Passes the unknown fields collected by Message.Builder along with the ten values.
      return new CalendarEvent(calendar_id, key, original_time, summary, start_time, end_time, is_all_day, source, video_meeting, location, super.buildUnknownFields());
    }
  }

  /**
   * Where the event comes from.
   */
  public enum Source implements WireEnum {
    /**
     * Wire numbers 0 to 4, with 0 as the unknown default.
     */
    UNKNOWN_SOURCE(0),
    PEOPLE(1),
    GOOGLE(2),
    EXCHANGE(3),
    ANDROID(4);

    public static final ProtoAdapter<Source> ADAPTER = ProtoAdapter.newEnumAdapter(Source.class);

    private final int value;

    Source(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Source fromValue(int value) {
      // Scans the five constants in order, so a value such as 9 matches none and returns null. The
      // decode path below handles that case through EnumConstantNotFoundException.
      for (Source constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * LENGTH_DELIMITED, so an enclosing message writes an event as a length prefix followed by
   * encodedSize bytes.
   */
  private static final class Adapter extends ProtoAdapter<CalendarEvent> implements MessageAdapterContract<CalendarEvent> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarEvent.class);
    }

    @Override
    public int encodedSize(CalendarEvent value) {
      // Mirrors encode term by term, with the same null checks and tag numbers. The two must stay
      // in step because this size becomes the length prefix when the event is nested.
      return (value.calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.calendar_id) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.key) : 0)
          + (value.original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.original_time) : 0)
          + (value.summary != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.summary) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_all_day) : 0)
          + (value.source != null ? CalendarEvent.Source.ADAPTER.encodedSizeWithTag(8, value.source) : 0)
          + (value.video_meeting != null ? VideoMeeting.ADAPTER.encodedSizeWithTag(9, value.video_meeting) : 0)
          + (value.location != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.location) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarEvent value) throws IOException {
      if (value.calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.calendar_id);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.key);
      // Times are written as int64 varints, so a negative value always takes ten bytes of payload.
      if (value.original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.original_time);
      if (value.summary != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.summary);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_all_day);
      if (value.source != null) CalendarEvent.Source.ADAPTER.encodeWithTag(writer, 8, value.source);
      // Written as length-delimited field 9, sized by VideoMeeting's adapter.
      if (value.video_meeting != null) VideoMeeting.ADAPTER.encodeWithTag(writer, 9, value.video_meeting);
      if (value.location != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.location);
      // Unknown bytes follow the ten known fields, so re-encoding places any preserved fields
      // after field 10 wherever they first appeared.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarEvent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs the token from beginMessage, and nextTag returns -1 at the end of this
      // event's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Scalar tags overwrite earlier values, so if field 4 appears twice the later summary
          // wins.
          case 1: builder.calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.summary(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: {
            try {
              builder.source(CalendarEvent.Source.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized Source number, such as 9, leaves source null and is kept as an
              // unknown varint under tag 8, so encode writes it back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A second field-9 record replaces the first VideoMeeting rather than merging with it.
          case 9: builder.video_meeting(VideoMeeting.ADAPTER.decode(reader)); break;
          case 10: builder.location(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 10 are read in the wire encoding they arrived with and stored as
            // unknown fields.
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

/*
 * Holds the calendar subtitle of a feed card as nine optional fields under tags 1 to 9, one a
 * repeated list of location strings and one a CalendarType enum, and moves it to and from protobuf
 * through ADAPTER. Instances are immutable: the constructor stores a read-only copy of locations,
 * and newBuilder hands back a mutable copy, so edits to a builder never reach a built message.
 * Unlike the neighbouring messages, it defines equals and a cached hashCode over every field plus
 * the unknown fields. Decoding does not fail on enum numbers it does not know; it keeps them as
 * unknown fields.
 */
package com.bytedance.lark.pb.feed.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * What the calendar's feed card says of today's events: how many there are and the next one.
 */
public final class CalendarSubtitle extends Message<CalendarSubtitle, CalendarSubtitle.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarSubtitle> ADAPTER = new Adapter();

  /**
   * Null both when tag 1 is absent and when tag 1 carried a number CalendarType does not list; in
   * the second case the number survives in unknownFields.
   */
  public final CalendarSubtitle.CalendarType calendar_type;

  public final Integer event_count;

  public final String meeting_id;

  public final Boolean is_all_day;

  public final Long start_time;

  public final Long end_time;

  /**
   * Read-only. The Builder starts from an empty list, so a built message with no locations holds
   * an empty list and encodes nothing for tag 7.
   */
  public final List<String> locations;

  public final Boolean enable_event_setting;

  public final String title;

  public CalendarSubtitle(CalendarSubtitle.CalendarType calendar_type, Integer event_count, String meeting_id, Boolean is_all_day, Long start_time, Long end_time, List<String> locations, Boolean enable_event_setting, String title) {
    this(calendar_type, event_count, meeting_id, is_all_day, start_time, end_time, locations, enable_event_setting, title, ByteString.EMPTY);
  }

  public CalendarSubtitle(CalendarSubtitle.CalendarType calendar_type, Integer event_count, String meeting_id, Boolean is_all_day, Long start_time, Long end_time, List<String> locations, Boolean enable_event_setting, String title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.calendar_type = calendar_type;
    this.event_count = event_count;
    this.meeting_id = meeting_id;
    this.is_all_day = is_all_day;
    this.start_time = start_time;
    this.end_time = end_time;
    // Copies the caller's list, so later changes to it, for example through a reused Builder, do
    // not alter this message.
    this.locations = Internal.immutableCopyOf("locations", locations);
    this.enable_event_setting = enable_event_setting;
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.calendar_type = calendar_type;
    builder.event_count = event_count;
    builder.meeting_id = meeting_id;
    builder.is_all_day = is_all_day;
    builder.start_time = start_time;
    builder.end_time = end_time;
    // A mutable copy, so adding to builder.locations leaves this message's read-only list
    // untouched.
    builder.locations = Internal.copyOf("locations", locations);
    builder.enable_event_setting = enable_event_setting;
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarSubtitle)) return false;
    CalendarSubtitle o = (CalendarSubtitle) other;
    // Unknown fields are compared too, so two messages with the same known values but different
    // unknown bytes are not equal; locations compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(calendar_type, o.calendar_type)
        && Internal.equals(event_count, o.event_count)
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(is_all_day, o.is_all_day)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(locations, o.locations)
        && Internal.equals(enable_event_setting, o.enable_event_setting)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the superclass field; zero means it has not been computed yet.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null, so position matters: swapping the values of meeting_id and title generally gives a
      // different hash.
      result = result * 37 + (calendar_type != null ? calendar_type.hashCode() : 0);
      result = result * 37 + (event_count != null ? event_count.hashCode() : 0);
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (locations != null ? locations.hashCode() : 0);
      result = result * 37 + (enable_event_setting != null ? enable_event_setting.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      // Caches the result. A hash that comes out exactly 0 is never stored, so it is recomputed on
      // each call, which is slower but still correct.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarSubtitle, Builder> {
    public CalendarSubtitle.CalendarType calendar_type;

    public Integer event_count;

    public String meeting_id;

    public Boolean is_all_day;

    public Long start_time;

    public Long end_time;

    /**
     * Starts empty rather than null so that decode can append to it directly for each tag 7.
     */
    public List<String> locations = Internal.newMutableList();

    public Boolean enable_event_setting;

    public String title;

    public Builder() {
    }

    public Builder calendar_type(CalendarSubtitle.CalendarType calendar_type) {
      this.calendar_type = calendar_type;
      return this;
    }

    public Builder event_count(Integer event_count) {
      this.event_count = event_count;
      return this;
    }

    public Builder meeting_id(String meeting_id) {
      this.meeting_id = meeting_id;
      return this;
    }

    public Builder is_all_day(Boolean is_all_day) {
      this.is_all_day = is_all_day;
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

    public Builder locations(List<String> locations) {
      // Rejects a list that has any null element up front; the list itself is stored as given and
      // is only copied when build() runs the constructor.
      Internal.checkElementsNotNull(locations);
      this.locations = locations;
      return this;
    }

    public Builder enable_event_setting(Boolean enable_event_setting) {
      this.enable_event_setting = enable_event_setting;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public CalendarSubtitle build() {
      // super.buildUnknownFields() gathers the unknown fields added during decode, including any
      // CalendarType numbers that were not recognized.
      return new CalendarSubtitle(calendar_type, event_count, meeting_id, is_all_day, start_time, end_time, locations, enable_event_setting, title, super.buildUnknownFields());
    }
  }

  /**
   * The kind of the next event.
   */
  public enum CalendarType implements WireEnum {
    /**
     * These numbers are the wire values; fromValue maps by them, not by declaration order.
     */
    UNKNOWN_TYPE(0),
    CALENDAR(1),
    VC_MEETING(2);

    public static final ProtoAdapter<CalendarType> ADAPTER = ProtoAdapter.newEnumAdapter(CalendarType.class);

    private final int value;

    CalendarType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static CalendarType fromValue(int value) {
      // Linear scan over the three constants; fromValue(5) finds no match and returns null.
      for (CalendarType constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<CalendarSubtitle> implements MessageAdapterContract<CalendarSubtitle> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarSubtitle.class);
    }

    @Override
    public int encodedSize(CalendarSubtitle value) {
      // Mirrors encode line for line. The locations term needs no null test because the repeated
      // adapter sums one tagged string per element and gives 0 for an empty list. With event_count
      // 3 and is_all_day true, everything else null and no unknown fields, the total is 2 + 2 = 4
      // bytes.
      return (value.calendar_type != null ? CalendarSubtitle.CalendarType.ADAPTER.encodedSizeWithTag(1, value.calendar_type) : 0)
          + (value.event_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.event_count) : 0)
          + (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.meeting_id) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_all_day) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, value.locations)
          + (value.enable_event_setting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.enable_event_setting) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarSubtitle value) throws IOException {
      if (value.calendar_type != null) CalendarSubtitle.CalendarType.ADAPTER.encodeWithTag(writer, 1, value.calendar_type);
      if (value.event_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.event_count);
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.meeting_id);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_all_day);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
      // Writes each location as its own tag-7 record, in list order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.locations);
      if (value.enable_event_setting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.enable_event_setting);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.title);
      // Unknown fields always go after the known ones, so their position relative to known fields
      // in the original input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarSubtitle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: {
            // Decoding a number that CalendarType does not list throws
            // EnumConstantNotFoundException; catching it keeps the rest of the message decodable.
            try {
              builder.calendar_type(CalendarSubtitle.CalendarType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Stores the raw number as a VARINT unknown field under tag 1, so re-encoding writes
              // it back while calendar_type stays null; for example, a value of 7 ends up in
              // unknownFields, not in calendar_type.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.event_count(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.meeting_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.is_all_day(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-7 record appends one string, so locations keeps wire order and grows with
          // every occurrence instead of being replaced.
          case 7: builder.locations.add(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.enable_event_setting(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested scope opened by beginMessage; the loop above must finish before this
      // call.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

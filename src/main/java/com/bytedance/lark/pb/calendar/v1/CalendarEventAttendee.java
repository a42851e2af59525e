/*
 * Defines a protobuf message for one event attendee, holding an optional attendee calendar id, a
 * display name and an is_resource flag, plus unknown-field bytes. The Builder collects values, and
 * build() passes them with the unknown bytes to the single constructor. The Adapter writes fields
 * 1 to 3 and then the unknown bytes, and decode routes tags back into a Builder. The file also
 * declares a Status enum numbered 1 to 4 with its own adapter.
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
 * An attendee of an event: its calendar, its name, and whether it is a meeting room.
 */
public final class CalendarEventAttendee extends Message<CalendarEventAttendee, CalendarEventAttendee.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarEventAttendee> ADAPTER = new Adapter();

  public final String attendee_calendar_id;

  public final String display_name;

  /**
   * Boxed so that null can mean absent. Only a non-null value, true or false, is written, as bool
   * field 3.
   */
  public final Boolean is_resource;

  /**
   * The only constructor, so callers without unknown fields pass ByteString.EMPTY or go through
   * the Builder.
   */
  public CalendarEventAttendee(String attendee_calendar_id, String display_name, Boolean is_resource, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.attendee_calendar_id = attendee_calendar_id;
    this.display_name = display_name;
    this.is_resource = is_resource;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.attendee_calendar_id = attendee_calendar_id;
    builder.display_name = display_name;
    builder.is_resource = is_resource;
    // Keeps the unrecognized bytes, so a rebuilt attendee writes them back.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarEventAttendee)) return false;
    CalendarEventAttendee o = (CalendarEventAttendee) other;
    // Internal.equals treats two nulls as equal, but an is_resource of null and one of false count
    // as different.
    return unknownFields().equals(o.unknownFields()) && Internal.equals(attendee_calendar_id, o.attendee_calendar_id)
        && Internal.equals(display_name, o.display_name) && Internal.equals(is_resource, o.is_resource);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not yet computed. A null is_resource adds 0 while
    // false adds Boolean.FALSE.hashCode(), so those two attendees generally hash apart too.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (attendee_calendar_id != null ? attendee_calendar_id.hashCode() : 0);
      result = result * 37 + (display_name != null ? display_name.hashCode() : 0);
      result = result * 37 + (is_resource != null ? is_resource.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarEventAttendee, Builder> {
    public String attendee_calendar_id;

    public String display_name;

    public Boolean is_resource;

    public Builder() {
    }

    public Builder attendee_calendar_id(String attendee_calendar_id) {
      this.attendee_calendar_id = attendee_calendar_id;
      return this;
    }

    public Builder display_name(String display_name) {
      this.display_name = display_name;
      return this;
    }

    /**
     * Passing null makes the flag absent again rather than false.
     */
    public Builder is_resource(Boolean is_resource) {
      this.is_resource = is_resource;
      return this;
    }

    @Override
    public CalendarEventAttendee build() {
      return new CalendarEventAttendee(attendee_calendar_id, display_name, is_resource, super.buildUnknownFields());
    }
  }

  /**
   * How the attendee answered.
   */
  public enum Status implements WireEnum {
    /**
     * Numbered from 1, so no constant has the value 0 and fromValue(0) returns null.
     */
    NEEDS_ACTION(1),
    ACCEPT(2),
    TENTATIVE(3),
    DECLINE(4);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Linear scan of the four constants, so any value outside 1 to 4 returns null.
      for (Status constant : values()) {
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
   * LENGTH_DELIMITED, so a nested attendee is written as a length prefix followed by encodedSize
   * bytes.
   */
  private static final class Adapter extends ProtoAdapter<CalendarEventAttendee> implements MessageAdapterContract<CalendarEventAttendee> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarEventAttendee.class);
    }

    @Override
    public int encodedSize(CalendarEventAttendee value) {
      // Must match encode byte for byte, with the same null checks and tags, because the size
      // becomes the length prefix of an enclosing message.
      return (value.attendee_calendar_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.attendee_calendar_id) : 0)
          + (value.display_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.display_name) : 0)
          + (value.is_resource != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_resource) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarEventAttendee value) throws IOException {
      if (value.attendee_calendar_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attendee_calendar_id);
      if (value.display_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.display_name);
      // Tag 3 with varint encoding fits in one key byte and a bool in one value byte, so a present
      // is_resource adds 2 bytes whether it is true or false.
      if (value.is_resource != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_resource);
      // Unknown bytes go after the three known fields, so preserved fields are re-emitted after
      // field 3.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarEventAttendee decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage needs the token from beginMessage, and nextTag returns -1 when this attendee's
      // bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.attendee_calendar_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.display_name(ProtoAdapter.STRING.decode(reader)); break;
          // For each of the three fields, a later occurrence of its tag overwrites the earlier
          // value.
          case 3: builder.is_resource(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read raw in its reported wire encoding and kept as an unknown field
            // for re-encoding.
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

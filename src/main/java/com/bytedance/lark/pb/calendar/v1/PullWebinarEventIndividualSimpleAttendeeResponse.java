/*
 * Holds a list of CalendarEventAttendee messages under tag 1 as an immutable Wire protobuf
 * message. Callers or the nested Adapter fill the nested Builder, and build() turns its list into
 * an unmodifiable copy. On encode, the Adapter writes the attendees in list order and then any
 * unknown fields. On decode, it appends one attendee per tag-1 record and keeps every other tag as
 * an unknown field.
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

import okio.ByteString;

/**
 * The individual attendees of a webinar, of one kind.
 */
public final class PullWebinarEventIndividualSimpleAttendeeResponse extends Message<PullWebinarEventIndividualSimpleAttendeeResponse, PullWebinarEventIndividualSimpleAttendeeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullWebinarEventIndividualSimpleAttendeeResponse> ADAPTER = new Adapter();

  public final List<CalendarEventAttendee> attendees;

  public PullWebinarEventIndividualSimpleAttendeeResponse(List<CalendarEventAttendee> attendees) {
    this(attendees, ByteString.EMPTY);
  }

  public PullWebinarEventIndividualSimpleAttendeeResponse(List<CalendarEventAttendee> attendees, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so a builder or caller list changed later does not affect this
    // message.
    this.attendees = Internal.immutableCopyOf("attendees", attendees);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives a mutable copy and the unknown fields, so new attendees can be appended
    // and the result rebuilt.
    builder.attendees = Internal.copyOf("attendees", attendees);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullWebinarEventIndividualSimpleAttendeeResponse)) return false;
    PullWebinarEventIndividualSimpleAttendeeResponse o = (PullWebinarEventIndividualSimpleAttendeeResponse) other;
    // Equal only when both the unknown fields and the ordered attendee lists match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(attendees, o.attendees);
  }

  @Override
  public int hashCode() {
    // The superclass field is 0 until the hash is first computed. For example, unknown fields
    // hashing to 4 and a list hashing to 1 give 4 * 37 + 1 = 149.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (attendees != null ? attendees.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PullWebinarEventIndividualSimpleAttendeeResponse, Builder> {
    public List<CalendarEventAttendee> attendees = Internal.newMutableList();

    public Builder() {
    }

    public Builder attendees(List<CalendarEventAttendee> attendees) {
      // Refuses lists that contain null. The caller's list is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(attendees);
      this.attendees = attendees;
      return this;
    }

    @Override
    public PullWebinarEventIndividualSimpleAttendeeResponse build() {
      return new PullWebinarEventIndividualSimpleAttendeeResponse(attendees, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullWebinarEventIndividualSimpleAttendeeResponse> implements MessageAdapterContract<PullWebinarEventIndividualSimpleAttendeeResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullWebinarEventIndividualSimpleAttendeeResponse.class);
    }

    @Override
    public int encodedSize(PullWebinarEventIndividualSimpleAttendeeResponse value) {
      // Must equal what encode() writes. An empty list costs 0 bytes, and one attendee with a
      // 30-byte body costs 1 + 1 + 30 = 32.
      return CalendarEventAttendee.ADAPTER.asRepeated().encodedSizeWithTag(1, value.attendees)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullWebinarEventIndividualSimpleAttendeeResponse value) throws IOException {
      CalendarEventAttendee.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.attendees);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullWebinarEventIndividualSimpleAttendeeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag-1 record becomes one appended attendee, so the order on the wire is kept.
          case 1: builder.attendees.add(CalendarEventAttendee.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept raw as an unknown field, so re-encoding writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must use the token from beginMessage to close this message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

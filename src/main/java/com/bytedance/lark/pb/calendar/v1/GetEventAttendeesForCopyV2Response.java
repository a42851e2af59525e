/*
 * Returns the attendees of an event to be copied, split into a group list and an individual list,
 * plus an optional flag. It is encoded as protobuf with Wire. Both lists are frozen by the
 * constructor and copied back to mutable lists by newBuilder, so the message cannot change while
 * its Builder can. The Adapter writes the flag, then every group attendee, then every individual
 * attendee. Decoding appends each tag-2 or tag-3 record to the matching builder list as it
 * arrives.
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
 * The attendees of an event to copy into a new one.
 */
public final class GetEventAttendeesForCopyV2Response extends Message<GetEventAttendeesForCopyV2Response, GetEventAttendeesForCopyV2Response.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetEventAttendeesForCopyV2Response> ADAPTER = new Adapter();

  /**
   * A Boolean, so three states can be told apart: null is not sent, and false and true are both
   * written explicitly.
   */
  public final Boolean any_filtered_attendee;

  /**
   * Never null on a built message, because the constructor copies it into an unmodifiable list and
   * rejects null.
   */
  public final List<CalendarEventAttendee> group_attendees;

  public final List<CalendarEventAttendee> individual_attendees;

  public GetEventAttendeesForCopyV2Response(Boolean any_filtered_attendee, List<CalendarEventAttendee> group_attendees, List<CalendarEventAttendee> individual_attendees) {
    this(any_filtered_attendee, group_attendees, individual_attendees, ByteString.EMPTY);
  }

  public GetEventAttendeesForCopyV2Response(Boolean any_filtered_attendee, List<CalendarEventAttendee> group_attendees, List<CalendarEventAttendee> individual_attendees, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.any_filtered_attendee = any_filtered_attendee;
    // Each list is copied separately under its own name, so an error on a null argument says which
    // list was missing.
    this.group_attendees = Internal.immutableCopyOf("group_attendees", group_attendees);
    this.individual_attendees = Internal.immutableCopyOf("individual_attendees", individual_attendees);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.any_filtered_attendee = any_filtered_attendee;
    // newBuilder gives mutable copies, so the builder can add attendees without touching this
    // message.
    builder.group_attendees = Internal.copyOf("group_attendees", group_attendees);
    builder.individual_attendees = Internal.copyOf("individual_attendees", individual_attendees);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetEventAttendeesForCopyV2Response)) return false;
    GetEventAttendeesForCopyV2Response o = (GetEventAttendeesForCopyV2Response) other;
    // Equality also counts unknown fields, and the list order matters because List.equals compares
    // position by position.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(any_filtered_attendee, o.any_filtered_attendee)
        && Internal.equals(group_attendees, o.group_attendees)
        && Internal.equals(individual_attendees, o.individual_attendees);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the value, with 0 meaning not yet computed. The fields fold in as
    // result*37 + field hash, so any_filtered_attendee, group_attendees and individual_attendees
    // weigh 1369, 37 and 1 on top of u*50653.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (any_filtered_attendee != null ? any_filtered_attendee.hashCode() : 0);
      result = result * 37 + (group_attendees != null ? group_attendees.hashCode() : 0);
      result = result * 37 + (individual_attendees != null ? individual_attendees.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetEventAttendeesForCopyV2Response, Builder> {
    public Boolean any_filtered_attendee;

    /**
     * Both lists start empty and mutable, so decode can add to them directly.
     */
    public List<CalendarEventAttendee> group_attendees = Internal.newMutableList();

    public List<CalendarEventAttendee> individual_attendees = Internal.newMutableList();

    public Builder() {
    }

    public Builder any_filtered_attendee(Boolean any_filtered_attendee) {
      this.any_filtered_attendee = any_filtered_attendee;
      return this;
    }

    /**
     * The setter rejects any null element but stores the caller's list itself. build later takes
     * an immutable copy of whatever the list holds at that time.
     */
    public Builder group_attendees(List<CalendarEventAttendee> group_attendees) {
      Internal.checkElementsNotNull(group_attendees);
      this.group_attendees = group_attendees;
      return this;
    }

    public Builder individual_attendees(List<CalendarEventAttendee> individual_attendees) {
      Internal.checkElementsNotNull(individual_attendees);
      this.individual_attendees = individual_attendees;
      return this;
    }

    @Override
    public GetEventAttendeesForCopyV2Response build() {
      return new GetEventAttendeesForCopyV2Response(any_filtered_attendee, group_attendees, individual_attendees, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetEventAttendeesForCopyV2Response> implements MessageAdapterContract<GetEventAttendeesForCopyV2Response> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetEventAttendeesForCopyV2Response.class);
    }

    @Override
    public int encodedSize(GetEventAttendeesForCopyV2Response value) {
      // A present flag costs 2 bytes: one key byte and one value byte. Each attendee costs a key
      // byte, a length varint and its own encoded size, and an empty list adds 0 bytes.
      return (value.any_filtered_attendee != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.any_filtered_attendee) : 0)
          + CalendarEventAttendee.ADAPTER.asRepeated().encodedSizeWithTag(2, value.group_attendees)
          + CalendarEventAttendee.ADAPTER.asRepeated().encodedSizeWithTag(3, value.individual_attendees)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetEventAttendeesForCopyV2Response value) throws IOException {
      if (value.any_filtered_attendee != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.any_filtered_attendee);
      // Group attendees are written before individual ones, and each attendee is its own
      // length-delimited record under its list's tag.
      CalendarEventAttendee.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.group_attendees);
      CalendarEventAttendee.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.individual_attendees);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetEventAttendeesForCopyV2Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.any_filtered_attendee(ProtoAdapter.BOOL.decode(reader)); break;
          // Records of one list may come in between records of the other. Each one is appended to
          // its own list, so the order within each list follows the wire order.
          case 2: builder.group_attendees.add(CalendarEventAttendee.ADAPTER.decode(reader)); break;
          case 3: builder.individual_attendees.add(CalendarEventAttendee.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and kept on the
            // builder, so they are written back on encode.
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

/*
 * Holds a list of CalendarEventAttendee messages as an immutable Wire protobuf message under tag
 * 1. The nested Builder gathers the list, from callers or from the nested Adapter's decode loop,
 * and build() copies it into an unmodifiable list. The Adapter writes each attendee as its own
 * tagged, length-prefixed record, followed by any unknown fields. Decoding appends them in wire
 * order.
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
 * The individual attendees of an event.
 */
public final class PullEventIndividualSimpleAttendeeListResponse extends Message<PullEventIndividualSimpleAttendeeListResponse, PullEventIndividualSimpleAttendeeListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullEventIndividualSimpleAttendeeListResponse> ADAPTER = new Adapter();

  public final List<CalendarEventAttendee> attendees;

  public PullEventIndividualSimpleAttendeeListResponse(List<CalendarEventAttendee> attendees) {
    this(attendees, ByteString.EMPTY);
  }

  public PullEventIndividualSimpleAttendeeListResponse(List<CalendarEventAttendee> attendees, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so edits to the source list after construction are not visible
    // here.
    this.attendees = Internal.immutableCopyOf("attendees", attendees);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy along with the unknown fields, so a rebuilt message keeps
    // everything this one had.
    builder.attendees = Internal.copyOf("attendees", attendees);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullEventIndividualSimpleAttendeeListResponse)) return false;
    PullEventIndividualSimpleAttendeeListResponse o = (PullEventIndividualSimpleAttendeeListResponse) other;
    // Unknown fields and the attendee list must both be equal. List equality also depends on
    // element order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(attendees, o.attendees);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, which is 0 until first computed. With unknown fields hashing
    // to 2 and the list to 9, the result is 2 * 37 + 9 = 83.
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

  public static final class Builder extends Message.Builder<PullEventIndividualSimpleAttendeeListResponse, Builder> {
    public List<CalendarEventAttendee> attendees = Internal.newMutableList();

    public Builder() {
    }

    public Builder attendees(List<CalendarEventAttendee> attendees) {
      // Refuses null elements. The list is stored by reference and is only copied in build().
      Internal.checkElementsNotNull(attendees);
      this.attendees = attendees;
      return this;
    }

    @Override
    public PullEventIndividualSimpleAttendeeListResponse build() {
      return new PullEventIndividualSimpleAttendeeListResponse(attendees, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullEventIndividualSimpleAttendeeListResponse> implements MessageAdapterContract<PullEventIndividualSimpleAttendeeListResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullEventIndividualSimpleAttendeeListResponse.class);
    }

    @Override
    public int encodedSize(PullEventIndividualSimpleAttendeeListResponse value) {
      // Must match encode(). Each attendee pays its own tag byte, length varint and body. Two
      // attendees with 20-byte bodies cost 2 * (1 + 1 + 20) = 44 bytes.
      return CalendarEventAttendee.ADAPTER.asRepeated().encodedSizeWithTag(1, value.attendees)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullEventIndividualSimpleAttendeeListResponse value) throws IOException {
      CalendarEventAttendee.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.attendees);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullEventIndividualSimpleAttendeeListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 record is one attendee, appended in arrival order. Duplicates are kept.
          case 1: builder.attendees.add(CalendarEventAttendee.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are stored as unknown fields and written back by encode().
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

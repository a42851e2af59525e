/*
 * Holds a list of AttendeeDisplayInfo messages as an immutable Wire protobuf message. Callers fill
 * the nested Builder, or the nested Adapter decodes bytes into one, and build() freezes the list
 * into the message. The Adapter writes the list under tag 1 and then any unknown fields, and reads
 * it back by appending every tag-1 element to a builder. Unknown fields survive a decode and
 * re-encode round trip.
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
 * How the attendees asked for are shown.
 */
public final class PullAttendeeDisplayInfoListResponse extends Message<PullAttendeeDisplayInfoListResponse, PullAttendeeDisplayInfoListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PullAttendeeDisplayInfoListResponse> ADAPTER = new Adapter();

  public final List<AttendeeDisplayInfo> attendee_display_infos;

  public PullAttendeeDisplayInfoListResponse(List<AttendeeDisplayInfo> attendee_display_infos) {
    this(attendee_display_infos, ByteString.EMPTY);
  }

  public PullAttendeeDisplayInfoListResponse(List<AttendeeDisplayInfo> attendee_display_infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Keeps an unmodifiable copy, so changing the builder's list after build() does not alter this
    // message.
    this.attendee_display_infos = Internal.immutableCopyOf("attendee_display_infos", attendee_display_infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy it can append to without touching this message. Unknown
    // fields are carried over so a rebuilt message still contains them.
    builder.attendee_display_infos = Internal.copyOf("attendee_display_infos", attendee_display_infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PullAttendeeDisplayInfoListResponse)) return false;
    PullAttendeeDisplayInfoListResponse o = (PullAttendeeDisplayInfoListResponse) other;
    // Unknown fields take part in equality, so two messages with equal lists but different unknown
    // bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(attendee_display_infos, o.attendee_display_infos);
  }

  @Override
  public int hashCode() {
    // The superclass field stays 0 until the hash is first computed. A hash that comes out as 0 is
    // just recomputed on each call. With unknown fields hashing to 5 and the list to 7, the result
    // is 5 * 37 + 7 = 192.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (attendee_display_infos != null ? attendee_display_infos.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<PullAttendeeDisplayInfoListResponse, Builder> {
    public List<AttendeeDisplayInfo> attendee_display_infos = Internal.newMutableList();

    public Builder() {
    }

    public Builder attendee_display_infos(List<AttendeeDisplayInfo> attendee_display_infos) {
      // Rejects a list containing null elements. The list itself is kept by reference and is only
      // copied at build().
      Internal.checkElementsNotNull(attendee_display_infos);
      this.attendee_display_infos = attendee_display_infos;
      return this;
    }

    @Override
    public PullAttendeeDisplayInfoListResponse build() {
      return new PullAttendeeDisplayInfoListResponse(attendee_display_infos, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PullAttendeeDisplayInfoListResponse> implements MessageAdapterContract<PullAttendeeDisplayInfoListResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PullAttendeeDisplayInfoListResponse.class);
    }

    @Override
    public int encodedSize(PullAttendeeDisplayInfoListResponse value) {
      // Must match the bytes encode() writes, because that size becomes the length prefix when
      // this message is nested. Each element pays its own tag, length and body: an element with a
      // 10-byte body costs 1 + 1 + 10 = 12 bytes.
      return AttendeeDisplayInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.attendee_display_infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PullAttendeeDisplayInfoListResponse value) throws IOException {
      AttendeeDisplayInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.attendee_display_infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PullAttendeeDisplayInfoListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 occurrence is one element, so elements are appended in wire order and
          // duplicates are kept.
          case 1: builder.attendee_display_infos.add(AttendeeDisplayInfo.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read raw by their wire type and stored as unknown fields, which
            // encode() writes back unchanged.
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

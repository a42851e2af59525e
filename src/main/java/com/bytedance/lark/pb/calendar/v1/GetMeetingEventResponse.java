/*
 * Immutable Wire message that wraps at most one VideoMeeting in field 1, with a Builder and a
 * nested ProtoAdapter. The adapter leaves the nested value's bytes to VideoMeeting.ADAPTER and
 * writes nothing for a null meeting. decode rebuilds the message through a Builder, so
 * unrecognised fields are carried along.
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
 * The video meeting of an event.
 */
public final class GetMeetingEventResponse extends Message<GetMeetingEventResponse, GetMeetingEventResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetMeetingEventResponse> ADAPTER = new Adapter();

  public final VideoMeeting meeting;

  public GetMeetingEventResponse(VideoMeeting meeting) {
    this(meeting, ByteString.EMPTY);
  }

  public GetMeetingEventResponse(VideoMeeting meeting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The meeting is stored by reference; no copy is made here.
    this.meeting = meeting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting = meeting;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMeetingEventResponse)) return false;
    GetMeetingEventResponse o = (GetMeetingEventResponse) other;
    // Equality relies on VideoMeeting's own equals and also compares the preserved unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting, o.meeting);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero means the hash has not been cached yet; the computed value is stored in the inherited
    // field for later calls.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting != null ? meeting.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetMeetingEventResponse, Builder> {
    public VideoMeeting meeting;

    public Builder() {
    }

    public Builder meeting(VideoMeeting meeting) {
      this.meeting = meeting;
      return this;
    }

    @Override
    public GetMeetingEventResponse build() {
      return new GetMeetingEventResponse(meeting, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetMeetingEventResponse> implements MessageAdapterContract<GetMeetingEventResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMeetingEventResponse.class);
    }

    @Override
    public int encodedSize(GetMeetingEventResponse value) {
      // A null meeting adds 0 bytes; otherwise the size is the tag, the length prefix and the
      // nested meeting's encoded size.
      return (value.meeting != null ? VideoMeeting.ADAPTER.encodedSizeWithTag(1, value.meeting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMeetingEventResponse value) throws IOException {
      // Skipping null is what lets a decoded message come back with meeting still null.
      if (value.meeting != null) VideoMeeting.ADAPTER.encodeWithTag(writer, 1, value.meeting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMeetingEventResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If field 1 appears more than once, the last meeting read replaces the earlier ones.
          case 1: builder.meeting(VideoMeeting.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded according to their wire encoding and kept, so encode
            // writes them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message with the token from beginMessage before building.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

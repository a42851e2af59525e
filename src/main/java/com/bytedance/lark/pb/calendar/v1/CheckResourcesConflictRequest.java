/*
 * Carries a list of resource calendar ids plus optional start_time, end_time, event_id,
 * original_time and rrule values as a protobuf message, and the nested Adapter converts it to and
 * from wire bytes. Builder collects values, build passes them to the full constructor, and
 * newBuilder reverses that step. Adapter.decode starts from an empty Builder, appends each tag-1
 * string to its list, sets the scalar fields and then builds. encode and encodedSize visit tags 1
 * to 6 in the same order and end with the unknown fields, which keeps the two in step.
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
 * Asks which meeting rooms are booked at a time by other events.
 */
public final class CheckResourcesConflictRequest extends Message<CheckResourcesConflictRequest, CheckResourcesConflictRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CheckResourcesConflictRequest> ADAPTER = new Adapter();

  /**
   * Repeated tag 1, never written as a packed run: each id becomes its own length-delimited
   * record. An empty list writes nothing.
   */
  public final List<String> resource_calendar_ids;

  /**
   * Tags 2, 3 and 5 hold start_time, end_time and original_time as INT64 varints. A null value
   * leaves its field out.
   */
  public final Long start_time;

  public final Long end_time;

  public final String event_id;

  public final Long original_time;

  public final String rrule;

  public CheckResourcesConflictRequest(List<String> resource_calendar_ids, Long start_time, Long end_time, String event_id, Long original_time, String rrule) {
    this(resource_calendar_ids, start_time, end_time, event_id, original_time, rrule, ByteString.EMPTY);
  }

  public CheckResourcesConflictRequest(List<String> resource_calendar_ids, Long start_time, Long end_time, String event_id, Long original_time, String rrule, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unlike the scalar fields, the list goes through Internal.immutableCopyOf rather than being
    // stored as passed.
    this.resource_calendar_ids = Internal.immutableCopyOf("resource_calendar_ids", resource_calendar_ids);
    this.start_time = start_time;
    this.end_time = end_time;
    this.event_id = event_id;
    this.original_time = original_time;
    this.rrule = rrule;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's list comes from Internal.copyOf because decode and callers add to the
    // builder's list in place.
    builder.resource_calendar_ids = Internal.copyOf("resource_calendar_ids", resource_calendar_ids);
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.event_id = event_id;
    builder.original_time = original_time;
    builder.rrule = rrule;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckResourcesConflictRequest)) return false;
    CheckResourcesConflictRequest o = (CheckResourcesConflictRequest) other;
    // Unknown fields are compared first, so two requests with the same six fields but different
    // unrecognised bytes are not equal. The list comparison depends on element order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_calendar_ids, o.resource_calendar_ids)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(event_id, o.event_id)
        && Internal.equals(original_time, o.original_time)
        && Internal.equals(rrule, o.rrule);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // List.hashCode depends on element order, which matches equals.
      result = result * 37 + (resource_calendar_ids != null ? resource_calendar_ids.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      result = result * 37 + (original_time != null ? original_time.hashCode() : 0);
      result = result * 37 + (rrule != null ? rrule.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CheckResourcesConflictRequest, Builder> {
    /**
     * Starts as a mutable list so decode can add ids directly with add, without going through the
     * setter.
     */
    public List<String> resource_calendar_ids = Internal.newMutableList();

    public Long start_time;

    public Long end_time;

    public String event_id;

    public Long original_time;

    public String rrule;

    public Builder() {
    }

    public Builder resource_calendar_ids(List<String> resource_calendar_ids) {
      // Rejects a list holding a null element before storing it. The passed list itself is kept,
      // so any later changes the caller makes to it show up in build.
      Internal.checkElementsNotNull(resource_calendar_ids);
      this.resource_calendar_ids = resource_calendar_ids;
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

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public Builder original_time(Long original_time) {
      this.original_time = original_time;
      return this;
    }

    public Builder rrule(String rrule) {
      this.rrule = rrule;
      return this;
    }

    @Override
    public CheckResourcesConflictRequest build() {
      return new CheckResourcesConflictRequest(resource_calendar_ids, start_time, end_time, event_id, original_time, rrule, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CheckResourcesConflictRequest> implements MessageAdapterContract<CheckResourcesConflictRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckResourcesConflictRequest.class);
    }

    @Override
    public int encodedSize(CheckResourcesConflictRequest value) {
      // Negative INT64 values take ten varint bytes, so a start_time of -1 adds 1 tag byte plus
      // 10, which is 11 bytes, while a start_time of 5 adds 2. Two ids "a" and "bc" add 3 + 4 = 7
      // bytes, since each record repeats the tag and length.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.resource_calendar_ids)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_time) : 0)
          + (value.event_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.event_id) : 0)
          + (value.original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.original_time) : 0)
          + (value.rrule != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.rrule) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckResourcesConflictRequest value) throws IOException {
      // Writes each id in list order, and decode rebuilds the list in that same order.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.resource_calendar_ids);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time);
      if (value.event_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.event_id);
      if (value.original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.original_time);
      if (value.rrule != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rrule);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckResourcesConflictRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag-1 record appends one id. Ids spread through the message, even between other
          // tags, therefore end up in arrival order.
          case 1: builder.resource_calendar_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          // A scalar tag seen twice calls its setter twice and keeps the later value.
          case 2: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.event_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.original_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.rrule(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Reading the value with its wire type's raw adapter advances the reader past the
            // field, and addUnknownField stores it for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Hands back the token from beginMessage once nextTag returns -1. This closes this message's
      // bounds before build runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

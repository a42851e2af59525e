/*
 * Defines a protobuf message holding an event, an int64 conflict time, a ConflictType enum, a
 * repeated list of CalendarEventInstance and an int64 display time. Scalar and nested fields are
 * null when absent and are written only when set; the list is never null and is always passed to
 * its adapter, which writes nothing for an empty list. During decoding, an enum number that
 * ConflictType does not know is kept as a raw unknown varint, and conflict_type is left unset, so
 * the number survives re-encoding. Decoding goes through a Builder, and the list there is mutable
 * until build() freezes it.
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
import java.util.Map;

import okio.ByteString;

/**
 * The event, the time and type of its conflict, the instances of the days around it, and the original time of the occurrence shown.
 */
public final class GetDayInstancesForEventConflictResponse extends Message<GetDayInstancesForEventConflictResponse, GetDayInstancesForEventConflictResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDayInstancesForEventConflictResponse> ADAPTER = new Adapter();

  /**
   * The singular fields may be null, meaning not sent; only day_instances is guaranteed to be
   * non-null.
   */
  public final CalendarEvent event;

  public final Long conflict_time;

  /**
   * Stays null when the sender's enum number is not a ConflictType constant; the raw number is
   * then kept in unknownFields.
   */
  public final ConflictType conflict_type;

  /**
   * Kept in received order; the constructor stores an unmodifiable copy and rejects a null list.
   */
  public final List<CalendarEventInstance> day_instances;

  public final Long display_original_time;

  public GetDayInstancesForEventConflictResponse(CalendarEvent event, Long conflict_time, ConflictType conflict_type, List<CalendarEventInstance> day_instances, Long display_original_time) {
    this(event, conflict_time, conflict_type, day_instances, display_original_time, ByteString.EMPTY);
  }

  public GetDayInstancesForEventConflictResponse(CalendarEvent event, Long conflict_time, ConflictType conflict_type, List<CalendarEventInstance> day_instances, Long display_original_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event = event;
    this.conflict_time = conflict_time;
    this.conflict_type = conflict_type;
    // Only the list is copied; event and the scalar values are stored by reference.
    this.day_instances = Internal.immutableCopyOf("day_instances", day_instances);
    this.display_original_time = display_original_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event = event;
    builder.conflict_time = conflict_time;
    builder.conflict_type = conflict_type;
    // Gives the builder its own mutable list, so adding instances leaves this response unchanged.
    builder.day_instances = Internal.copyOf("day_instances", day_instances);
    builder.display_original_time = display_original_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetDayInstancesForEventConflictResponse)) return false;
    GetDayInstancesForEventConflictResponse o = (GetDayInstancesForEventConflictResponse) other;
    // Two responses differ if their unknown bytes differ, so an unrecognised conflict type number
    // affects equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event, o.event)
        && Internal.equals(conflict_time, o.conflict_time)
        && Internal.equals(conflict_type, o.conflict_type)
        && Internal.equals(day_instances, o.day_instances)
        && Internal.equals(display_original_time, o.display_original_time);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // The fields are combined in tag order, each step multiplying by 37; a null field adds 0.
      result = unknownFields().hashCode();
      result = result * 37 + (event != null ? event.hashCode() : 0);
      result = result * 37 + (conflict_time != null ? conflict_time.hashCode() : 0);
      result = result * 37 + (conflict_type != null ? conflict_type.hashCode() : 0);
      result = result * 37 + (day_instances != null ? day_instances.hashCode() : 0);
      result = result * 37 + (display_original_time != null ? display_original_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetDayInstancesForEventConflictResponse, Builder> {
    public CalendarEvent event;

    public Long conflict_time;

    public ConflictType conflict_type;

    /**
     * Starts empty, and decode appends to it once for each tag-4 record.
     */
    public List<CalendarEventInstance> day_instances = Internal.newMutableList();

    public Long display_original_time;

    public Builder() {
    }

    public Builder event(CalendarEvent event) {
      this.event = event;
      return this;
    }

    public Builder conflict_time(Long conflict_time) {
      this.conflict_time = conflict_time;
      return this;
    }

    public Builder conflict_type(ConflictType conflict_type) {
      this.conflict_type = conflict_type;
      return this;
    }

    public Builder day_instances(List<CalendarEventInstance> day_instances) {
      // Rejects a null element; the caller's list is then kept by reference until build() copies
      // it.
      Internal.checkElementsNotNull(day_instances);
      this.day_instances = day_instances;
      return this;
    }

    public Builder display_original_time(Long display_original_time) {
      this.display_original_time = display_original_time;
      return this;
    }

    @Override
    public GetDayInstancesForEventConflictResponse build() {
      // The unmodifiable copy made in the constructor separates the built response from this
      // builder's list.
      return new GetDayInstancesForEventConflictResponse(event, conflict_time, conflict_type, day_instances, display_original_time, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDayInstancesForEventConflictResponse> implements MessageAdapterContract<GetDayInstancesForEventConflictResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDayInstancesForEventConflictResponse.class);
    }

    @Override
    public int encodedSize(GetDayInstancesForEventConflictResponse value) {
      // Unset singular fields cost nothing; the repeated field adds a key, a length and a body per
      // instance, and 0 when it is empty.
      return (value.event != null ? CalendarEvent.ADAPTER.encodedSizeWithTag(1, value.event) : 0)
          + (value.conflict_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.conflict_time) : 0)
          + (value.conflict_type != null ? ConflictType.ADAPTER.encodedSizeWithTag(3, value.conflict_type) : 0)
          + CalendarEventInstance.ADAPTER.asRepeated().encodedSizeWithTag(4, value.day_instances)
          + (value.display_original_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.display_original_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDayInstancesForEventConflictResponse value) throws IOException {
      if (value.event != null) CalendarEvent.ADAPTER.encodeWithTag(writer, 1, value.event);
      if (value.conflict_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conflict_time);
      if (value.conflict_type != null) ConflictType.ADAPTER.encodeWithTag(writer, 3, value.conflict_type);
      // No null check is needed here, since the list is never null.
      CalendarEventInstance.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.day_instances);
      if (value.display_original_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.display_original_time);
      // Unknown fields, including an unrecognised conflict type, are written after tag 5, so a
      // round trip can move tag 3 to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDayInstancesForEventConflictResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.event(CalendarEvent.ADAPTER.decode(reader)); break;
          case 2: builder.conflict_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: {
            // If the enum number is unknown, the adapter has already read the varint before it
            // throws.
            try {
              builder.conflict_type(ConflictType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Stores the unknown number under tag 3 as a varint; for example, a number 7 that
              // ConflictType lacks leaves conflict_type null, and 7 is written back on the next
              // encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-4 record adds one instance, so repeated records accumulate instead of
          // overwriting one another.
          case 4: builder.day_instances.add(CalendarEventInstance.ADAPTER.decode(reader)); break;
          // A later tag-5 record overwrites an earlier one.
          case 5: builder.display_original_time(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is kept raw with its own encoding, so it is not lost on re-encoding.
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

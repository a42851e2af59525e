/*
 * Immutable Wire protocol-buffer message holding a list of CalendarEventInstance values, an int32
 * day and a time-zone string, with a Builder to assemble it and a nested ProtoAdapter to turn it
 * into bytes and back. The Builder collects values, and build() passes them to the full
 * constructor, which freezes the list. newBuilder() does the reverse and hands out a mutable copy.
 * The adapter writes one field-1 record per instance, then fields 2 and 3 only when they are set,
 * then any unknown fields. decode reads them back through a fresh Builder, so bytes this class has
 * no name for survive a round trip.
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
 * Asks where the instances lie in the day view of the given day (a Julian day, in the time zone).
 */
public final class GetInstancesLayoutRequest extends Message<GetInstancesLayoutRequest, GetInstancesLayoutRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single adapter instance, passed to every message through super(ADAPTER, ...); it is created
   * during class initialization, before any constructor can run.
   */
  public static final ProtoAdapter<GetInstancesLayoutRequest> ADAPTER = new Adapter();

  public final List<CalendarEventInstance> instances;

  public final Integer day;

  public final String timezone;

  public GetInstancesLayoutRequest(List<CalendarEventInstance> instances, Integer day, String timezone) {
    this(instances, day, timezone, ByteString.EMPTY);
  }

  public GetInstancesLayoutRequest(List<CalendarEventInstance> instances, Integer day, String timezone, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps a read-only copy, so changes to the caller's list after construction do
    // not show up in the message.
    this.instances = Internal.immutableCopyOf("instances", instances);
    this.day = day;
    this.timezone = timezone;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the builder be edited without touching this immutable message.
    builder.instances = Internal.copyOf("instances", instances);
    builder.day = day;
    builder.timezone = timezone;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInstancesLayoutRequest)) return false;
    GetInstancesLayoutRequest o = (GetInstancesLayoutRequest) other;
    // Unknown fields take part in the comparison, so two requests with equal known fields but
    // different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(instances, o.instances)
        && Internal.equals(day, o.day)
        && Internal.equals(timezone, o.timezone);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the cached hash as not yet computed; a hash that really is 0 is recomputed on
    // each call and gives the same result.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (instances != null ? instances.hashCode() : 0);
      result = result * 37 + (day != null ? day.hashCode() : 0);
      result = result * 37 + (timezone != null ? timezone.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetInstancesLayoutRequest, Builder> {
    /**
     * Starts as an empty list, so decode can append to it directly and an unset field encodes to
     * nothing.
     */
    public List<CalendarEventInstance> instances = Internal.newMutableList();

    public Integer day;

    public String timezone;

    public Builder() {
    }

    public Builder instances(List<CalendarEventInstance> instances) {
      // Null elements are rejected here, but the caller's list itself is kept; it is copied only
      // when build() runs, so edits made before then reach the message.
      Internal.checkElementsNotNull(instances);
      this.instances = instances;
      return this;
    }

    public Builder day(Integer day) {
      this.day = day;
      return this;
    }

    public Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }

    @Override
    public GetInstancesLayoutRequest build() {
      return new GetInstancesLayoutRequest(instances, day, timezone, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetInstancesLayoutRequest> implements MessageAdapterContract<GetInstancesLayoutRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInstancesLayoutRequest.class);
    }

    @Override
    public int encodedSize(GetInstancesLayoutRequest value) {
      // Must add up to exactly what encode writes. For example, day 5 costs 2 bytes (one key byte
      // and one varint byte), and timezone "UTC" costs 5 bytes (key, length and three characters).
      return CalendarEventInstance.ADAPTER.asRepeated().encodedSizeWithTag(1, value.instances)
          + (value.day != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.day) : 0)
          + (value.timezone != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.timezone) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInstancesLayoutRequest value) throws IOException {
      CalendarEventInstance.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.instances);
      // Only null skips a field, so a day of 0 is still written.
      if (value.day != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.day);
      if (value.timezone != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.timezone);
      // Unknown fields go last, after the known ones, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInstancesLayoutRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field-1 record appends one instance, so the wire order is kept and repeated
          // records add up.
          case 1: builder.instances.add(CalendarEventInstance.ADAPTER.decode(reader)); break;
          // If the tag appears again, the value is overwritten, so the last value read wins.
          case 2: builder.day(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.timezone(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire encoding and stored, so encode can write
            // it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes this message using the token from beginMessage before the result is built.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

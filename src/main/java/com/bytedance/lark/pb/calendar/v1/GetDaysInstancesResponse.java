/*
 * Carries the answer to a days-instances request: a repeated list of event instances and a
 * string-keyed map of events, converted to and from protobuf bytes with Wire. The constructor
 * freezes both collections, newBuilder hands out mutable copies, and build freezes them again. The
 * result is that a built message cannot change, while a Builder can be edited freely. The Adapter
 * decodes each list element and each map entry as its own record and merges them into the
 * builder's collections before building.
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
 * The event instances of the days asked for, with their events by key.
 */
public final class GetDaysInstancesResponse extends Message<GetDaysInstancesResponse, GetDaysInstancesResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetDaysInstancesResponse> ADAPTER = new Adapter();

  /**
   * Never null on a built message, because the constructor copies it into an unmodifiable list and
   * refuses null.
   */
  public final List<CalendarEventInstance> instances;

  public final Map<String, CalendarEvent> events;

  public GetDaysInstancesResponse(List<CalendarEventInstance> instances, Map<String, CalendarEvent> events) {
    this(instances, events, ByteString.EMPTY);
  }

  public GetDaysInstancesResponse(List<CalendarEventInstance> instances, Map<String, CalendarEvent> events, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf uses the given name in its error for a null argument, and the copy
    // keeps callers from changing the message afterwards.
    this.instances = Internal.immutableCopyOf("instances", instances);
    this.events = Internal.immutableCopyOf("events", events);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder gives mutable copies, so adding to the builder's list or map leaves this message
    // untouched.
    builder.instances = Internal.copyOf("instances", instances);
    builder.events = Internal.copyOf("events", events);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetDaysInstancesResponse)) return false;
    GetDaysInstancesResponse o = (GetDaysInstancesResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(instances, o.instances)
        && Internal.equals(events, o.events);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (instances != null ? instances.hashCode() : 0);
      result = result * 37 + (events != null ? events.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetDaysInstancesResponse, Builder> {
    /**
     * Both collections start empty and mutable, so decode can call add and putAll without a null
     * check.
     */
    public List<CalendarEventInstance> instances = Internal.newMutableList();

    public Map<String, CalendarEvent> events = Internal.newMutableMap();

    public Builder() {
    }

    /**
     * The setter rejects null elements but keeps the caller's own list, not a copy. Changes the
     * caller makes before build are therefore picked up, and build then freezes a copy.
     */
    public Builder instances(List<CalendarEventInstance> instances) {
      Internal.checkElementsNotNull(instances);
      this.instances = instances;
      return this;
    }

    public Builder events(Map<String, CalendarEvent> events) {
      Internal.checkElementsNotNull(events);
      this.events = events;
      return this;
    }

    @Override
    public GetDaysInstancesResponse build() {
      return new GetDaysInstancesResponse(instances, events, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetDaysInstancesResponse> implements MessageAdapterContract<GetDaysInstancesResponse> {
    /**
     * The map adapter is built once per Adapter and reused for every size, encode and decode call.
     */
    private final ProtoAdapter<Map<String, CalendarEvent>> events = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CalendarEvent.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetDaysInstancesResponse.class);
    }

    @Override
    public int encodedSize(GetDaysInstancesResponse value) {
      // An empty list or map adds 0 bytes. Otherwise each instance is a separate tag-1 record, and
      // each map entry is a separate tag-2 record holding the key as field 1 and the event as
      // field 2.
      return CalendarEventInstance.ADAPTER.asRepeated().encodedSizeWithTag(1, value.instances)
          + events.encodedSizeWithTag(2, value.events)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetDaysInstancesResponse value) throws IOException {
      CalendarEventInstance.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.instances);
      events.encodeWithTag(writer, 2, value.events);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetDaysInstancesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Instances are appended in wire order, so repeated tag-1 records build up the list
          // rather than replacing it.
          case 1: builder.instances.add(CalendarEventInstance.ADAPTER.decode(reader)); break;
          // Each tag-2 record decodes to a one-entry map. Because putAll overwrites, a key that is
          // sent twice keeps the event from its later record.
          case 2: builder.events.putAll(events.decode(reader)); break;
          default: {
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

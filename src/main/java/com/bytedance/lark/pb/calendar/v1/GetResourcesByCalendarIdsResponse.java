/*
 * Immutable Wire message with two string-keyed maps, one to CalendarResource values and one to
 * CalendarBuilding values, plus a Builder and a nested ProtoAdapter. The adapter holds one map
 * adapter per field. encode writes each map entry as its own tagged record (field 1 for resources,
 * field 2 for buildings), followed by unknown fields. decode merges every entry record into the
 * builder's maps, and build() then freezes them into read-only copies.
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
import java.util.Map;

import okio.ByteString;

/**
 * The meeting rooms of calendars, and their buildings.
 */
public final class GetResourcesByCalendarIdsResponse extends Message<GetResourcesByCalendarIdsResponse, GetResourcesByCalendarIdsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetResourcesByCalendarIdsResponse> ADAPTER = new Adapter();

  public final Map<String, CalendarResource> resources;

  public final Map<String, CalendarBuilding> buildings;

  public GetResourcesByCalendarIdsResponse(Map<String, CalendarResource> resources, Map<String, CalendarBuilding> buildings) {
    this(resources, buildings, ByteString.EMPTY);
  }

  public GetResourcesByCalendarIdsResponse(Map<String, CalendarResource> resources, Map<String, CalendarBuilding> buildings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both maps are copied read-only, so the caller's maps can change afterwards without affecting
    // the message.
    this.resources = Internal.immutableCopyOf("resources", resources);
    this.buildings = Internal.immutableCopyOf("buildings", buildings);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.resources = Internal.copyOf("resources", resources);
    builder.buildings = Internal.copyOf("buildings", buildings);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetResourcesByCalendarIdsResponse)) return false;
    GetResourcesByCalendarIdsResponse o = (GetResourcesByCalendarIdsResponse) other;
    // Maps are compared by their key/value pairs, not by insertion order, and the unknown bytes
    // must match too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resources, o.resources)
        && Internal.equals(buildings, o.buildings);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Zero means the hash has not been computed; once computed, it is cached in the inherited
      // field.
      result = unknownFields().hashCode();
      result = result * 37 + (resources != null ? resources.hashCode() : 0);
      result = result * 37 + (buildings != null ? buildings.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetResourcesByCalendarIdsResponse, Builder> {
    /**
     * Empty maps by default let decode merge entries straight in with putAll.
     */
    public Map<String, CalendarResource> resources = Internal.newMutableMap();

    public Map<String, CalendarBuilding> buildings = Internal.newMutableMap();

    public Builder() {
    }

    public Builder resources(Map<String, CalendarResource> resources) {
      // Null entries are rejected now; the caller's map itself is held until build() copies it.
      Internal.checkElementsNotNull(resources);
      this.resources = resources;
      return this;
    }

    public Builder buildings(Map<String, CalendarBuilding> buildings) {
      Internal.checkElementsNotNull(buildings);
      this.buildings = buildings;
      return this;
    }

    @Override
    public GetResourcesByCalendarIdsResponse build() {
      return new GetResourcesByCalendarIdsResponse(resources, buildings, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetResourcesByCalendarIdsResponse> implements MessageAdapterContract<GetResourcesByCalendarIdsResponse> {
    /**
     * Built once per adapter. A map adapter encodes each entry as a nested record with the string
     * key in field 1 and the value message in field 2, which is the standard protobuf map layout.
     */
    private final ProtoAdapter<Map<String, CalendarResource>> resources = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CalendarResource.ADAPTER);

    private final ProtoAdapter<Map<String, CalendarBuilding>> buildings = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CalendarBuilding.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetResourcesByCalendarIdsResponse.class);
    }

    @Override
    public int encodedSize(GetResourcesByCalendarIdsResponse value) {
      // Each map contributes one tagged record per entry; for example, two resources give two
      // field-1 records, each sized from its key and its value.
      return resources.encodedSizeWithTag(1, value.resources)
          + buildings.encodedSizeWithTag(2, value.buildings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetResourcesByCalendarIdsResponse value) throws IOException {
      resources.encodeWithTag(writer, 1, value.resources);
      buildings.encodeWithTag(writer, 2, value.buildings);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetResourcesByCalendarIdsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each call decodes one entry record as a one-entry map and merges it in; if a key
          // appears again, its later value replaces the earlier one.
          case 1: builder.resources.putAll(resources.decode(reader)); break;
          case 2: builder.buildings.putAll(buildings.decode(reader)); break;
          default: {
            // Unrecognised tags are kept along with their encoding so encode can write them back.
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

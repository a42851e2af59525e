/*
 * Carries a repeated list of CalendarBuilding sub-messages under tag 1 as a Wire message. Decoding
 * collects each tag-1 record into a Builder list, keeps unrecognised tags as unknown fields, and
 * then builds an immutable message. Encoding writes the buildings in list order, followed by the
 * kept unknown bytes, so a decode and encode round trip keeps both the order and any unknown
 * fields. newBuilder() gives back a mutable copy for changes.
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
 * The buildings with meeting rooms.
 */
public final class GetBuildingsResponse extends Message<GetBuildingsResponse, GetBuildingsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetBuildingsResponse> ADAPTER = new Adapter();

  /**
   * Never null: the constructor rejects a null list. An empty list encodes to nothing, so it
   * cannot be told apart from the field being absent.
   */
  public final List<CalendarBuilding> buildings;

  public GetBuildingsResponse(List<CalendarBuilding> buildings) {
    this(buildings, ByteString.EMPTY);
  }

  public GetBuildingsResponse(List<CalendarBuilding> buildings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored unmodifiable, so a caller cannot change a built response's buildings.
    this.buildings = Internal.immutableCopyOf("buildings", buildings);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so that edits made through the builder do not change this response.
    builder.buildings = Internal.copyOf("buildings", buildings);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetBuildingsResponse)) return false;
    GetBuildingsResponse o = (GetBuildingsResponse) other;
    // Compares the lists element by element, in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(buildings, o.buildings);
  }

  @Override
  public int hashCode() {
    // Reuses the cached value if one was set; 0 marks it as not yet computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The multiplier 37 makes the result depend on the order in which the parts are combined.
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

  public static final class Builder extends Message.Builder<GetBuildingsResponse, Builder> {
    /**
     * Mutable so that decode can add buildings one by one as they arrive.
     */
    public List<CalendarBuilding> buildings = Internal.newMutableList();

    public Builder() {
    }

    public Builder buildings(List<CalendarBuilding> buildings) {
      // A null element fails here; the caller's list is then shared with the builder, not copied.
      Internal.checkElementsNotNull(buildings);
      this.buildings = buildings;
      return this;
    }

    @Override
    public GetBuildingsResponse build() {
      return new GetBuildingsResponse(buildings, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetBuildingsResponse> implements MessageAdapterContract<GetBuildingsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetBuildingsResponse.class);
    }

    @Override
    public int encodedSize(GetBuildingsResponse value) {
      // The sum is the key, varint length and body of each building, plus the unknown bytes; an
      // empty list adds 0.
      return CalendarBuilding.ADAPTER.asRepeated().encodedSizeWithTag(1, value.buildings)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetBuildingsResponse value) throws IOException {
      CalendarBuilding.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buildings);
      // Writes the unknown fields last, so they follow all the building records.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetBuildingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Repeated tag-1 records append in arrival order; nothing is merged or deduplicated.
          case 1: builder.buildings.add(CalendarBuilding.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are kept raw, so re-encoding writes them back unchanged.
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

/*
 * Defines a protobuf message that pairs an optional int32 weight with a repeated list of
 * CalendarResource messages, plus unknown-field bytes. The Builder starts with an empty mutable
 * list, and decode appends one element to it for each tag-2 record. build() freezes that list into
 * an immutable copy on the message, and newBuilder() hands back a mutable copy for editing. The
 * Adapter writes weight as field 1, then each resource as its own field-2 record, then the unknown
 * bytes.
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
 * A building, the weight it is listed by, and its meeting rooms.
 */
public final class CalendarBuilding extends Message<CalendarBuilding, CalendarBuilding.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarBuilding> ADAPTER = new Adapter();

  public final Integer weight;

  public final List<CalendarResource> resources;

  public CalendarBuilding(Integer weight, List<CalendarResource> resources, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.weight = weight;
    // Stored as an immutable copy, so later changes to the builder's or the caller's list do not
    // show through on the built message.
    this.resources = Internal.immutableCopyOf("resources", resources);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.weight = weight;
    // Gives the builder its own mutable list, so add() calls on builder.resources leave this
    // message's list untouched.
    builder.resources = Internal.copyOf("resources", resources);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarBuilding)) return false;
    CalendarBuilding o = (CalendarBuilding) other;
    // List equality is element by element and depends on order, so the same resources in a
    // different order make two buildings unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(weight, o.weight) && resources.equals(o.resources);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + resources.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<CalendarBuilding, Builder> {
    public Integer weight;

    /**
     * Starts empty and mutable so decode can append to it directly. A building that never sets it
     * has no resources.
     */
    public List<CalendarResource> resources = Internal.newMutableList();

    public Builder() {
    }

    public Builder resources(List<CalendarResource> resources) {
      // Rejects a list holding a null element. The list is kept by reference until build() copies
      // it, so edits made to it before build() still count.
      Internal.checkElementsNotNull(resources);
      this.resources = resources;
      return this;
    }

    public Builder weight(Integer weight) {
      this.weight = weight;
      return this;
    }

    @Override
    public CalendarBuilding build() {
      return new CalendarBuilding(weight, resources, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarBuilding> implements MessageAdapterContract<CalendarBuilding> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarBuilding.class);
    }

    @Override
    public int encodedSize(CalendarBuilding value) {
      // The repeated adapter sizes each element as its own tag-2 record, and an empty list adds
      // nothing. A building with no weight and no resources therefore sizes to its unknown bytes
      // alone.
      return (value.weight != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.weight) : 0)
          + CalendarResource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.resources)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarBuilding value) throws IOException {
      if (value.weight != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.weight);
      CalendarResource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.resources);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarBuilding decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.weight(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record adds one resource in wire order, so three records give a
          // three-element list, while a repeated tag 1 overwrites weight.
          case 2: builder.resources.add(CalendarResource.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags other than 1 and 2 are read raw and kept as unknown fields for re-encoding.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}

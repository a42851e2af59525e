/*
 * Pairs an optional int layout_day with a list of InstanceLayout messages, and converts the pair
 * to and from protobuf bytes through the nested Adapter. The Adapter passes each list element to
 * InstanceLayout.ADAPTER, so nested layouts are encoded and decoded as embedded messages under tag
 * 2. Decoding fills a fresh Builder and calls build. Encoding walks tag 1, then tag 2, then the
 * unknown fields, and encodedSize adds up the same parts.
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
 * The layout of a day's instances.
 */
public final class DayInstancesLayout extends Message<DayInstancesLayout, DayInstancesLayout.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<DayInstancesLayout> ADAPTER = new Adapter();

  /**
   * Tag 1, as an INT32 varint. A null value leaves it out of the encoding.
   */
  public final Integer layout_day;

  /**
   * Tag 2, with one length-delimited record per element, in list order.
   */
  public final List<InstanceLayout> instances_layout;

  public DayInstancesLayout(Integer layout_day, List<InstanceLayout> instances_layout) {
    this(layout_day, instances_layout, ByteString.EMPTY);
  }

  public DayInstancesLayout(Integer layout_day, List<InstanceLayout> instances_layout, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.layout_day = layout_day;
    // Unlike layout_day, the list goes through Internal.immutableCopyOf.
    this.instances_layout = Internal.immutableCopyOf("instances_layout", instances_layout);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.layout_day = layout_day;
    builder.instances_layout = Internal.copyOf("instances_layout", instances_layout);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DayInstancesLayout)) return false;
    DayInstancesLayout o = (DayInstancesLayout) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(layout_day, o.layout_day)
        && Internal.equals(instances_layout, o.instances_layout);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (layout_day != null ? layout_day.hashCode() : 0);
      // The hash and equals both depend on element order, so the same layouts in another order
      // make an unequal message.
      result = result * 37 + (instances_layout != null ? instances_layout.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<DayInstancesLayout, Builder> {
    public Integer layout_day;

    /**
     * Starts mutable so decode can append each decoded layout directly.
     */
    public List<InstanceLayout> instances_layout = Internal.newMutableList();

    public Builder() {
    }

    public Builder layout_day(Integer layout_day) {
      this.layout_day = layout_day;
      return this;
    }

    public Builder instances_layout(List<InstanceLayout> instances_layout) {
      // Refuses a list with a null element, then keeps the passed list itself.
      Internal.checkElementsNotNull(instances_layout);
      this.instances_layout = instances_layout;
      return this;
    }

    @Override
    public DayInstancesLayout build() {
      return new DayInstancesLayout(layout_day, instances_layout, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<DayInstancesLayout> implements MessageAdapterContract<DayInstancesLayout> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, DayInstancesLayout.class);
    }

    @Override
    public int encodedSize(DayInstancesLayout value) {
      // A layout_day of 3 costs 2 bytes. A negative value costs 11, because INT32 sign-extends
      // negatives to a ten-byte varint. Each layout adds its tag, a length prefix and the size
      // InstanceLayout.ADAPTER gives for it.
      return (value.layout_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.layout_day) : 0)
          + InstanceLayout.ADAPTER.asRepeated().encodedSizeWithTag(2, value.instances_layout)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DayInstancesLayout value) throws IOException {
      if (value.layout_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.layout_day);
      // InstanceLayout.ADAPTER writes the elements in list order.
      InstanceLayout.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.instances_layout);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DayInstancesLayout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.layout_day(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 record is one nested message, decoded by InstanceLayout.ADAPTER and
          // appended, so the list keeps the wire order.
          case 2: builder.instances_layout.add(InstanceLayout.ADAPTER.decode(reader)); break;
          default: {
            // Reading through the peeked wire type's raw adapter skips past the field, and
            // addUnknownField keeps it for encode.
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

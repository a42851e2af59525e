/*
 * Immutable Wire message holding a list of DayInstancesLayout values, with a Builder and a nested
 * ProtoAdapter that serializes it. Field 1 is repeated: encode writes one tagged record per
 * element in list order, then any preserved unknown fields. decode appends each field-1 record it
 * meets to the builder's list, and build() then freezes that list. An empty list and an absent
 * field look the same on the wire, since an empty list writes no bytes.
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
 * The layouts of the instances, day by day.
 */
public final class GetInstancesLayoutResponse extends Message<GetInstancesLayoutResponse, GetInstancesLayoutResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetInstancesLayoutResponse> ADAPTER = new Adapter();

  public final List<DayInstancesLayout> days_instance_layout;

  public GetInstancesLayoutResponse(List<DayInstancesLayout> days_instance_layout) {
    this(days_instance_layout, ByteString.EMPTY);
  }

  public GetInstancesLayoutResponse(List<DayInstancesLayout> days_instance_layout, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps a read-only copy, so it is not affected by later changes to the argument
    // list.
    this.days_instance_layout = Internal.immutableCopyOf("days_instance_layout", days_instance_layout);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.days_instance_layout = Internal.copyOf("days_instance_layout", days_instance_layout);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetInstancesLayoutResponse)) return false;
    GetInstancesLayoutResponse o = (GetInstancesLayoutResponse) other;
    // Lists are compared element by element in order, and the preserved unknown bytes must match
    // as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(days_instance_layout, o.days_instance_layout);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The hash is computed once and cached in the inherited field; 0 means it is not cached yet.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (days_instance_layout != null ? days_instance_layout.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetInstancesLayoutResponse, Builder> {
    /**
     * Empty by default, so a response built with no days writes zero bytes for field 1.
     */
    public List<DayInstancesLayout> days_instance_layout = Internal.newMutableList();

    public Builder() {
    }

    public Builder days_instance_layout(List<DayInstancesLayout> days_instance_layout) {
      // A null element throws here rather than at build(); the list is stored as given and copied
      // when build() runs.
      Internal.checkElementsNotNull(days_instance_layout);
      this.days_instance_layout = days_instance_layout;
      return this;
    }

    @Override
    public GetInstancesLayoutResponse build() {
      return new GetInstancesLayoutResponse(days_instance_layout, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetInstancesLayoutResponse> implements MessageAdapterContract<GetInstancesLayoutResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetInstancesLayoutResponse.class);
    }

    @Override
    public int encodedSize(GetInstancesLayoutResponse value) {
      // The sum of each element's tagged, length-prefixed size plus the unknown bytes; with an
      // empty list and no unknown fields, the whole message is 0 bytes.
      return DayInstancesLayout.ADAPTER.asRepeated().encodedSizeWithTag(1, value.days_instance_layout)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetInstancesLayoutResponse value) throws IOException {
      DayInstancesLayout.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.days_instance_layout);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetInstancesLayoutResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Days are appended in the order they are read, so decoding the output of encode keeps
          // the list order.
          case 1: builder.days_instance_layout.add(DayInstancesLayout.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are kept along with their encoding and written out again by
            // encode.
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

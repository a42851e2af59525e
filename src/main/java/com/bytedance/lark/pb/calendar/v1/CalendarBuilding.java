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
 * A building with meeting rooms, and the weight it is listed by.
 */
public final class CalendarBuilding extends Message<CalendarBuilding, CalendarBuilding.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CalendarBuilding> ADAPTER = new Adapter();

  public final Integer weight;

  public CalendarBuilding(Integer weight) {
    this(weight, ByteString.EMPTY);
  }

  public CalendarBuilding(Integer weight, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.weight = weight;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.weight = weight;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarBuilding)) return false;
    CalendarBuilding o = (CalendarBuilding) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(weight, o.weight);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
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

    public Builder() {
    }

    public Builder weight(Integer weight) {
      this.weight = weight;
      return this;
    }

    @Override
    public CalendarBuilding build() {
      return new CalendarBuilding(weight, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CalendarBuilding> implements MessageAdapterContract<CalendarBuilding> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarBuilding.class);
    }

    @Override
    public int encodedSize(CalendarBuilding value) {
      return (value.weight != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.weight) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarBuilding value) throws IOException {
      if (value.weight != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.weight);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarBuilding decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.weight(ProtoAdapter.INT32.decode(reader)); break;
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

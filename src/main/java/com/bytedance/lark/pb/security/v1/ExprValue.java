/*
 * Models a dynamically typed value as a protobuf message with five optional fields: a string, a
 * 64-bit integer, a double, a boolean or a nested ArrayValue, each set, encoded and compared on
 * its own. ArrayValue wraps a repeated list of ExprValue, so the two types recurse into each
 * other, and their adapters call one another to handle nesting to any depth. Each type has a
 * Builder for construction, equals and hashCode over all fields plus unknown fields, and an
 * adapter exposed as both ADAPTER and RAW_TYPE_ADAPTER whose redact returns its input unchanged.
 */
package com.bytedance.lark.pb.security.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * A value of the rule expression language: a string, integer, float, boolean or array.
 */
public final class ExprValue extends Message<ExprValue, ExprValue.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * RAW_TYPE_ADAPTER below is this same instance, so either name encodes identically.
   */
  public static final ProtoAdapter<ExprValue> ADAPTER = new ProtoAdapter_ExprValue();

  public static final ProtoAdapter<ExprValue> RAW_TYPE_ADAPTER = ADAPTER;

  public final String string_value;

  public final Long long_value;

  public final Double double_value;

  public final Boolean bool_value;

  public final ArrayValue array_value;

  /**
   * Nothing here checks how many of the five fields are set: a value with none set encodes only
   * its unknown fields, and one with several set encodes all of them.
   */
  public ExprValue(String string_value, Long long_value, Double double_value, Boolean bool_value, ArrayValue array_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.string_value = string_value;
    this.long_value = long_value;
    this.double_value = double_value;
    this.bool_value = bool_value;
    this.array_value = array_value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.string_value = string_value;
    builder.long_value = long_value;
    builder.double_value = double_value;
    builder.bool_value = bool_value;
    builder.array_value = array_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExprValue)) return false;
    ExprValue o = (ExprValue) other;
    // Unknown fields take part, so two values with the same known fields but different extra wire
    // data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(string_value, o.string_value)
        && Internal.equals(long_value, o.long_value)
        && Internal.equals(double_value, o.double_value)
        && Internal.equals(bool_value, o.bool_value)
        && Internal.equals(array_value, o.array_value);
  }

  @Override
  public int hashCode() {
    // Starts from the unknown-field hash and folds in each field with multiplier 37, a null field
    // adding 0, covering the same parts equals compares. double_value uses Double.hashCode, which
    // gives 0.0 and -0.0 different hashes.
    int h = unknownFields().hashCode();
    h = h * 37 + (string_value != null ? string_value.hashCode() : 0);
    h = h * 37 + (long_value != null ? long_value.hashCode() : 0);
    h = h * 37 + (double_value != null ? double_value.hashCode() : 0);
    h = h * 37 + (bool_value != null ? bool_value.hashCode() : 0);
    h = h * 37 + (array_value != null ? array_value.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<ExprValue, Builder> {
    public String string_value;

    public Long long_value;

    public Double double_value;

    public Boolean bool_value;

    public ArrayValue array_value;

    public Builder() {
    }

    public Builder string_value(String string_value) {
      this.string_value = string_value;
      return this;
    }

    public Builder long_value(Long long_value) {
      this.long_value = long_value;
      return this;
    }

    public Builder double_value(Double double_value) {
      this.double_value = double_value;
      return this;
    }

    public Builder bool_value(Boolean bool_value) {
      this.bool_value = bool_value;
      return this;
    }

    public Builder array_value(ArrayValue array_value) {
      this.array_value = array_value;
      return this;
    }

    @Override
    public ExprValue build() {
      return new ExprValue(string_value, long_value, double_value, bool_value, array_value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExprValue extends ProtoAdapter<ExprValue> {

    ProtoAdapter_ExprValue() {
      super(FieldEncoding.LENGTH_DELIMITED, ExprValue.class);
    }

    @Override
    public int encodedSize(ExprValue value) {
      // Each set field costs its tag plus its payload. Example: long_value 1500 takes 1 + 2 = 3
      // bytes, any double_value takes 1 + 8 = 9, and bool_value takes 1 + 1 = 2. A negative
      // long_value takes 1 + 10 = 11, because INT64 writes it as a ten-byte varint.
      return (value.string_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.string_value) : 0)
          + (value.long_value != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.long_value) : 0)
          + (value.double_value != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.double_value) : 0)
          + (value.bool_value != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.bool_value) : 0)
          + (value.array_value != null ? ArrayValue.ADAPTER.encodedSizeWithTag(5, value.array_value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExprValue value) throws IOException {
      if (value.string_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.string_value);
      if (value.long_value != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.long_value);
      if (value.double_value != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.double_value);
      if (value.bool_value != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.bool_value);
      // array_value recurses: its adapter calls back into ExprValue.ADAPTER for each element, so
      // writing descends through every nested array.
      if (value.array_value != null) ArrayValue.ADAPTER.encodeWithTag(writer, 5, value.array_value);
      // Unknown fields are written after the five known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExprValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A field that appears more than once keeps its last value, and a nested array on tag 5
          // is decoded whole by ArrayValue.ADAPTER.
          case 1: builder.string_value(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.long_value(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.double_value(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 4: builder.bool_value(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.array_value(ArrayValue.ADAPTER.decode(reader)); break;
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

    @Override
    public ExprValue redact(ExprValue value) {
      return value;
    }
  }

  /**
   * An ordered list of ExprValue elements, any of which may itself hold a nested ArrayValue.
   */
  public static final class ArrayValue extends Message<ArrayValue, ArrayValue.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<ArrayValue> ADAPTER = new ProtoAdapter_ArrayValue();

    public static final ProtoAdapter<ArrayValue> RAW_TYPE_ADAPTER = ADAPTER;

    public final List<ExprValue> value;

    public ArrayValue(List<ExprValue> value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.value = Internal.immutableCopyOf("value", value);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.value = Internal.copyOf("value", value);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ArrayValue)) return false;
      ArrayValue o = (ArrayValue) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(value, o.value);
    }

    @Override
    public int hashCode() {
      int h = unknownFields().hashCode();
      h = h * 37 + (value != null ? value.hashCode() : 0);
      return h;
    }

    public static final class Builder extends Message.Builder<ArrayValue, Builder> {
      /**
       * Starts mutable because decode calls value.add for each tag 1 it reads.
       */
      public List<ExprValue> value = Internal.newMutableList();

      public Builder() {
      }

      public Builder value(List<ExprValue> value) {
        Internal.checkElementsNotNull(value);
        this.value = value;
        return this;
      }

      @Override
      public ArrayValue build() {
        return new ArrayValue(value, super.buildUnknownFields());
      }
    }

    private static final class ProtoAdapter_ArrayValue extends ProtoAdapter<ArrayValue> {

      ProtoAdapter_ArrayValue() {
        super(FieldEncoding.LENGTH_DELIMITED, ArrayValue.class);
      }

      @Override
      public int encodedSize(ArrayValue value) {
        // Each element is written as its own tag-1 length-delimited entry, so the size sums, per
        // element, the tag, the length prefix and the element's own size; an empty list adds
        // nothing.
        return (ExprValue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.value))
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ArrayValue value) throws IOException {
        ExprValue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.value);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ArrayValue decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
            // Each tag-1 occurrence decodes one nested ExprValue and appends it, keeping wire
            // order.
            case 1: builder.value.add(ExprValue.ADAPTER.decode(reader)); break;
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

      @Override
      public ArrayValue redact(ArrayValue value) {
        // Returns the array unchanged, matching ExprValue's redact.
        return value;
      }
    }
  }

}

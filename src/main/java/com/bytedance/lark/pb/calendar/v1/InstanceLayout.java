/*
 * Immutable Wire message describing one placed item: a string id and four optional int32 values
 * named x_offset, y_offset, width and height. A Builder collects the values, and build() passes
 * them to the full constructor. The nested ProtoAdapter writes each non-null value under its own
 * tag, 1 to 5 in declaration order, then any unknown fields. decode reads the tags in any order
 * back into a Builder. Nothing here checks the range of the four numbers or how they relate to
 * each other, so any int32, including a negative one, passes through unchanged.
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

import okio.ByteString;

/**
 * Where an instance is drawn in its day, in percent of the day's width and height.
 */
public final class InstanceLayout extends Message<InstanceLayout, InstanceLayout.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InstanceLayout> ADAPTER = new Adapter();

  public final String id;

  public final Integer x_offset;

  public final Integer y_offset;

  public final Integer width;

  public final Integer height;

  public InstanceLayout(String id, Integer x_offset, Integer y_offset, Integer width, Integer height) {
    this(id, x_offset, y_offset, width, height, ByteString.EMPTY);
  }

  public InstanceLayout(String id, Integer x_offset, Integer y_offset, Integer width, Integer height, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Values are stored as given; null means the value was not set, and it is left out of the
    // encoding.
    this.id = id;
    this.x_offset = x_offset;
    this.y_offset = y_offset;
    this.width = width;
    this.height = height;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.x_offset = x_offset;
    builder.y_offset = y_offset;
    builder.width = width;
    builder.height = height;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InstanceLayout)) return false;
    InstanceLayout o = (InstanceLayout) other;
    // Every field uses null-aware equality, so a null width and a width of 0 are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(x_offset, o.x_offset)
        && Internal.equals(y_offset, o.y_offset)
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero means the hash has not been computed yet; the result is cached in the inherited field
    // for later calls.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (x_offset != null ? x_offset.hashCode() : 0);
      result = result * 37 + (y_offset != null ? y_offset.hashCode() : 0);
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<InstanceLayout, Builder> {
    public String id;

    public Integer x_offset;

    public Integer y_offset;

    public Integer width;

    public Integer height;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder x_offset(Integer x_offset) {
      this.x_offset = x_offset;
      return this;
    }

    public Builder y_offset(Integer y_offset) {
      this.y_offset = y_offset;
      return this;
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    @Override
    public InstanceLayout build() {
      return new InstanceLayout(id, x_offset, y_offset, width, height, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InstanceLayout> implements MessageAdapterContract<InstanceLayout> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InstanceLayout.class);
    }

    @Override
    public int encodedSize(InstanceLayout value) {
      // Each set int32 costs a key byte plus its varint. For example, x_offset 10 takes 2 bytes
      // and id "a" takes 3 (key, length and one character). A negative value such as -1 is
      // sign-extended to a 10-byte varint, which makes 11 bytes with its key.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.x_offset != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.x_offset) : 0)
          + (value.y_offset != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.y_offset) : 0)
          + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.height) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InstanceLayout value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      // Only null is skipped, so an explicit 0 is sent and decodes back as 0 rather than null.
      if (value.x_offset != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.x_offset);
      if (value.y_offset != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.y_offset);
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.height);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InstanceLayout decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order; each one is handled by its number, not by its position.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          // If a tag appears again, it overwrites the earlier value, so the last one read wins.
          case 2: builder.x_offset(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.y_offset(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire encoding and kept, so they survive a
            // re-encode.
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

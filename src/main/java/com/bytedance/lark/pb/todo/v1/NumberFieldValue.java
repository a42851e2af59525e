/*
 * Wraps a single string, value, as an immutable Wire protobuf message with a Builder for
 * construction and a ProtoAdapter for the wire format. Callers either build it with setValue and
 * build() or decode it from bytes. Encoding writes the string as field 1 when it is non-null and
 * then re-emits unknown fields kept by decode, so a message relayed through this type loses none
 * of its extra fields.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NumberFieldValue extends Message<NumberFieldValue, NumberFieldValue.Builder> {
  static {
    Covode.recordClassIndex(45793);
  }

  public static final ProtoAdapter<NumberFieldValue> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Stays null if never set. A decoded message instead holds "" when field 1 was missing.
   */
  public final String value;

  public NumberFieldValue(String value) {
    this(value, ByteString.EMPTY);
  }

  public NumberFieldValue(String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    // Carries the unknown fields over as well, so a copy edited through the Builder still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<NumberFieldValue, Builder> {
    static {
      Covode.recordClassIndex(45794);
    }

    public String value;

    public Builder() {
    }

    /**
     * Returns the same Builder so calls can be chained before build().
     */
    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    @Override
    public NumberFieldValue build() {
      return new NumberFieldValue(value, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NumberFieldValue> {
    static {
      Covode.recordClassIndex(45795);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NumberFieldValue.class);
    }

    @Override
    public int encodedSize(NumberFieldValue value) {
      // Mirrors encode exactly. For example, value "3.5" takes 1 tag byte, 1 length byte and 3
      // bytes of text, which is 5, plus the size of any unknown fields.
      return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NumberFieldValue value) throws IOException {
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NumberFieldValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Gives the empty string as the default for an absent field 1. The loop overwrites it when
      // the tag is read, and the last occurrence wins.
      builder.value = "";
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Reading the unknown value is what advances the reader. Adding it to the builder
            // keeps it for the next encode.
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

/*
 * Keeps one optional string, num_str, in an immutable Wire protobuf message and turns it into
 * bytes and back. Instances come from the constructors, from Builder.build() or from
 * ADAPTER.decode, and newBuilder() copies a message back into a mutable Builder. ADAPTER writes
 * num_str as field 1 and then appends any unknown fields kept from decoding, so fields it does not
 * know survive a decode-then-encode round trip.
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

public final class NumberFieldFilterValue extends Message<NumberFieldFilterValue, NumberFieldFilterValue.Builder> {
  static {
    Covode.recordClassIndex(45784);
  }

  public static final ProtoAdapter<NumberFieldFilterValue> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Null when left unset through a constructor or the Builder, but decode gives an empty string
   * when field 1 is absent.
   */
  public final String num_str;

  public NumberFieldFilterValue(String num_str) {
    this(num_str, ByteString.EMPTY);
  }

  public NumberFieldFilterValue(String num_str, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.num_str = num_str;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.num_str = num_str;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Shows only the class name and the hash code in hex, never the value of num_str.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<NumberFieldFilterValue, Builder> {
    static {
      Covode.recordClassIndex(45785);
    }

    public String num_str;

    public Builder() {
    }

    @Override
    public NumberFieldFilterValue build() {
      return new NumberFieldFilterValue(num_str, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<NumberFieldFilterValue> {
    static {
      Covode.recordClassIndex(45786);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, NumberFieldFilterValue.class);
    }

    @Override
    public int encodedSize(NumberFieldFilterValue value) {
      // Must equal the byte count encode writes. For example, num_str "12" costs 1 tag byte plus 1
      // length byte plus 2 data bytes, which is 4. A null num_str costs 0 because encode skips it.
      return (value.num_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.num_str) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NumberFieldFilterValue value) throws IOException {
      if (value.num_str != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.num_str);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NumberFieldFilterValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset so a payload without field 1 yields "" instead of null. If field 1 appears twice,
      // the later value overwrites the earlier one.
      builder.num_str = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.num_str = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // For an unknown tag, peek at its wire type, read its value so the reader moves past
            // it, and store it so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage and needs the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

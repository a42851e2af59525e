/*
 * Defines an immutable protobuf request carrying a custom field key and value (tags 1 and 2) and a
 * value type enum (tag 3), with a builder, the FieldValueType enum and a Wire adapter. A message
 * comes either from the constructors or from Builder.build(); decode fills a Builder from the wire
 * and builds it. The enum is read through its own adapter, and a number with no constant is moved
 * into unknown fields instead of failing the whole parse. encode writes only the non-null fields,
 * then the unknown-field bytes.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * Updates the signed-in user's profile fields.
 */
public final class UpdateChatterRequest extends Message<UpdateChatterRequest, UpdateChatterRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateChatterRequest> ADAPTER = new Adapter();

  public final String custom_field_key;

  public final String custom_field_value;

  public final FieldValueType field_value_type;

  public UpdateChatterRequest(String custom_field_key, String custom_field_value, FieldValueType field_value_type) {
    // Convenience form with empty unknown fields.
    this(custom_field_key, custom_field_value, field_value_type, ByteString.EMPTY);
  }

  public UpdateChatterRequest(String custom_field_key, String custom_field_value, FieldValueType field_value_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.custom_field_key = custom_field_key;
    this.custom_field_value = custom_field_value;
    this.field_value_type = field_value_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.custom_field_key = custom_field_key;
    builder.custom_field_value = custom_field_value;
    builder.field_value_type = field_value_type;
    // Carries the unknown fields over, so a request rebuilt from this builder still writes them
    // back.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateChatterRequest, Builder> {
    public String custom_field_key;

    public String custom_field_value;

    public FieldValueType field_value_type;

    public Builder() {
    }

    public Builder custom_field_key(String custom_field_key) {
      this.custom_field_key = custom_field_key;
      return this;
    }

    public Builder custom_field_value(String custom_field_value) {
      this.custom_field_value = custom_field_value;
      return this;
    }

    public Builder field_value_type(FieldValueType field_value_type) {
      this.field_value_type = field_value_type;
      return this;
    }

    @Override
    public UpdateChatterRequest build() {
      // Fields never set stay null and are then left out by the adapter's encode.
      return new UpdateChatterRequest(custom_field_key, custom_field_value, field_value_type, super.buildUnknownFields());
    }
  }

  /**
   * Wire numbers 0 and 1; getValue supplies the number written to the wire and fromValue maps it
   * back.
   */
  public enum FieldValueType implements WireEnum {
    FieldValue_TEXT(0),
    FieldValue_LINK(1);

    public static final ProtoAdapter<FieldValueType> ADAPTER = ProtoAdapter.newEnumAdapter(FieldValueType.class);

    private final int value;

    FieldValueType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static FieldValueType fromValue(int value) {
      // Linear scan over both constants: fromValue(1) returns FieldValue_LINK and fromValue(2)
      // returns null, which the enum adapter reports as the EnumConstantNotFoundException that
      // decode catches.
      for (FieldValueType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateChatterRequest> implements MessageAdapterContract<UpdateChatterRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateChatterRequest.class);
    }

    @Override
    public int encodedSize(UpdateChatterRequest value) {
      // A decoded request holds "" rather than null for missing strings, so re-encoding it writes
      // tags 1 and 2 even when they were absent; each empty string costs 2 bytes, one for the tag
      // and one for the zero length.
      return (value.custom_field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.custom_field_key) : 0)
          + (value.custom_field_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.custom_field_value) : 0)
          + (value.field_value_type != null ? FieldValueType.ADAPTER.encodedSizeWithTag(3, value.field_value_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateChatterRequest value) throws IOException {
      if (value.custom_field_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.custom_field_key);
      if (value.custom_field_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.custom_field_value);
      // Nothing is written for a null enum, including one whose number decode moved into unknown
      // fields; that number goes out through writeBytes instead, after the known fields.
      if (value.field_value_type != null) FieldValueType.ADAPTER.encodeWithTag(writer, 3, value.field_value_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateChatterRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.custom_field_key = "";
      builder.custom_field_value = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag overwrites, so the last value on the wire wins.
          case 1: builder.custom_field_key = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.custom_field_value = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              // On an unmapped number this field keeps what it held before, which is null if tag 3
              // appeared only once.
              builder.field_value_type = FieldValueType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any tag other than 1, 2 and 3 is read raw by its wire type and kept.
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

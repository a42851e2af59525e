/*
 * Wire protobuf message with two optional strings: device_id under tag 1 and locale_identifier
 * under tag 2, plus preserved unknown fields. Values are gathered in the builder, build() fixes
 * them into the immutable message, and newBuilder() copies them back out for editing. The adapter
 * writes only non-null fields, in tag order, then appends the unknown bytes. Decoding fills a
 * fresh builder tag by tag and keeps unrecognized tags so they survive re-encoding.
 */
package com.bytedance.lark.pb.device.v1;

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
 * Sets the device's locale for the device id.
 */
public final class SetDeviceSettingRequest extends Message<SetDeviceSettingRequest, SetDeviceSettingRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetDeviceSettingRequest> ADAPTER = new ProtoAdapter_SetDeviceSettingRequest();

  public static final ProtoAdapter<SetDeviceSettingRequest> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Null means the field was absent. A null field is neither encoded nor counted in encodedSize.
   */
  public final String device_id;

  public final String locale_identifier;

  public SetDeviceSettingRequest(String device_id, String locale_identifier, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
    this.locale_identifier = locale_identifier;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.locale_identifier = locale_identifier;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceSettingRequest)) return false;
    SetDeviceSettingRequest o = (SetDeviceSettingRequest) other;
    // Internal.equals treats two nulls as equal, so a field absent on both sides does not break
    // equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(locale_identifier, o.locale_identifier);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // Each field is folded in with multiplier 37, and null counts as 0. With unknown-field hash U,
    // device_id hash D and no locale, the result is (U*37 + D)*37.
    h = h * 37 + (device_id != null ? device_id.hashCode() : 0);
    h = h * 37 + (locale_identifier != null ? locale_identifier.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<SetDeviceSettingRequest, Builder> {
    public String device_id;

    public String locale_identifier;

    public Builder() {
    }

    public Builder device_id(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder locale_identifier(String locale_identifier) {
      this.locale_identifier = locale_identifier;
      return this;
    }

    /**
     * CamelCase alias that only forwards to device_id(String). localeIdentifier below does the
     * same for its field.
     */
    public Builder deviceId(String value) {
      return device_id(value);
    }

    public Builder localeIdentifier(String value) {
      return locale_identifier(value);
    }

    @Override
    public SetDeviceSettingRequest build() {
      return new SetDeviceSettingRequest(device_id, locale_identifier, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceSettingRequest extends ProtoAdapter<SetDeviceSettingRequest> {

    ProtoAdapter_SetDeviceSettingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceSettingRequest.class);
    }

    @Override
    public int encodedSize(SetDeviceSettingRequest value) {
      // This must stay in step with encode: a field adds its tagged size only under the same
      // non-null test that decides whether encode writes it.
      return (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id) : 0)
          + (value.locale_identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.locale_identifier) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceSettingRequest value) throws IOException {
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      if (value.locale_identifier != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale_identifier);
      // Unknown fields are written after the known ones, from their stored bytes, so their
      // original bytes reappear verbatim.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceSettingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag repeats in the input, the later value overwrites the earlier one in the
          // builder, so the last occurrence wins.
          case 1: builder.device_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.locale_identifier(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded by their wire type and kept on the builder, so build()
            // carries them into the message.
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
    public SetDeviceSettingRequest redact(SetDeviceSettingRequest value) {
      // The message comes back unchanged; neither string is cleared.
      return value;
    }
  }
}

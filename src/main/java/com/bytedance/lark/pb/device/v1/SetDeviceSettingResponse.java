/*
 * Wire protobuf message with a single optional string, locale_identifier under tag 1, plus unknown
 * fields kept as raw bytes. The builder holds the value until build() creates the immutable
 * message, and newBuilder() copies it back for changes. The adapter encodes the string only when
 * it is non-null, then the unknown bytes. Decoding reads tags until the end marker and stores any
 * unrecognized tag for re-encoding.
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
 * The locale the device now has.
 */
public final class SetDeviceSettingResponse extends Message<SetDeviceSettingResponse, SetDeviceSettingResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetDeviceSettingResponse> ADAPTER = new ProtoAdapter_SetDeviceSettingResponse();

  public static final ProtoAdapter<SetDeviceSettingResponse> RAW_TYPE_ADAPTER = ADAPTER;

  /**
   * Null stands for an absent field. It is skipped by both encodedSize and encode.
   */
  public final String locale_identifier;

  public SetDeviceSettingResponse(String locale_identifier, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.locale_identifier = locale_identifier;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.locale_identifier = locale_identifier;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceSettingResponse)) return false;
    SetDeviceSettingResponse o = (SetDeviceSettingResponse) other;
    // Unknown bytes and the locale must both match; two null locales count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(locale_identifier, o.locale_identifier);
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    // With unknown-field hash U and locale hash L, the result is U*37 + L. A null locale gives
    // just U*37.
    h = h * 37 + (locale_identifier != null ? locale_identifier.hashCode() : 0);
    return h;
  }

  public static final class Builder extends Message.Builder<SetDeviceSettingResponse, Builder> {
    public String locale_identifier;

    public Builder() {
    }

    public Builder locale_identifier(String locale_identifier) {
      this.locale_identifier = locale_identifier;
      return this;
    }

    @Override
    public SetDeviceSettingResponse build() {
      return new SetDeviceSettingResponse(locale_identifier, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceSettingResponse extends ProtoAdapter<SetDeviceSettingResponse> {

    ProtoAdapter_SetDeviceSettingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceSettingResponse.class);
    }

    @Override
    public int encodedSize(SetDeviceSettingResponse value) {
      // The same null test as in encode keeps the computed size equal to the bytes actually
      // written.
      return (value.locale_identifier != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.locale_identifier) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceSettingResponse value) throws IOException {
      if (value.locale_identifier != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.locale_identifier);
      // Unknown fields are appended after tag 1 exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceSettingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag 1 replaces the first value, so the last one read is kept.
          case 1: builder.locale_identifier(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is read before the value, so the raw adapter consumes the whole
            // unknown field.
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
    public SetDeviceSettingResponse redact(SetDeviceSettingResponse value) {
      // Returned unchanged; the locale is not removed.
      return value;
    }
  }
}

/*
 * Represents the empty reply to the notification-setting update as a Wire message with no declared
 * fields. Anything it decodes is kept as unknown fields in the Builder, turned into one ByteString
 * on build, and written back unaltered by encode. As a result equals, hashCode, size and encoding
 * all depend on that one byte string.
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
 * The answer to SetDeviceNotifySettingRequest; it carries nothing.
 */
public final class SetDeviceNotifySettingResponse extends Message<SetDeviceNotifySettingResponse, SetDeviceNotifySettingResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SetDeviceNotifySettingResponse> ADAPTER = new ProtoAdapter_SetDeviceNotifySettingResponse();

  public static final ProtoAdapter<SetDeviceNotifySettingResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public SetDeviceNotifySettingResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  /**
   * Starts a Builder preloaded with this message's unknown bytes; building it unchanged gives an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Instances are equal exactly when their unknown bytes match, including the case where both are
   * empty.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceNotifySettingResponse)) return false;
    SetDeviceNotifySettingResponse o = (SetDeviceNotifySettingResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<SetDeviceNotifySettingResponse, Builder> {
    public Builder() {
    }

    @Override
    public SetDeviceNotifySettingResponse build() {
      return new SetDeviceNotifySettingResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceNotifySettingResponse extends ProtoAdapter<SetDeviceNotifySettingResponse> {

    ProtoAdapter_SetDeviceNotifySettingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceNotifySettingResponse.class);
    }

    /**
     * Reports only the unknown-field length, which is exactly what encode writes, so the two
     * agree.
     */
    @Override
    public int encodedSize(SetDeviceNotifySettingResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceNotifySettingResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceNotifySettingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; each field, whatever its tag, is decoded by its wire type
      // and appended as unknown.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be given the token that beginMessage returned for this same message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns the same instance because there is nothing to strip.
     */
    @Override
    public SetDeviceNotifySettingResponse redact(SetDeviceNotifySettingResponse value) {
      return value;
    }
  }
}

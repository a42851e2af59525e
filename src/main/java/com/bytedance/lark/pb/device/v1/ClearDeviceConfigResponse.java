/*
 * Defines the empty reply message for the device-config clear call in the Wire protobuf runtime,
 * so its state is only the unknown-field ByteString. Decode collects every incoming tag into the
 * Builder as an unknown field, build freezes them, and encode writes them back unchanged. The
 * adapter's size, encode and decode must therefore stay in step on that single byte string.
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
 * The answer to ClearDeviceConfigRequest; it carries nothing.
 */
public final class ClearDeviceConfigResponse extends Message<ClearDeviceConfigResponse, ClearDeviceConfigResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ClearDeviceConfigResponse> ADAPTER = new ProtoAdapter_ClearDeviceConfigResponse();

  public static final ProtoAdapter<ClearDeviceConfigResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public ClearDeviceConfigResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  /**
   * Copies the unknown fields into a fresh Builder so callers can add to them and build a new
   * instance; this message itself never changes.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClearDeviceConfigResponse)) return false;
    ClearDeviceConfigResponse o = (ClearDeviceConfigResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  /**
   * The hash comes from the unknown bytes alone, matching equals, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<ClearDeviceConfigResponse, Builder> {
    public Builder() {
    }

    @Override
    public ClearDeviceConfigResponse build() {
      return new ClearDeviceConfigResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClearDeviceConfigResponse extends ProtoAdapter<ClearDeviceConfigResponse> {

    ProtoAdapter_ClearDeviceConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearDeviceConfigResponse.class);
    }

    @Override
    public int encodedSize(ClearDeviceConfigResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearDeviceConfigResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearDeviceConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Reads the field's wire type first so the matching raw adapter consumes exactly that
          // field's bytes before they are stored by tag.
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
    public ClearDeviceConfigResponse redact(ClearDeviceConfigResponse value) {
      return value;
    }
  }
}

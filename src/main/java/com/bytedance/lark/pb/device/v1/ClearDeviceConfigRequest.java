/*
 * Models an empty protobuf message with the Wire runtime, so every instance holds only the
 * unknown-field bytes it was decoded with. The nested adapter stores each tag it meets as an
 * unknown field, and the Builder turns those into one ByteString. Encoding writes that ByteString
 * back verbatim, so fields from a newer schema survive a decode and re-encode.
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
 * Asks the SDK to clear the device's stored configuration.
 */
public final class ClearDeviceConfigRequest extends Message<ClearDeviceConfigRequest, ClearDeviceConfigRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ClearDeviceConfigRequest> ADAPTER = new ProtoAdapter_ClearDeviceConfigRequest();

  /**
   * Points at the same adapter object as ADAPTER, so both encode and decode identically.
   */
  public static final ProtoAdapter<ClearDeviceConfigRequest> RAW_TYPE_ADAPTER = ADAPTER;

  public ClearDeviceConfigRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality rests only on the unknown-field bytes, so two empty instances are equal while one
   * carrying a stray field is not.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClearDeviceConfigRequest)) return false;
    ClearDeviceConfigRequest o = (ClearDeviceConfigRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<ClearDeviceConfigRequest, Builder> {
    public Builder() {
    }

    @Override
    public ClearDeviceConfigRequest build() {
      return new ClearDeviceConfigRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClearDeviceConfigRequest extends ProtoAdapter<ClearDeviceConfigRequest> {

    ProtoAdapter_ClearDeviceConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ClearDeviceConfigRequest.class);
    }

    /**
     * The size is just the byte length of the retained unknown fields; with none, the encoded body
     * is zero bytes long.
     */
    @Override
    public int encodedSize(ClearDeviceConfigRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClearDeviceConfigRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClearDeviceConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; every tag falls to default because
      // no field is declared.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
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
    public ClearDeviceConfigRequest redact(ClearDeviceConfigRequest value) {
      return value;
    }
  }
}

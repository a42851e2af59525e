/*
 * Empty protobuf message built on the Wire runtime. It declares no fields, so its whole content is
 * the raw bytes of any unknown fields found while decoding. The adapter routes every incoming tag
 * through the builder into those bytes, and encoding writes the same bytes back unchanged, so a
 * decode-then-encode round trip keeps data added by newer senders. Equality and hashing depend
 * only on those bytes.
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
 * The answer to SetDeviceRequest; it carries nothing.
 */
public final class SetDeviceResponse extends Message<SetDeviceResponse, SetDeviceResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One adapter serves every instance: the constructor passes it to the Message base class, and
   * all encoding and decoding of this type goes through it.
   */
  public static final ProtoAdapter<SetDeviceResponse> ADAPTER = new ProtoAdapter_SetDeviceResponse();

  public static final ProtoAdapter<SetDeviceResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public SetDeviceResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetDeviceResponse)) return false;
    SetDeviceResponse o = (SetDeviceResponse) other;
    // With no declared fields, two responses are equal exactly when their unknown-field bytes
    // match.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<SetDeviceResponse, Builder> {
    public Builder() {
    }

    @Override
    public SetDeviceResponse build() {
      return new SetDeviceResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetDeviceResponse extends ProtoAdapter<SetDeviceResponse> {

    ProtoAdapter_SetDeviceResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetDeviceResponse.class);
    }

    @Override
    public int encodedSize(SetDeviceResponse value) {
      // The size is just the unknown-field byte count, matching the single write in encode.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetDeviceResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetDeviceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message ends. Every other tag takes the default branch,
      // because no field numbers are known.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // The field's wire type is read first, so the matching raw adapter consumes exactly
            // that field's bytes before it is stored as unknown.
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
    public SetDeviceResponse redact(SetDeviceResponse value) {
      // The message is returned as is, because there is no field to strip.
      return value;
    }
  }
}

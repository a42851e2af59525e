/*
 * Empty Wire protobuf message with no declared fields. Whatever tags arrive are kept as
 * unknown-field bytes, and those bytes alone define equality, hashing, size and encoded output.
 * The builder only gathers those bytes, and build() wraps them in a new instance.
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
 * The answer to SetOldDeviceIdRequest; it carries nothing.
 */
public final class SetOldDeviceIdResponse extends Message<SetOldDeviceIdResponse, SetOldDeviceIdResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Single adapter passed to every instance through the Message base class constructor.
   */
  public static final ProtoAdapter<SetOldDeviceIdResponse> ADAPTER = new ProtoAdapter_SetOldDeviceIdResponse();

  public static final ProtoAdapter<SetOldDeviceIdResponse> RAW_TYPE_ADAPTER = ADAPTER;

  public SetOldDeviceIdResponse(ByteString unknownFields) {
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
    if (!(other instanceof SetOldDeviceIdResponse)) return false;
    SetOldDeviceIdResponse o = (SetOldDeviceIdResponse) other;
    // Equal exactly when the stored unknown bytes match, since nothing else is held.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int h = unknownFields().hashCode();
    return h;
  }

  public static final class Builder extends Message.Builder<SetOldDeviceIdResponse, Builder> {
    public Builder() {
    }

    @Override
    public SetOldDeviceIdResponse build() {
      return new SetOldDeviceIdResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetOldDeviceIdResponse extends ProtoAdapter<SetOldDeviceIdResponse> {

    ProtoAdapter_SetOldDeviceIdResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetOldDeviceIdResponse.class);
    }

    @Override
    public int encodedSize(SetOldDeviceIdResponse value) {
      // Only unknown bytes are written, so the size is their length.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetOldDeviceIdResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetOldDeviceIdResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1. Every tag lands in the default branch.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // The wire type is read first so the raw adapter knows how many bytes belong to the
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and closes this message's scope before the
      // builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetOldDeviceIdResponse redact(SetOldDeviceIdResponse value) {
      // The message is returned unchanged, because it has no fields.
      return value;
    }
  }
}

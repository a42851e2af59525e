/*
 * Defines a protobuf message with no known fields: every tag it reads is kept as an unknown field
 * and written back unchanged. Builder only gathers unknown fields for build. The nested Adapter's
 * decode sends each tag to the default branch, while encode and encodedSize deal only with those
 * stored bytes.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Asks for all the calendars that the user sees.
 */
public final class GetAllCalendarsRequest extends Message<GetAllCalendarsRequest, GetAllCalendarsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetAllCalendarsRequest> ADAPTER = new Adapter();

  public GetAllCalendarsRequest() {
    this(ByteString.EMPTY);
  }

  public GetAllCalendarsRequest(ByteString unknownFields) {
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
    if (!(other instanceof GetAllCalendarsRequest)) return false;
    GetAllCalendarsRequest o = (GetAllCalendarsRequest) other;
    // With no declared fields, two requests are equal exactly when their unknown-field bytes are
    // equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // The hash is the unknown-fields hash itself. It is cached in Message's field, unless it is
      // 0.
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<GetAllCalendarsRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetAllCalendarsRequest build() {
      return new GetAllCalendarsRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetAllCalendarsRequest> implements MessageAdapterContract<GetAllCalendarsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAllCalendarsRequest.class);
    }

    @Override
    public int encodedSize(GetAllCalendarsRequest value) {
      // A request with no unknown fields encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAllCalendarsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAllCalendarsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag lands here. Reading it through its wire type's raw adapter advances the
          // reader and keeps the value for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage is returned once nextTag gives -1, which ends this message
      // before build.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

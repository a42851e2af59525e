/*
 * Defines a protobuf message with no declared fields, so its whole content is whatever unknown
 * fields it carries. The Adapter writes only those bytes, and decode keeps every tag it reads as
 * an unknown field. equals and hashCode therefore depend only on those bytes: two empty requests
 * are equal, and each one encodes to zero bytes.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the buildings with meeting rooms.
 */
public final class GetBuildingsRequest extends Message<GetBuildingsRequest, GetBuildingsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetBuildingsRequest> ADAPTER = new Adapter();

  public GetBuildingsRequest() {
    // Builds the ordinary empty request; it encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public GetBuildingsRequest(ByteString unknownFields) {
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
    if (!(other instanceof GetBuildingsRequest)) return false;
    GetBuildingsRequest o = (GetBuildingsRequest) other;
    // With no declared fields, equality depends only on the unknown bytes.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      // Only the unknown-field bytes feed the hash, so every request without them shares one hash
      // value.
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

  public static final class Builder extends Message.Builder<GetBuildingsRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetBuildingsRequest build() {
      // Any unknown fields added to the builder are the only content the message gets.
      return new GetBuildingsRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetBuildingsRequest> implements MessageAdapterContract<GetBuildingsRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetBuildingsRequest.class);
    }

    @Override
    public int encodedSize(GetBuildingsRequest value) {
      // The size is just the unknown bytes: 0 for a plain request.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetBuildingsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetBuildingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag lands in the default branch, since no field numbers are declared.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Kept so that re-encoding this request yields the same bytes that were read.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}

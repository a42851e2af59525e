/*
 * Represents a request message that declares no fields, so building, encoding and decoding only
 * move unknown-field bytes through it. Decoding sends every tag to the builder as an unknown
 * field, build packs those fields into the message, and encoding writes them back verbatim. A
 * message built with no unknown fields therefore encodes to zero bytes.
 */
package com.bytedance.lark.pb.contact.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks whether the user may change their own name.
 */
public final class GetUserUpdateNamePermissionRequest extends Message<GetUserUpdateNamePermissionRequest, GetUserUpdateNamePermissionRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserUpdateNamePermissionRequest> ADAPTER = new Adapter();

  public GetUserUpdateNamePermissionRequest() {
    this(ByteString.EMPTY);
  }

  public GetUserUpdateNamePermissionRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // Carrying the unknown fields over lets build produce a message that encodes to the same
    // bytes.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUserUpdateNamePermissionRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetUserUpdateNamePermissionRequest build() {
      return new GetUserUpdateNamePermissionRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUserUpdateNamePermissionRequest> implements MessageAdapterContract<GetUserUpdateNamePermissionRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserUpdateNamePermissionRequest.class);
    }

    @Override
    public int encodedSize(GetUserUpdateNamePermissionRequest value) {
      // Only retained bytes count; a message made with ByteString.EMPTY sizes to 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserUpdateNamePermissionRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserUpdateNamePermissionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag falls to default; a tag-3 string, for example, is stored as a length-delimited
      // unknown field.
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
  }
}

/*
 * Models a request with no declared fields, converted to and from protobuf bytes by the nested
 * Adapter in ADAPTER. All it carries are the unknown fields kept while decoding, which
 * newBuilder() hands to a Builder and build() restores, so encode writes back exactly the bytes
 * that were read.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the buzzes the user got.
 */
public final class GetUrgentMessagesRequest extends Message<GetUrgentMessagesRequest, GetUrgentMessagesRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUrgentMessagesRequest> ADAPTER = new Adapter();

  public GetUrgentMessagesRequest() {
    this(ByteString.EMPTY);
  }

  public GetUrgentMessagesRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over is what lets a copy re-encode to the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetUrgentMessagesRequest, Builder> {

    public Builder() {
    }

    @Override
    public GetUrgentMessagesRequest build() {
      return new GetUrgentMessagesRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetUrgentMessagesRequest> implements MessageAdapterContract<GetUrgentMessagesRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUrgentMessagesRequest.class);
    }

    @Override
    public int encodedSize(GetUrgentMessagesRequest value) {
      // Only unknown bytes count, so a request from the no-argument constructor has size 0 and
      // encodes to nothing.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUrgentMessagesRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUrgentMessagesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has just a default branch, so every tag read is kept as an unknown field
        // according to its wire type.
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes back the token from beginMessage and closes this message's bytes after
      // nextTag returns -1.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

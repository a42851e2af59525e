/*
 * Carries a request with no declared fields, so its whole wire content is the unknown fields it
 * was built or decoded with. The Adapter sizes and writes only those bytes. Decoding stores every
 * tag it meets as an unknown field, so empty input yields an empty message that encodes to zero
 * bytes.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the client status that the server keeps for this device.
 */
public final class GetClientStatusRequest extends Message<GetClientStatusRequest, GetClientStatusRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetClientStatusRequest> ADAPTER = new Adapter();

  public GetClientStatusRequest() {
    this(ByteString.EMPTY);
  }

  public GetClientStatusRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Only the unknown fields need copying, since the message holds nothing else.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetClientStatusRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetClientStatusRequest build() {
      return new GetClientStatusRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetClientStatusRequest> implements MessageAdapterContract<GetClientStatusRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetClientStatusRequest.class);
    }

    @Override
    public int encodedSize(GetClientStatusRequest value) {
      // With no declared fields, the size is just the retained unknown bytes; for a message made
      // with the no-argument constructor that is 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetClientStatusRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetClientStatusRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag reaches the default branch. Reading it with the adapter for its wire type both
      // consumes its bytes and keeps it for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage to close this message's bounds in the reader
      // before build runs.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

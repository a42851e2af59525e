/*
 * Models a protobuf message that declares no fields of its own. Decoding keeps every tag it meets
 * as an unknown field, the Builder carries those bytes into the new message, and encoding writes
 * them back unchanged, so data sent under a larger schema survives a round trip through this
 * class.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a stop.
 */
public final class AIChatStopGenerateResponse extends Message<AIChatStopGenerateResponse, AIChatStopGenerateResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatStopGenerateResponse> ADAPTER = new Adapter();

  public AIChatStopGenerateResponse() {
    // An empty ByteString gives a message with no fields, which encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public AIChatStopGenerateResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Without this copy, build() would drop whatever the decoded message carried.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AIChatStopGenerateResponse, Builder> {
    public Builder() {
    }

    @Override
    public AIChatStopGenerateResponse build() {
      return new AIChatStopGenerateResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatStopGenerateResponse> implements MessageAdapterContract<AIChatStopGenerateResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatStopGenerateResponse.class);
    }

    @Override
    public int encodedSize(AIChatStopGenerateResponse value) {
      // A decoded message holding one 6-byte field reports 6 here, since those stored bytes are
      // all that encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatStopGenerateResponse value) throws IOException {
      // The stored bytes already include their tags, so they are written as they are.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatStopGenerateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage below; nextTag returns -1 once this
      // message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            // Each tag is read by the raw adapter for its wire encoding, so a value of any type
            // can be kept.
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

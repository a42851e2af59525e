/*
 * Defines a message with no declared fields, converted to and from protobuf bytes by the Wire
 * library. Decode turns every tag into an unknown field, and encode writes those bytes back
 * untouched, so a round trip keeps any data sent under field numbers unknown here. A default
 * instance carries no unknown bytes and encodes to nothing.
 */
package com.bytedance.lark.pb.behavior.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to EXIT_CHAT. Callers read no field of it yet.
 */
public final class ExitChatResponse extends Message<ExitChatResponse, ExitChatResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * A single stateless codec, passed to the base class by the constructors.
   */
  public static final ProtoAdapter<ExitChatResponse> ADAPTER = new Adapter();

  public ExitChatResponse() {
    this(ByteString.EMPTY);
  }

  public ExitChatResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The unknown fields are copied because they are the message's only content.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ExitChatResponse, Builder> {
    public Builder() {
    }

    @Override
    public ExitChatResponse build() {
      return new ExitChatResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ExitChatResponse> implements MessageAdapterContract<ExitChatResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ExitChatResponse.class);
    }

    @Override
    public int encodedSize(ExitChatResponse value) {
      // The result is the unknown bytes' length and must match what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExitChatResponse value) throws IOException {
      // Emits the captured bytes as they stand, tags included.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExitChatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage; the loop stops when nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag lands here: its encoding is peeked, its value read raw and stored for encode.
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

/*
 * Defines a message with no declared fields, read and written through the Wire library. All tags
 * seen while decoding become unknown fields, and encoding writes that same byte run back, so the
 * message forwards fields it does not know about without loss. A default instance holds no unknown
 * bytes and encodes to zero bytes.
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
 * The request of EXIT_CHAT. Callers set no field of it yet.
 */
public final class ExitChatRequest extends Message<ExitChatRequest, ExitChatRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One stateless codec shared by every instance through the base class.
   */
  public static final ProtoAdapter<ExitChatRequest> ADAPTER = new Adapter();

  public ExitChatRequest() {
    this(ByteString.EMPTY);
  }

  public ExitChatRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the whole content, so copying them is all a builder needs.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ExitChatRequest, Builder> {
    public Builder() {
    }

    @Override
    public ExitChatRequest build() {
      return new ExitChatRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ExitChatRequest> implements MessageAdapterContract<ExitChatRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ExitChatRequest.class);
    }

    @Override
    public int encodedSize(ExitChatRequest value) {
      // Only the kept unknown bytes count, matching what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExitChatRequest value) throws IOException {
      // Writes the captured bytes verbatim; their tags are already inside them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExitChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must reach endMessage once nextTag returns -1, closing this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // No field is declared, so every entry is read by its wire encoding and kept raw.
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

/*
 * Defines a message with no declared fields, encoded and decoded through the Wire library. Every
 * tag decode meets lands in the unknown fields, and encode writes those bytes back unchanged, so
 * fields this code does not know pass through intact. An instance made with the no-argument
 * constructor carries no unknown bytes and encodes to zero bytes.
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
 * The request of ENTER_CHAT. Callers set no field of it yet.
 */
public final class EnterChatRequest extends Message<EnterChatRequest, EnterChatRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Stateless codec shared by all instances through the base class.
   */
  public static final ProtoAdapter<EnterChatRequest> ADAPTER = new Adapter();

  public EnterChatRequest() {
    this(ByteString.EMPTY);
  }

  public EnterChatRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the only content, so they are all a new builder needs.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<EnterChatRequest, Builder> {
    public Builder() {
    }

    @Override
    public EnterChatRequest build() {
      return new EnterChatRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<EnterChatRequest> implements MessageAdapterContract<EnterChatRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, EnterChatRequest.class);
    }

    @Override
    public int encodedSize(EnterChatRequest value) {
      // The size is just the kept unknown bytes, matching exactly what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnterChatRequest value) throws IOException {
      // Writes the captured bytes as they are, with no tag or length of their own.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnterChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token bounds this message and must be handed back to endMessage after nextTag returns
      // -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With no known fields the switch has only this branch: each entry is read by its wire
          // encoding and kept for re-encoding.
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

/*
 * Defines an empty protobuf message. It declares no fields, so all it holds is whatever unknown
 * fields arrive. Decoding sends every tag to the unknown-field store, and encoding writes those
 * bytes back unchanged, so a response round-trips exactly.
 */
package com.ss.android.lark.pb.todo;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The answer to a heartbeat; it carries nothing.
 */
public final class SendTodoHeartbeatResponse extends Message<SendTodoHeartbeatResponse, SendTodoHeartbeatResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendTodoHeartbeatResponse> ADAPTER = new Adapter();

  public SendTodoHeartbeatResponse() {
    this(ByteString.EMPTY);
  }

  public SendTodoHeartbeatResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown fields is all there is to carry over.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendTodoHeartbeatResponse)) return false;
    SendTodoHeartbeatResponse o = (SendTodoHeartbeatResponse) other;
    // With no declared fields, two responses are equal exactly when their unknown-field bytes are
    // equal, so two empty responses are equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // Only the unknown fields feed the hash. It is cached in the inherited field after the first
    // nonzero result.
    int result = super.hashCode;
    if (result == 0) {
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

  public static final class Builder extends Message.Builder<SendTodoHeartbeatResponse, Builder> {
    public Builder() {
    }

    @Override
    public SendTodoHeartbeatResponse build() {
      return new SendTodoHeartbeatResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SendTodoHeartbeatResponse> implements MessageAdapterContract<SendTodoHeartbeatResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendTodoHeartbeatResponse.class);
    }

    @Override
    public int encodedSize(SendTodoHeartbeatResponse value) {
      // An empty response encodes to 0 bytes, so the message body on the wire may be empty.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendTodoHeartbeatResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendTodoHeartbeatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        // The switch has only a default branch: each tag, whatever its number, is read with its
        // peeked encoding and kept as an unknown field.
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

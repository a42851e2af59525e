/*
 * Wraps a single guid string as protobuf field 1 of a heartbeat request. A Builder collects the
 * guid and build() produces the immutable message; newBuilder() goes the other way for edits. The
 * Adapter writes field 1 only when the guid is non-null, then appends any unknown fields captured
 * during an earlier decode, so tags this class does not know pass through unchanged.
 */
package com.ss.android.lark.pb.todo;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Tells the server that a task list is still open.
 */
public final class SendTodoHeartbeatRequest extends Message<SendTodoHeartbeatRequest, SendTodoHeartbeatRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendTodoHeartbeatRequest> ADAPTER = new Adapter();

  /**
   * May be null. Nothing in this class checks the value, so an empty or malformed guid is encoded
   * as given.
   */
  public final String mguid;

  public SendTodoHeartbeatRequest(String mguid) {
    this(mguid, ByteString.EMPTY);
  }

  public SendTodoHeartbeatRequest(String mguid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mguid = mguid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guid = mguid;
    // Unknown fields are carried into the builder too, so a message rebuilt from it re-encodes
    // with the same extra tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendTodoHeartbeatRequest)) return false;
    SendTodoHeartbeatRequest o = (SendTodoHeartbeatRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mguid, o.mguid);
  }

  @Override
  public int hashCode() {
    // With unknown-field hash u and guid hash g the result is u * 37 + g. It is stored in the
    // inherited cache field, and later calls reuse it unless it came out 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mguid != null ? mguid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this));
  }

  public static final class Builder extends Message.Builder<SendTodoHeartbeatRequest, Builder> {
    public String guid;

    public Builder() {
    }

    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    @Override
    public SendTodoHeartbeatRequest build() {
      return new SendTodoHeartbeatRequest(guid, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<SendTodoHeartbeatRequest> implements MessageAdapterContract<SendTodoHeartbeatRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendTodoHeartbeatRequest.class);
    }

    @Override
    public int encodedSize(SendTodoHeartbeatRequest value) {
      // A guid of 36 ASCII characters costs 1 key byte, 1 length byte and 36 data bytes, 38 in
      // all, plus the unknown fields.
      return (value.mguid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mguid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendTodoHeartbeatRequest value) throws IOException {
      if (value.mguid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mguid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendTodoHeartbeatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A repeated tag 1 overwrites the guid, so the last value in the input wins.
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with its peeked wire type and kept, so encode can write it
            // back later.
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

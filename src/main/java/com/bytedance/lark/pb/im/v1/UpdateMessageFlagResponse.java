/*
 * Defines a protobuf message with no declared fields, together with its Builder and adapter. The
 * adapter's decode loop stores every tag it meets as an unknown field on a fresh Builder, and
 * build() hands those bytes to the constructor. encode then writes them back verbatim, so a
 * payload survives a decode and re-encode even when it carries fields this class does not name.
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
 * The answer to flagging a message.
 */
public final class UpdateMessageFlagResponse extends Message<UpdateMessageFlagResponse, UpdateMessageFlagResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateMessageFlagResponse> ADAPTER = new Adapter();

  public UpdateMessageFlagResponse() {
    this(ByteString.EMPTY);
  }

  public UpdateMessageFlagResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over means build() on an untouched builder gives back a message
    // with the same bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateMessageFlagResponse, Builder> {
    public Builder() {
    }

    @Override
    public UpdateMessageFlagResponse build() {
      return new UpdateMessageFlagResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateMessageFlagResponse> implements MessageAdapterContract<UpdateMessageFlagResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateMessageFlagResponse.class);
    }

    @Override
    public int encodedSize(UpdateMessageFlagResponse value) {
      // With no declared fields, the size is just the stored unknown bytes. It must match what
      // encode writes, because a parent message that embeds this one uses it as the length prefix.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateMessageFlagResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateMessageFlagResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Every tag lands here. The peeked wire type picks the raw adapter that reads the value,
          // and the tag, type and value are kept so encode can reproduce them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage. The token must be the one beginMessage
      // returned, so nested reads stay balanced.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

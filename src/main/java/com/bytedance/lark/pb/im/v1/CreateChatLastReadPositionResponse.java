/*
 * Represents a response message that declares no fields: every tag read is kept as an unknown
 * field, and encoding writes those raw bytes back unchanged. Size, read and write in the Adapter
 * all come down to those unknown-field bytes, and Builder only carries them into a new instance.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.covode.number.Covode;
import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CreateChatLastReadPositionResponse extends Message<CreateChatLastReadPositionResponse, CreateChatLastReadPositionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final Adapter RAW_TYPE_ADAPTER;

  public static final ProtoAdapter<CreateChatLastReadPositionResponse> ADAPTER;

  static {
    Covode.recordClassIndex(41049);
    RAW_TYPE_ADAPTER = new Adapter();
    ADAPTER = RAW_TYPE_ADAPTER;
  }

  public CreateChatLastReadPositionResponse() {
    // An instance made this way encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public CreateChatLastReadPositionResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    // Only unknown fields exist to copy, so a builder taken from a decoded value rebuilds an equal
    // message.
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateChatLastReadPositionResponse, Builder> {
    static {
      Covode.recordClassIndex(41050);
    }

    public Builder() {
    }

    @Override
    public CreateChatLastReadPositionResponse build() {
      return new CreateChatLastReadPositionResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateChatLastReadPositionResponse> implements MessageAdapterContract<CreateChatLastReadPositionResponse> {
    static {
      Covode.recordClassIndex(41051);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateChatLastReadPositionResponse.class);
    }

    public int computeSize(CreateChatLastReadPositionResponse value) {
      // Size is just the unknown-field byte count; for example, decoded input holding tag 1 with
      // varint 5 takes two bytes and re-encodes as the same two bytes.
      return value.unknownFields().size();
    }

    public CreateChatLastReadPositionResponse readMessage(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      final long token = reader.beginMessage();;

      // With no cases, every tag falls to default, which must still consume the value so that
      // nextTag moves past it.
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

    public void writeMessage(ProtoWriter writer, CreateChatLastReadPositionResponse value) throws IOException {
      // Writes the kept bytes verbatim, matching computeSize exactly.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateChatLastReadPositionResponse decode(ProtoReader reader) throws IOException {
      return readMessage(reader);
    }

    @Override
    public void encode(ProtoWriter writer, CreateChatLastReadPositionResponse value) throws IOException {
      writeMessage(writer, value);
    }

    @Override
    public int encodedSize(CreateChatLastReadPositionResponse value) {
      return computeSize(value);
    }
  }
}

/*
 * A protobuf request on the Wire runtime that declares no fields. The adapter decodes every tag as
 * an unknown field into a Builder, and build() wraps those bytes in an instance. encode writes
 * them back unchanged. newBuilder copies the bytes, so a rebuilt request keeps them.
 */
package com.bytedance.lark.pb.tool.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks the Rust SDK to take the current user offline. It has no fields.
 */
public final class MakeUserOfflineRequest extends Message<MakeUserOfflineRequest, MakeUserOfflineRequest.Builder> {
  public static final ProtoAdapter<MakeUserOfflineRequest> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * The only constructor, so even an empty request needs a ByteString passed in.
   */
  public MakeUserOfflineRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying the unknown bytes means build() on this builder reproduces the same request.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  public static final class Builder extends Message.Builder<MakeUserOfflineRequest, Builder> {
    @Override
    public MakeUserOfflineRequest build() {
      return new MakeUserOfflineRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MakeUserOfflineRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MakeUserOfflineRequest.class);
    }

    @Override
    public int encodedSize(MakeUserOfflineRequest value) {
      // Only unknown bytes are ever written, so this size and encode agree by construction.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MakeUserOfflineRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MakeUserOfflineRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no known tags there is no switch; every tag up to the -1 end marker is read and kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // Must receive the token from beginMessage for this message so the reader stays in step.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

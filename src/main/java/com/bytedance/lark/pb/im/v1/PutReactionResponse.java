/*
 * Models a protobuf message with no declared fields, using the Wire library's Message, Builder and
 * ProtoAdapter. Decoding reads every tag into unknown fields on a fresh Builder, build() wraps
 * them, and encoding writes those bytes back verbatim, so an instance carries exactly the bytes it
 * was decoded from. newBuilder() copies those bytes into a new Builder.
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
 * The answer to adding a reaction.
 */
public final class PutReactionResponse extends Message<PutReactionResponse, PutReactionResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Codec shared by all instances and given to the base class by both constructors.
   */
  public static final ProtoAdapter<PutReactionResponse> ADAPTER = new Adapter();

  public PutReactionResponse() {
    this(ByteString.EMPTY);
  }

  public PutReactionResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PutReactionResponse, Builder> {
    public Builder() {
    }

    @Override
    public PutReactionResponse build() {
      return new PutReactionResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PutReactionResponse> implements MessageAdapterContract<PutReactionResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PutReactionResponse.class);
    }

    @Override
    public int encodedSize(PutReactionResponse value) {
      // Only the unknown bytes count; the no-argument constructor yields a size of 0, and encode
      // then writes nothing.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PutReactionResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PutReactionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With no known tags, every field read here goes to unknown fields via the raw adapter
          // for its wire encoding.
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

/*
 * A message with no known fields. Every tag decoded is kept as an unknown field and re-encoded
 * unchanged, so its bytes round-trip as received. The Builder carries only those unknown fields
 * into build, and newBuilder copies them back.
 */
package com.ss.android.lark.pb.edu;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The request of POST_GATEWAY. Callers set no field of it yet.
 */
public final class EduJoinChatPreCheckRequest extends Message<EduJoinChatPreCheckRequest, EduJoinChatPreCheckRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<EduJoinChatPreCheckRequest> ADAPTER = new Adapter();

  public EduJoinChatPreCheckRequest() {
    this(ByteString.EMPTY);
  }

  public EduJoinChatPreCheckRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Only unknown fields exist, so the builder reproduces an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<EduJoinChatPreCheckRequest, Builder> {
    public Builder() {
    }

    @Override
    public EduJoinChatPreCheckRequest build() {
      return new EduJoinChatPreCheckRequest(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<EduJoinChatPreCheckRequest> implements MessageAdapterContract<EduJoinChatPreCheckRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, EduJoinChatPreCheckRequest.class);
    }

    @Override
    public int encodedSize(EduJoinChatPreCheckRequest value) {
      // The size is just the retained unknown bytes, so an instance built with nothing set encodes
      // to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EduJoinChatPreCheckRequest value) throws IOException {
      // Writes exactly the bytes counted by encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EduJoinChatPreCheckRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With only a default branch, every tag is stored as an unknown field under the encoding
          // peeked from the wire.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned, before building.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

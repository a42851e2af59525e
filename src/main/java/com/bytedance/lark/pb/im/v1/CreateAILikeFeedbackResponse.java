/*
 * Defines a protobuf message with no declared fields, so the only data it carries is whatever
 * unknown fields arrive with it. decode() stores every tag as an unknown field and encode() writes
 * those bytes back, which makes an instance without them 0 bytes long. Builder and newBuilder()
 * exist only to move that unknown-field data between instances.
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
 * The answer to a like or dislike of an AI answer.
 */
public final class CreateAILikeFeedbackResponse extends Message<CreateAILikeFeedbackResponse, CreateAILikeFeedbackResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateAILikeFeedbackResponse> ADAPTER = new Adapter();

  public CreateAILikeFeedbackResponse() {
    this(ByteString.EMPTY);
  }

  public CreateAILikeFeedbackResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the whole content, so copying them is all newBuilder() has to do.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateAILikeFeedbackResponse, Builder> {
    public Builder() {
    }

    @Override
    public CreateAILikeFeedbackResponse build() {
      return new CreateAILikeFeedbackResponse(super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateAILikeFeedbackResponse> implements MessageAdapterContract<CreateAILikeFeedbackResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateAILikeFeedbackResponse.class);
    }

    @Override
    public int encodedSize(CreateAILikeFeedbackResponse value) {
      // The size is exactly the stored unknown bytes, matching encode(), which writes nothing
      // else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateAILikeFeedbackResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateAILikeFeedbackResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no known tags the switch has only a default branch, so each field read is kept raw
      // with its wire type.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage() so the read stops at this message's end.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

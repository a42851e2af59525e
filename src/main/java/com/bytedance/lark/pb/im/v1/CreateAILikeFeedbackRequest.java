/*
 * Pairs a message id string with a status enum from the basic message types and converts them to
 * and from protobuf fields 1 and 2. The enum is encoded and decoded by its own ADAPTER, so the
 * mapping between constants and wire numbers belongs to the enum, not to this class. Builders
 * collect the two values, build() freezes them with unknown fields, and newBuilder() copies them
 * back for edits.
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
 * The user's vote (like or dislike) on a My AI answer.
 */
public final class CreateAILikeFeedbackRequest extends Message<CreateAILikeFeedbackRequest, CreateAILikeFeedbackRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<CreateAILikeFeedbackRequest> ADAPTER = new Adapter();

  public final String message_id;

  /**
   * Null means no status; encode() then omits field 2.
   */
  public final com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status;

  public CreateAILikeFeedbackRequest(String message_id, com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status) {
    this(message_id, status, ByteString.EMPTY);
  }

  public CreateAILikeFeedbackRequest(String message_id, com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.status = status;
    // Unknown fields are carried into the builder so a rebuilt request keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<CreateAILikeFeedbackRequest, Builder> {
    public String message_id;

    public com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status;

    public Builder() {
    }

    public Builder message_id(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder status(com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public CreateAILikeFeedbackRequest build() {
      return new CreateAILikeFeedbackRequest(message_id, status, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<CreateAILikeFeedbackRequest> implements MessageAdapterContract<CreateAILikeFeedbackRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateAILikeFeedbackRequest.class);
    }

    @Override
    public int encodedSize(CreateAILikeFeedbackRequest value) {
      // For example, a message_id of "42" with a null status gives 1 + 1 + 2 = 4 bytes. A set
      // status adds its key byte plus whatever the enum adapter reports for its value.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.status != null ? com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus.ADAPTER.encodedSizeWithTag(2, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateAILikeFeedbackRequest value) throws IOException {
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      // Status follows message_id and precedes the unknown fields, the same order encodedSize()
      // sums.
      if (value.status != null) com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus.ADAPTER.encodeWithTag(writer, 2, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateAILikeFeedbackRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.message_id = "";
      // Only message_id gets a default. status stays null unless tag 2 appears, so a missing
      // status and an unset one look the same after decoding.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          // The enum's adapter turns the wire number into a constant, and a repeated tag 2
          // overwrites the earlier one.
          case 2: builder.status = com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are kept raw and re-emitted by encode().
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

/*
 * Holds one inline AI task status as an immutable Wire protobuf message with a single embedded
 * field at tag 1. The Builder collects the value, and build() fixes it together with any unknown
 * fields. newBuilder() copies both back out for editing. The nested Adapter turns instances into
 * bytes and back: encodedSize and encode must agree byte for byte, and decode rebuilds through the
 * Builder so tags this class does not model survive a round trip.
 */
package com.bytedance.lark.pb.space.doc.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Pushed with Command.INLINE_AI_TASK_STATUS_PUSH.
 */
public final class InlineAITaskStatusPushResponse extends Message<InlineAITaskStatusPushResponse, InlineAITaskStatusPushResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Every constructor passes this adapter to super, so it is created during class initialization,
   * before any instance exists.
   */
  public static final ProtoAdapter<InlineAITaskStatusPushResponse> ADAPTER = new Adapter();

  public final InlineAITaskStatus inline_ai_task_status;

  public InlineAITaskStatusPushResponse(InlineAITaskStatus inline_ai_task_status) {
    this(inline_ai_task_status, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not model; encode writes them back
   * unchanged after the known field.
   */
  public InlineAITaskStatusPushResponse(InlineAITaskStatus inline_ai_task_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.inline_ai_task_status = inline_ai_task_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies both the field and the unknown bytes, so a message rebuilt from this builder encodes
    // to the same content.
    builder.inline_ai_task_status = inline_ai_task_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InlineAITaskStatusPushResponse, Builder> {
    public InlineAITaskStatus inline_ai_task_status;

    public Builder() {
    }

    public Builder inline_ai_task_status(InlineAITaskStatus inline_ai_task_status) {
      this.inline_ai_task_status = inline_ai_task_status;
      return this;
    }

    @Override
    public InlineAITaskStatusPushResponse build() {
      return new InlineAITaskStatusPushResponse(inline_ai_task_status, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InlineAITaskStatusPushResponse> implements MessageAdapterContract<InlineAITaskStatusPushResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InlineAITaskStatusPushResponse.class);
    }

    @Override
    public int encodedSize(InlineAITaskStatusPushResponse value) {
      // A null status adds zero bytes, and encode skips it under the same check. The two null
      // checks must stay identical for the computed size to match the bytes written.
      return (value.inline_ai_task_status != null ? InlineAITaskStatus.ADAPTER.encodedSizeWithTag(1, value.inline_ai_task_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InlineAITaskStatusPushResponse value) throws IOException {
      if (value.inline_ai_task_status != null) InlineAITaskStatus.ADAPTER.encodeWithTag(writer, 1, value.inline_ai_task_status);
      // Unknown fields always go last, after tag 1, so a decode followed by an encode can move
      // them relative to their place in the original stream.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InlineAITaskStatusPushResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is handed to endMessage after the loop, which ties the loop to
      // this message's length-delimited span.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears more than once, each decode replaces the earlier value, so the last
          // occurrence wins.
          case 1: builder.inline_ai_task_status = InlineAITaskStatus.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field, ready to be re-emitted by encode.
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

/*
 * Holds an optional int64 mode id as field 1 and an optional ChatContext as field 2, as an
 * immutable protobuf message for the Wire runtime. Builder collects the fields and build
 * constructs the message, while newBuilder turns a message back into a builder along with its
 * unknown fields. The private Adapter writes and reads the wire form. encodedSize and encode must
 * agree on which fields they emit, and decode feeds tags into a Builder between beginMessage and
 * endMessage.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * What a message sent to My AI carries about where it was sent: the chat mode and the chat context.
 */
public final class AIInfoContext extends Message<AIInfoContext, AIInfoContext.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIInfoContext> ADAPTER = new Adapter();

  /**
   * Null means the field is left out when encoding; after decode it is never null.
   */
  public final Long ai_chat_mode_id;

  /**
   * May be null both when built and after decode, since decode gives it no default.
   */
  public final ChatContext chat_context;

  public AIInfoContext(Long ai_chat_mode_id, ChatContext chat_context) {
    this(ai_chat_mode_id, chat_context, ByteString.EMPTY);
  }

  public AIInfoContext(Long ai_chat_mode_id, ChatContext chat_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.chat_context = chat_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.chat_context = chat_context;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AIInfoContext, Builder> {
    public Long ai_chat_mode_id;

    public ChatContext chat_context;

    public Builder() {
    }

    public Builder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public Builder chat_context(ChatContext chat_context) {
      this.chat_context = chat_context;
      return this;
    }

    @Override
    public AIInfoContext build() {
      return new AIInfoContext(ai_chat_mode_id, chat_context, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIInfoContext> implements MessageAdapterContract<AIInfoContext> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIInfoContext.class);
    }

    @Override
    public int encodedSize(AIInfoContext value) {
      // Each non-null field costs its tag plus its value. For example, a mode id of 300 is one tag
      // byte and a two-byte varint, 3 bytes in all; stored unknown bytes are added as they are.
      return (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.ai_chat_mode_id) : 0)
          + (value.chat_context != null ? ChatContext.ADAPTER.encodedSizeWithTag(2, value.chat_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIInfoContext value) throws IOException {
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ai_chat_mode_id);
      if (value.chat_context != null) ChatContext.ADAPTER.encodeWithTag(writer, 2, value.chat_context);
      // Fields the adapter did not recognise on decode are written back after the known ones, so
      // they survive a decode-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIInfoContext decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.ai_chat_mode_id = 0L;
      // The token must go back to endMessage once every tag is read, which closes this nested
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // When a tag appears twice, the later value overwrites the earlier one.
          case 1: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.chat_context = ChatContext.ADAPTER.decode(reader); break;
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

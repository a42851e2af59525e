/*
 * Holds a request with a chat id, a nested ChatContext message and two Long ids, and converts it
 * to and from protobuf bytes with Wire. The builder collects the fields, build() makes the
 * immutable message, and newBuilder() copies them back out. The adapter writes fields 1 to 4 only
 * when they are non-null, followed by any unknown fields kept from decoding. Decoding presets the
 * three Long fields to zero, so a decoded request differs from one built from a fresh builder,
 * where those fields start null.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.ss.android.lark.pb.entities.ChatContext;

import java.io.IOException;

import okio.ByteString;

/**
 * Starts a new topic in an AI chat.
 */
public final class AIChatNewTopicRequest extends Message<AIChatNewTopicRequest, AIChatNewTopicRequest.AIChatNewTopicRequestBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIChatNewTopicRequest> ADAPTER = new Adapter();

  public final Long chat_id;

  public final ChatContext chat_context;

  public final Long ai_chat_mode_id;

  public final Long ai_scene_id;

  public AIChatNewTopicRequest(Long chat_id, ChatContext chat_context, Long ai_chat_mode_id, Long ai_scene_id) {
    this(chat_id, chat_context, ai_chat_mode_id, ai_scene_id, ByteString.EMPTY);
  }

  public AIChatNewTopicRequest(Long chat_id, ChatContext chat_context, Long ai_chat_mode_id, Long ai_scene_id, ByteString unknownFields) {
    // Fields are stored as given. A null field means absent and is skipped when encoding.
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.chat_context = chat_context;
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.ai_scene_id = ai_scene_id;
  }

  @Override
  public AIChatNewTopicRequestBuilder newBuilder() {
    AIChatNewTopicRequestBuilder builder = new AIChatNewTopicRequestBuilder();
    builder.chat_id = chat_id;
    builder.chat_context = chat_context;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.ai_scene_id = ai_scene_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class AIChatNewTopicRequestBuilder extends Message.Builder<AIChatNewTopicRequest, AIChatNewTopicRequestBuilder> {
    /**
     * Builder fields start null; only decode() presets the Long ones.
     */
    public Long chat_id;

    public ChatContext chat_context;

    public Long ai_chat_mode_id;

    public Long ai_scene_id;

    public AIChatNewTopicRequestBuilder() {
    }

    public AIChatNewTopicRequestBuilder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public AIChatNewTopicRequestBuilder chat_context(ChatContext chat_context) {
      this.chat_context = chat_context;
      return this;
    }

    public AIChatNewTopicRequestBuilder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public AIChatNewTopicRequestBuilder ai_scene_id(Long ai_scene_id) {
      this.ai_scene_id = ai_scene_id;
      return this;
    }

    @Override
    public AIChatNewTopicRequest build() {
      // The three Long arguments share one type, so their order must match the constructor's, or
      // values get mixed with no compile error.
      return new AIChatNewTopicRequest(chat_id, chat_context, ai_chat_mode_id, ai_scene_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AIChatNewTopicRequest> implements MessageAdapterContract<AIChatNewTopicRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIChatNewTopicRequest.class);
    }

    @Override
    public int encodedSize(AIChatNewTopicRequest value) {
      // Must match encode() field for field. For example, chat_id 1 adds one tag byte and one
      // varint byte, 2 bytes in total. A decoded preset of 0 is non-null, so it adds 2 bytes as
      // well.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.chat_context != null ? ChatContext.ADAPTER.encodedSizeWithTag(2, value.chat_context) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.ai_chat_mode_id) : 0)
          + (value.ai_scene_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.ai_scene_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIChatNewTopicRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      // The nested ChatContext is written as a length-delimited block under tag 2 and sized by its
      // own adapter.
      if (value.chat_context != null) ChatContext.ADAPTER.encodeWithTag(writer, 2, value.chat_context);
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ai_chat_mode_id);
      if (value.ai_scene_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ai_scene_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIChatNewTopicRequest decode(ProtoReader reader) throws IOException {
      AIChatNewTopicRequestBuilder builder = new AIChatNewTopicRequestBuilder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = 0L;
      builder.ai_chat_mode_id = 0L;
      builder.ai_scene_id = 0L;
      // chat_context gets no preset, so an input without tag 2 leaves it null while the ids become
      // 0. Re-encoding such a decoded request writes tags 1, 3 and 4 with value 0 even if the
      // input lacked them.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chat_id = ProtoAdapter.INT64.decode(reader); break;
          // A repeated tag 2 replaces the earlier ChatContext instead of merging with it.
          case 2: builder.chat_context = ChatContext.ADAPTER.decode(reader); break;
          case 3: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          case 4: builder.ai_scene_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Unknown tags are read by their wire type and kept, so encode() writes them back
            // after the known fields.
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

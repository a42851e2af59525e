/*
 * Carries a business type, a business id and a ChatContext and converts them to and from protobuf
 * wire bytes through the Wire library. The two strings and the nested context flow from Builder
 * into the immutable message, and newBuilder copies them, with the unknown fields, back into a
 * Builder for edits. ADAPTER writes tags 1 to 3 for each non-null value, then the kept unknown
 * fields. Its decode presets the two strings to empty but leaves the context null until tag 3 is
 * read, handing the nested bytes to ChatContext.ADAPTER.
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
 * Starts a chat mode: an AI chat within a business scene.
 */
public final class InitChatModeRequest extends Message<InitChatModeRequest, InitChatModeRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InitChatModeRequest> ADAPTER = new Adapter();

  public final String biz_type;

  public final String biz_id;

  /**
   * Nested message on tag 3, whose encoding and size come from ChatContext.ADAPTER. After decode
   * it is null when the tag is absent.
   */
  public final ChatContext chat_context;

  public InitChatModeRequest(String biz_type, String biz_id, ChatContext chat_context) {
    this(biz_type, biz_id, chat_context, ByteString.EMPTY);
  }

  public InitChatModeRequest(String biz_type, String biz_id, ChatContext chat_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.biz_type = biz_type;
    this.biz_id = biz_id;
    this.chat_context = chat_context;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.biz_type = biz_type;
    builder.biz_id = biz_id;
    builder.chat_context = chat_context;
    // Carrying over the unknown fields keeps data from tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InitChatModeRequest, Builder> {
    public String biz_type;

    public String biz_id;

    public ChatContext chat_context;

    public Builder() {
    }

    public Builder biz_type(String biz_type) {
      this.biz_type = biz_type;
      return this;
    }

    public Builder biz_id(String biz_id) {
      this.biz_id = biz_id;
      return this;
    }

    public Builder chat_context(ChatContext chat_context) {
      this.chat_context = chat_context;
      return this;
    }

    @Override
    public InitChatModeRequest build() {
      return new InitChatModeRequest(biz_type, biz_id, chat_context, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InitChatModeRequest> implements MessageAdapterContract<InitChatModeRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InitChatModeRequest.class);
    }

    @Override
    public int encodedSize(InitChatModeRequest value) {
      // The size sum mirrors encode's three conditions exactly. A nested context counts its own
      // encoded size plus its key and length prefix.
      return (value.biz_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.biz_type) : 0)
          + (value.biz_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.biz_id) : 0)
          + (value.chat_context != null ? ChatContext.ADAPTER.encodedSizeWithTag(3, value.chat_context) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InitChatModeRequest value) throws IOException {
      if (value.biz_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.biz_type);
      if (value.biz_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.biz_id);
      // The context is written as a length-delimited nested message after the two strings.
      if (value.chat_context != null) ChatContext.ADAPTER.encodeWithTag(writer, 3, value.chat_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InitChatModeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.biz_type = "";
      builder.biz_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.biz_type = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.biz_id = ProtoAdapter.STRING.decode(reader); break;
          // Reads the nested context's length-delimited bytes. A repeated tag 3 replaces the
          // earlier context by plain assignment rather than merging into it.
          case 3: builder.chat_context = ChatContext.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are decoded raw by wire type and stored, so re-encoding keeps them.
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

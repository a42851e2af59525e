/*
 * Holds a nested chat-context message and five optional strings, and converts them to and from
 * protobuf wire bytes through the Wire library. Fields map to tags 1 to 6 in declaration order.
 * Instances come from the nested Builder or from newBuilder on an existing message. The static
 * ADAPTER sizes and writes only the fields that are not null, with the nested context delegated to
 * its own ADAPTER. decode gives the five strings an empty default but leaves the context null when
 * tag 1 is absent. Unknown tags are kept and written back after the known fields.
 */
package com.ss.android.lark.pb.office_ai;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for one quick action by its id, for a chat.
 */
public final class FetchQuickActionByIDRequest extends Message<FetchQuickActionByIDRequest, FetchQuickActionByIDRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FetchQuickActionByIDRequest> ADAPTER = new Adapter();

  /**
   * This is encoded through its own ADAPTER. Unlike the strings, it gets no default in decode, so
   * it stays null when tag 1 is absent.
   */
  public final com.bytedance.lark.pb.basic.v1.ChatContext chat_context;

  public final String query_metadata;

  public final String action_id;

  public final String chat_id;

  public final String ai_chat_mode_id;

  public final String session_id;

  /**
   * The arguments follow tag order 1 to 6. Every argument after the first is a String, so swapping
   * two of them still compiles and moves values between tags.
   */
  public FetchQuickActionByIDRequest(com.bytedance.lark.pb.basic.v1.ChatContext chat_context, String query_metadata, String action_id, String chat_id, String ai_chat_mode_id, String session_id) {
    this(chat_context, query_metadata, action_id, chat_id, ai_chat_mode_id, session_id, ByteString.EMPTY);
  }

  public FetchQuickActionByIDRequest(com.bytedance.lark.pb.basic.v1.ChatContext chat_context, String query_metadata, String action_id, String chat_id, String ai_chat_mode_id, String session_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_context = chat_context;
    this.query_metadata = query_metadata;
    this.action_id = action_id;
    this.chat_id = chat_id;
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.session_id = session_id;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six field references and the unknown bytes. build on the changed builder gives a
    // new message, and this one stays unchanged.
    Builder builder = new Builder();
    builder.chat_context = chat_context;
    builder.query_metadata = query_metadata;
    builder.action_id = action_id;
    builder.chat_id = chat_id;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.session_id = session_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FetchQuickActionByIDRequest, Builder> {
    /**
     * These fields are public, so decode and callers can set them directly without the chaining
     * setters. Null means the field is left out of the encoded bytes.
     */
    public com.bytedance.lark.pb.basic.v1.ChatContext chat_context;

    public String query_metadata;

    public String action_id;

    public String chat_id;

    public String ai_chat_mode_id;

    public String session_id;

    public Builder() {
    }

    public Builder chat_context(com.bytedance.lark.pb.basic.v1.ChatContext chat_context) {
      this.chat_context = chat_context;
      return this;
    }

    public Builder query_metadata(String query_metadata) {
      this.query_metadata = query_metadata;
      return this;
    }

    public Builder action_id(String action_id) {
      this.action_id = action_id;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder ai_chat_mode_id(String ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    @Override
    public FetchQuickActionByIDRequest build() {
      // Passes the fields in constructor order, which is also tag order, together with the unknown
      // bytes collected on the builder.
      return new FetchQuickActionByIDRequest(chat_context, query_metadata, action_id, chat_id, ai_chat_mode_id, session_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FetchQuickActionByIDRequest> implements MessageAdapterContract<FetchQuickActionByIDRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FetchQuickActionByIDRequest.class);
    }

    @Override
    public int encodedSize(FetchQuickActionByIDRequest value) {
      // Must match encode exactly. For chat_context the count covers the key byte, a length prefix
      // and the nested message's own encodedSize. Example: with only action_id "a1" and session_id
      // "s" set, the size is (1+1+2)+(1+1+1), so 7.
      return (value.chat_context != null ? com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.encodedSizeWithTag(1, value.chat_context) : 0)
          + (value.query_metadata != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.query_metadata) : 0)
          + (value.action_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_id) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.chat_id) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ai_chat_mode_id) : 0)
          + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.session_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FetchQuickActionByIDRequest value) throws IOException {
      // Fields are written in tag order, skipping nulls, and the unknown bytes go last, matching
      // the sum in encodedSize.
      if (value.chat_context != null) com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.encodeWithTag(writer, 1, value.chat_context);
      if (value.query_metadata != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query_metadata);
      if (value.action_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_id);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.chat_id);
      if (value.ai_chat_mode_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ai_chat_mode_id);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.session_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FetchQuickActionByIDRequest decode(ProtoReader reader) throws IOException {
      // chat_context gets no default here and stays null unless tag 1 is read.
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.query_metadata = "";
      builder.action_id = "";
      builder.chat_id = "";
      builder.ai_chat_mode_id = "";
      builder.session_id = "";
      long token = reader.beginMessage();
      // Tags may arrive in any order. The loop stops when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If tag 1 appears again, the later context replaces the earlier one instead of being
          // merged into it.
          case 1: builder.chat_context = com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.decode(reader); break;
          case 2: builder.query_metadata = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.action_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.ai_chat_mode_id = ProtoAdapter.STRING.decode(reader); break;
          // As with the other cases, a repeated tag keeps only its last string.
          case 6: builder.session_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unrecognised tag is decoded by wire type and kept, so re-encoding writes it back
            // after tags 1 to 6.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage and needs the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

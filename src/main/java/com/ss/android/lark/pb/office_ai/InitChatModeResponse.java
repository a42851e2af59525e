/*
 * Carries a chat id and a chat mode id, converted to and from protobuf wire bytes through the Wire
 * library. Builder collects both strings and build makes the immutable message, while newBuilder
 * copies them and the unknown fields back for editing. ADAPTER writes tag 1 then tag 2 for each
 * non-null value, followed by the kept unknown fields. Its decode presets both to the empty
 * string, so absent tags never leave null.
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
 * The chat of a started chat mode, and the mode's id.
 */
public final class InitChatModeResponse extends Message<InitChatModeResponse, InitChatModeResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<InitChatModeResponse> ADAPTER = new Adapter();

  /**
   * Tag 1 on the wire; it is empty when decoded input omits it.
   */
  public final String mchat_id;

  /**
   * Tag 2 on the wire, with the same empty-on-absence rule as mchat_id.
   */
  public final String mai_chat_mode_id;

  public InitChatModeResponse(String mchat_id, String mai_chat_mode_id) {
    this(mchat_id, mai_chat_mode_id, ByteString.EMPTY);
  }

  public InitChatModeResponse(String mchat_id, String mai_chat_mode_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mchat_id = mchat_id;
    this.mai_chat_mode_id = mai_chat_mode_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mchat_id = mchat_id;
    builder.mai_chat_mode_id = mai_chat_mode_id;
    // Copying the unknown fields carries data from unrecognised tags through an edit and rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<InitChatModeResponse, Builder> {
    public String mchat_id;

    public String mai_chat_mode_id;

    public Builder() {
    }

    public Builder mchat_id(String mchat_id) {
      this.mchat_id = mchat_id;
      return this;
    }

    public Builder mai_chat_mode_id(String mai_chat_mode_id) {
      this.mai_chat_mode_id = mai_chat_mode_id;
      return this;
    }

    @Override
    public InitChatModeResponse build() {
      return new InitChatModeResponse(mchat_id, mai_chat_mode_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<InitChatModeResponse> implements MessageAdapterContract<InitChatModeResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InitChatModeResponse.class);
    }

    @Override
    public int encodedSize(InitChatModeResponse value) {
      // A null string adds nothing. An empty one still costs a key and a zero length, 2 bytes, so
      // null and "" encode differently.
      return (value.mchat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.mchat_id) : 0)
          + (value.mai_chat_mode_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InitChatModeResponse value) throws IOException {
      if (value.mchat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.mchat_id);
      if (value.mai_chat_mode_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mai_chat_mode_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InitChatModeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.mchat_id = "";
      builder.mai_chat_mode_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each case overwrites the builder's preset, so a repeated tag keeps the last value.
          case 1: builder.mchat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.mai_chat_mode_id = ProtoAdapter.STRING.decode(reader); break;
          // Unrecognised tags are kept raw under their wire type rather than skipped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage to close this message's length-delimited
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

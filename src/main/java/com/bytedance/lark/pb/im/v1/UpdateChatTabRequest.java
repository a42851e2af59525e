/*
 * Builds and parses the request that carries a chat's numeric id and its full list of tabs.
 * chat_id is field 1, an int64 that may be null. tabs is field 2, repeated, with one encoded
 * ChatTab per entry in list order. Decoding appends each tab to the Builder's list as it arrives.
 * build() passes that list to the constructor, which stores the result of Internal.immutableCopyOf
 * rather than the builder's list. Unknown tags are kept and written after the known fields.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Replaces the tabs of a chat (names, order).
 */
public final class UpdateChatTabRequest extends Message<UpdateChatTabRequest, UpdateChatTabRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UpdateChatTabRequest> ADAPTER = new Adapter();

  public final Long chat_id;

  /**
   * Order holds from encode through decode, since each element is written and read back in
   * sequence.
   */
  public final List<ChatTab> tabs;

  public UpdateChatTabRequest(Long chat_id, List<ChatTab> tabs) {
    this(chat_id, tabs, ByteString.EMPTY);
  }

  public UpdateChatTabRequest(Long chat_id, List<ChatTab> tabs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    // The field holds what Internal.immutableCopyOf returns, not the caller's list object.
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    // The message's list comes from immutableCopyOf, so the builder gets one from Internal.copyOf
    // before anything is added to it.
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<UpdateChatTabRequest, Builder> {
    public Long chat_id;

    public List<ChatTab> tabs;

    public Builder() {
      // Starts non-null so decode can call tabs.add directly; a builder never given tabs builds a
      // message with an empty list.
      tabs = Internal.newMutableList();
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder tabs(List<ChatTab> tabs) {
      // The caller's list itself is stored, so changes to it before build() are picked up.
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    @Override
    public UpdateChatTabRequest build() {
      return new UpdateChatTabRequest(chat_id, tabs, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<UpdateChatTabRequest> implements MessageAdapterContract<UpdateChatTabRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateChatTabRequest.class);
    }

    @Override
    public int encodedSize(UpdateChatTabRequest value) {
      // Example: chat_id 300 costs 1 tag byte plus a 2-byte varint, 3 in all, and a negative id
      // takes a 10-byte varint. The tabs term is 0 for an empty list.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + ChatTab.ADAPTER.asRepeated().encodedSizeWithTag(2, value.tabs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateChatTabRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      ChatTab.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tabs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateChatTabRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The setter only assigns, so a second field 1 overwrites the first.
          case 1: builder.chat_id(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence of tag 2 adds one ChatTab, so input with tags 2, 2 yields a list of
          // two in that order.
          case 2: builder.tabs.add(ChatTab.ADAPTER.decode(reader)); break;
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

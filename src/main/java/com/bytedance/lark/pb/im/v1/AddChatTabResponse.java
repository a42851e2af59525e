/*
 * Returns a list of ChatTab messages (repeated tag 1) and an int64 new_tab_id (tag 2). Builder
 * allocates an empty mutable list in its constructor, decode appends each tab to it in wire order,
 * and build() turns it into the message's unmodifiable copy. newBuilder hands back a mutable copy,
 * so edits there leave the original message unchanged. No defaults are set on decode, so
 * new_tab_id stays null when its tag is absent.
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
 * The chat's tabs after the add, and the new tab's id.
 */
public final class AddChatTabResponse extends Message<AddChatTabResponse, AddChatTabResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AddChatTabResponse> ADAPTER = new Adapter();

  public final List<ChatTab> tabs;

  public final Long new_tab_id;

  public AddChatTabResponse(List<ChatTab> tabs, Long new_tab_id) {
    this(tabs, new_tab_id, ByteString.EMPTY);
  }

  public AddChatTabResponse(List<ChatTab> tabs, Long new_tab_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied at construction, so a list the caller keeps changing afterwards does not alter this
    // message.
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.new_tab_id = new_tab_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.new_tab_id = new_tab_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AddChatTabResponse, Builder> {
    public List<ChatTab> tabs;

    public Long new_tab_id;

    public Builder() {
      // Allocated here so that a fresh builder can build with zero tabs and decode can append
      // without a null check.
      tabs = Internal.newMutableList();
    }

    public Builder tabs(List<ChatTab> tabs) {
      // Every element must be non-null. The list itself is stored as given and is only copied when
      // build() runs.
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    public Builder new_tab_id(Long new_tab_id) {
      this.new_tab_id = new_tab_id;
      return this;
    }

    @Override
    public AddChatTabResponse build() {
      return new AddChatTabResponse(tabs, new_tab_id, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AddChatTabResponse> implements MessageAdapterContract<AddChatTabResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AddChatTabResponse.class);
    }

    @Override
    public int encodedSize(AddChatTabResponse value) {
      // Each tab becomes its own tag-1 entry. With no tabs and no new_tab_id, the message encodes
      // to its unknown bytes only, which can be zero bytes.
      return ChatTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
          + (value.new_tab_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.new_tab_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddChatTabResponse value) throws IOException {
      ChatTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs);
      if (value.new_tab_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.new_tab_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddChatTabResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Tabs build up in the order they are read; two tag-1 entries give a two-element list
          // with the first tab first.
          case 1: builder.tabs.add(ChatTab.ADAPTER.decode(reader)); break;
          case 2: builder.new_tab_id(ProtoAdapter.INT64.decode(reader)); break;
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

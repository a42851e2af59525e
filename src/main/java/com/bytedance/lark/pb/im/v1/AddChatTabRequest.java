/*
 * Carries a request with an int64 chat_id (tag 1) and a nested ChatTab message (tag 2). Builder
 * gathers both values, build() fixes them together with any unknown bytes, and newBuilder copies
 * them back out. The Adapter writes only non-null fields and delegates the tab to ChatTab.ADAPTER.
 * decode sets no defaults, so fields absent from the input stay null.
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
 * Adds a tab to a chat.
 */
public final class AddChatTabRequest extends Message<AddChatTabRequest, AddChatTabRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AddChatTabRequest> ADAPTER = new Adapter();

  public final Long chat_id;

  /**
   * Nested message; null means no tab was given or decoded.
   */
  public final ChatTab tab;

  public AddChatTabRequest(Long chat_id, ChatTab tab) {
    this(chat_id, tab, ByteString.EMPTY);
  }

  public AddChatTabRequest(Long chat_id, ChatTab tab, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.tab = tab;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    builder.tab = tab;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AddChatTabRequest, Builder> {
    public Long chat_id;

    public ChatTab tab;

    public Builder() {
    }

    public Builder chat_id(Long chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder tab(ChatTab tab) {
      this.tab = tab;
      return this;
    }

    @Override
    public AddChatTabRequest build() {
      return new AddChatTabRequest(chat_id, tab, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AddChatTabRequest> implements MessageAdapterContract<AddChatTabRequest> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AddChatTabRequest.class);
    }

    @Override
    public int encodedSize(AddChatTabRequest value) {
      // The tab's cost comes from ChatTab.ADAPTER and, as a length-delimited field, includes its
      // length prefix. For example, chat_id 5 alone costs 1 key byte + 1 varint byte = 2.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.tab != null ? ChatTab.ADAPTER.encodedSizeWithTag(2, value.tab) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddChatTabRequest value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      // Written after chat_id and before the unknown bytes, the same order in which encodedSize
      // adds them up.
      if (value.tab != null) ChatTab.ADAPTER.encodeWithTag(writer, 2, value.tab);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddChatTabRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Decode goes through the builder's setters instead of assigning the fields, and a
          // repeated tag overwrites the earlier value.
          case 1: builder.chat_id(ProtoAdapter.INT64.decode(reader)); break;
          // ChatTab.ADAPTER consumes the nested message's length-delimited bytes, after which the
          // loop resumes with the next outer tag.
          case 2: builder.tab(ChatTab.ADAPTER.decode(reader)); break;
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

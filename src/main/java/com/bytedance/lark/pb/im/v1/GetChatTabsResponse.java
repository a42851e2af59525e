/*
 * Carries an ordered list of ChatTab entries as repeated field 1 and converts it to and from
 * protobuf bytes with Wire. Callers fill a Builder, and build() freezes its list into the message;
 * newBuilder() goes the other way with a mutable copy plus the unknown fields. The shared ADAPTER
 * sizes and writes the tabs followed by any unknown fields. Its decode rebuilds a message by
 * appending one tab per field-1 record.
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

public final class GetChatTabsResponse extends Message<GetChatTabsResponse, GetChatTabsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetChatTabsResponse> ADAPTER = new Adapter();

  public final List<ChatTab> tabs;

  public GetChatTabsResponse(List<ChatTab> tabs) {
    this(tabs, ByteString.EMPTY);
  }

  public GetChatTabsResponse(List<ChatTab> tabs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an unmodifiable copy, so later edits to a builder's list cannot reach a
    // message that is already built.
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Hands the builder its own mutable copy, so adding to builder.tabs leaves this message
    // unchanged.
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<GetChatTabsResponse, Builder> {
    public List<ChatTab> tabs;

    public Builder() {
      tabs = Internal.newMutableList();
    }

    public Builder tabs(List<ChatTab> tabs) {
      Internal.checkElementsNotNull(tabs);
      // The caller's list is kept by reference here; the copy is only made in build().
      this.tabs = tabs;
      return this;
    }

    @Override
    public GetChatTabsResponse build() {
      return new GetChatTabsResponse(tabs, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<GetChatTabsResponse> implements MessageAdapterContract<GetChatTabsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatTabsResponse.class);
    }

    @Override
    public int encodedSize(GetChatTabsResponse value) {
      // Must match the bytes encode writes, since this size becomes the length prefix when the
      // message is nested; an empty list adds 0.
      return ChatTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatTabsResponse value) throws IOException {
      ChatTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatTabsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each field-1 record holds one tab, so three tabs arrive as three records and are
          // rebuilt in wire order.
          case 1: builder.tabs.add(ChatTab.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this build does not know are read raw and kept, and encode writes them back
            // after the tabs, so they survive a round trip.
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

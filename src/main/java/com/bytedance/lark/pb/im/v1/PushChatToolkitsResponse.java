/*
 * Carries a pushed chat id string under tag 1 and a repeated list of ChatToolkit entries under tag
 * 2, plus any fields it does not declare. Decode collects each tag-2 occurrence into the Builder's
 * list through ChatToolkit.ADAPTER, and build freezes that list into an immutable copy. encode
 * writes the id, then each toolkit as its own tag-2 entry, then the unknown bytes. encodedSize
 * must sum exactly what encode writes, since the length prefix of this message, when it is nested
 * in another, comes from it.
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
 * Pushed when the toolkits of a chat change.
 */
public final class PushChatToolkitsResponse extends Message<PushChatToolkitsResponse, PushChatToolkitsResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PushChatToolkitsResponse> ADAPTER = new Adapter();

  public final String chat_id;

  public final List<ChatToolkit> toolkits;

  public PushChatToolkitsResponse(String chat_id, List<ChatToolkit> toolkits) {
    this(chat_id, toolkits, ByteString.EMPTY);
  }

  public PushChatToolkitsResponse(String chat_id, List<ChatToolkit> toolkits, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    // The stored list is immutable, so later changes to the Builder's list or to the caller's list
    // do not reach this message.
    this.toolkits = Internal.immutableCopyOf("toolkits", toolkits);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chat_id = chat_id;
    // Hands the Builder a mutable copy, so adding to builder.toolkits leaves this message's own
    // list unchanged.
    builder.toolkits = Internal.copyOf("toolkits", toolkits);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<PushChatToolkitsResponse, Builder> {
    public String chat_id;

    /**
     * Starts as an empty mutable list because decode appends to it directly, one element per tag-2
     * entry, in input order.
     */
    public List<ChatToolkit> toolkits = Internal.newMutableList();

    public Builder() {
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder toolkits(List<ChatToolkit> toolkits) {
      // Rejects a list that holds null elements up front; the list itself is stored as given and
      // is only copied when build runs.
      Internal.checkElementsNotNull(toolkits);
      this.toolkits = toolkits;
      return this;
    }

    @Override
    public PushChatToolkitsResponse build() {
      return new PushChatToolkitsResponse(chat_id, toolkits, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<PushChatToolkitsResponse> implements MessageAdapterContract<PushChatToolkitsResponse> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PushChatToolkitsResponse.class);
    }

    @Override
    public int encodedSize(PushChatToolkitsResponse value) {
      // An empty toolkits list adds 0 here, while a chat_id of "42" adds one key byte, one length
      // byte and two UTF-8 bytes, 4 in all.
      return (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id) : 0)
          + ChatToolkit.ADAPTER.asRepeated().encodedSizeWithTag(2, value.toolkits)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushChatToolkitsResponse value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      ChatToolkit.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.toolkits);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushChatToolkitsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chat_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Because chat_id starts as "", input lacking tag 1 yields a non-null empty id, and
          // re-encoding that message writes tag 1 with length zero, two bytes the input did not
          // have.
          case 1: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.toolkits.add(ChatToolkit.ADAPTER.decode(reader)); break;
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

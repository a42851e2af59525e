/*
 * Carries two strings and a string-to-string map as one protobuf message, with ChatContextBuilder
 * for assembly and Adapter for bytes. The map is copied into an unmodifiable form when a message
 * is constructed and back into a mutable copy by newBuilder(), so a built message cannot be
 * changed through a builder. The map travels as repeated tag-3 entries through EXTRA_MAP_ADAPTER,
 * which sizing, encoding and decoding all share.
 */
package com.ss.android.lark.pb.entities;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * What an AI chat is about: the object it was opened on, and extra values.
 */
public final class ChatContext extends Message<ChatContext, ChatContext.ChatContextBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatContext> ADAPTER = new Adapter();

  /**
   * A single map adapter for all three adapter methods; each map entry becomes its own tag-3
   * record.
   */
  private static final ProtoAdapter<Map<String, String>> EXTRA_MAP_ADAPTER = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

  public final String object_type;

  public final String object_id;

  public final Map<String, String> extra_map;

  public ChatContext(String object_type, String object_id, Map<String, String> extra_map) {
    this(object_type, object_id, extra_map, ByteString.EMPTY);
  }

  public ChatContext(String object_type, String object_id, Map<String, String> extra_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.object_type = object_type;
    this.object_id = object_id;
    // Copied into an unmodifiable map, so later changes to the builder's map do not reach this
    // message.
    this.extra_map = Internal.immutableCopyOf("extra_map", extra_map);
  }

  @Override
  public ChatContextBuilder newBuilder() {
    ChatContextBuilder builder = new ChatContextBuilder();
    builder.object_type = object_type;
    builder.object_id = object_id;
    // A mutable copy, so edits made through the builder leave this message's map as it was.
    builder.extra_map = Internal.copyOf("extra_map", extra_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class ChatContextBuilder extends Message.Builder<ChatContext, ChatContextBuilder> {
    public String object_type;

    public String object_id;

    /**
     * Starts empty, so build() on a fresh builder gets an empty map rather than null.
     */
    public Map<String, String> extra_map = Internal.newMutableMap();

    public ChatContextBuilder() {
    }

    public ChatContextBuilder object_type(String object_type) {
      this.object_type = object_type;
      return this;
    }

    public ChatContextBuilder object_id(String object_id) {
      this.object_id = object_id;
      return this;
    }

    public ChatContextBuilder extra_map(Map<String, String> extra_map) {
      // Rejects null keys or values here rather than at encode time; the map is then held by
      // reference until build() copies it.
      Internal.checkElementsNotNull(extra_map);
      this.extra_map = extra_map;
      return this;
    }

    @Override
    public ChatContext build() {
      return new ChatContext(object_type, object_id, extra_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatContext> implements MessageAdapterContract<ChatContext> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatContext.class);
    }

    @Override
    public int encodedSize(ChatContext value) {
      return (value.object_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.object_type) : 0)
          + (value.object_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.object_id) : 0)
          + EXTRA_MAP_ADAPTER.encodedSizeWithTag(3, value.extra_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatContext value) throws IOException {
      if (value.object_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.object_type);
      if (value.object_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.object_id);
      EXTRA_MAP_ADAPTER.encodeWithTag(writer, 3, value.extra_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatContext decode(ProtoReader reader) throws IOException {
      ChatContextBuilder builder = new ChatContextBuilder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.object_type = "";
      builder.object_id = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.object_type = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.object_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-3 record decodes to a one-entry map that is merged in, so a key sent twice
          // keeps its last value; e.g. a=1 followed by a=2 leaves a=2.
          case 3: builder.extra_map.putAll(EXTRA_MAP_ADAPTER.decode(reader)); break;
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

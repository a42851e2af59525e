/*
 * Holds the context of an AI chat as an immutable message, with a nested AISceneObject under tag 1
 * and a string-to-string map under tag 2, converted to and from the wire by its own adapter.
 * Builder gathers the values, and build() copies the map into an unmodifiable one. newBuilder()
 * hands back a mutable copy for edits.
 */
package com.bytedance.lark.pb.basic.v1;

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
 * What an AI chat runs in: the scene object and extra parameters.
 */
public final class ChatContext extends Message<ChatContext, ChatContext.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatContext> ADAPTER = new Adapter();

  public final AISceneObject object;

  public final Map<String, String> extra_map;

  public ChatContext(AISceneObject object, Map<String, String> extra_map) {
    this(object, extra_map, ByteString.EMPTY);
  }

  public ChatContext(AISceneObject object, Map<String, String> extra_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.object = object;
    // Stores an unmodifiable copy, so later changes to the caller's map, including the Builder's,
    // do not reach this message.
    this.extra_map = Internal.immutableCopyOf("extra_map", extra_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.object = object;
    builder.extra_map = Internal.copyOf("extra_map", extra_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatContext, Builder> {
    public AISceneObject object;

    /**
     * Starts empty and mutable because Adapter.decode adds each decoded entry into it with putAll.
     */
    public Map<String, String> extra_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder object(AISceneObject object) {
      this.object = object;
      return this;
    }

    public Builder extra_map(Map<String, String> extra_map) {
      // Rejects a map holding a null key or value. The map itself is kept, not copied, until
      // build() copies it.
      Internal.checkElementsNotNull(extra_map);
      this.extra_map = extra_map;
      return this;
    }

    @Override
    public ChatContext build() {
      return new ChatContext(object, extra_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatContext> implements MessageAdapterContract<ChatContext> {
    private final ProtoAdapter<Map<String, String>> extra_mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatContext.class);
    }

    @Override
    public int encodedSize(ChatContext value) {
      // The map term counts every entry as its own tag-2 record; an empty map adds 0 bytes, so
      // unlike object it needs no null check.
      return (value.object != null ? AISceneObject.ADAPTER.encodedSizeWithTag(1, value.object) : 0)
          + extra_mapAdapter.encodedSizeWithTag(2, value.extra_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatContext value) throws IOException {
      if (value.object != null) AISceneObject.ADAPTER.encodeWithTag(writer, 1, value.object);
      extra_mapAdapter.encodeWithTag(writer, 2, value.extra_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatContext decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // A second tag-1 record replaces the first AISceneObject instead of merging into it.
          case 1: builder.object = AISceneObject.ADAPTER.decode(reader); break;
          // Each tag-2 record decodes to a one-entry map, and putAll merges them, so entries
          // ("k","a") then ("k","b") leave k mapped to "b".
          case 2: builder.extra_map.putAll(extra_mapAdapter.decode(reader)); break;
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

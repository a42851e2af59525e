/*
 * Carries chatters keyed by id as a Wire protobuf map in field 1. The Builder starts with an empty
 * mutable map that decode merges entries into, and build makes an immutable copy for the message.
 * One map adapter, built from a string key adapter and the chatter adapter, serves sizing,
 * encoding and decoding, and unknown fields are kept and written after the map.
 */
package com.bytedance.lark.pb.contact.v1;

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
 * The answer to MGET_CHATTERS: the chatters found, by id.
 */
public final class MGetChattersResponse extends Message<MGetChattersResponse, MGetChattersResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<MGetChattersResponse> ADAPTER = new Adapter();

  /**
   * Immutable after construction and keyed by chatter id.
   */
  public final Map<String, com.bytedance.lark.pb.basic.v1.Chatter> chatters;

  public MGetChattersResponse(Map<String, com.bytedance.lark.pb.basic.v1.Chatter> chatters) {
    this(chatters, ByteString.EMPTY);
  }

  public MGetChattersResponse(Map<String, com.bytedance.lark.pb.basic.v1.Chatter> chatters, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chatters = Internal.immutableCopyOf("chatters", chatters);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatters = Internal.copyOf("chatters", chatters);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<MGetChattersResponse, Builder> {
    public Map<String, com.bytedance.lark.pb.basic.v1.Chatter> chatters;

    public Builder() {
      // Starts empty so decode can merge entries into it.
      chatters = Internal.newMutableMap();
    }

    public Builder chatters(Map<String, com.bytedance.lark.pb.basic.v1.Chatter> chatters) {
      // Rejects maps with null keys or values; the map is kept by reference until build copies it.
      Internal.checkElementsNotNull(chatters);
      this.chatters = chatters;
      return this;
    }

    @Override
    public MGetChattersResponse build() {
      return new MGetChattersResponse(chatters, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<MGetChattersResponse> implements MessageAdapterContract<MGetChattersResponse> {
    /**
     * Created once per adapter. It encodes each map entry as a tag-1 length-delimited record
     * holding the id as key and the chatter as value.
     */
    private final ProtoAdapter<Map<String, com.bytedance.lark.pb.basic.v1.Chatter>> chattersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, com.bytedance.lark.pb.basic.v1.Chatter.ADAPTER);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MGetChattersResponse.class);
    }

    @Override
    public int encodedSize(MGetChattersResponse value) {
      // Sums the sizes of all entries; an empty map contributes 0, so an empty response with no
      // unknown fields sizes to 0.
      return chattersAdapter.encodedSizeWithTag(1, value.chatters)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MGetChattersResponse value) throws IOException {
      chattersAdapter.encodeWithTag(writer, 1, value.chatters);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MGetChattersResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // The entries decoded for each tag-1 occurrence are merged in with putAll, so an id that
          // appears twice keeps the chatter read last.
          case 1: builder.chatters.putAll(chattersAdapter.decode(reader)); break;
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

/*
 * Builds a request for a chat's quick actions and converts it to and from protobuf bytes. It has
 * five fields: ai_chat_mode_id (tag 1), a nested ChatContext (tag 2), a FetchActionType enum (tag
 * 3), chat_id (tag 4) and a string-to-string map (tag 5). The immutable message copies the map on
 * construction, and newBuilder gives the Builder a mutable copy. The Adapter owns a map codec
 * built once and shared by encodedSize, encode and decode, which must handle the fields in the
 * same order with the same null checks. On decode, an unrecognized enum number or tag is kept as
 * an unknown field instead of causing a failure.
 */
package com.bytedance.lark.pb.im.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

/**
 * Asks for the quick actions of a chat.
 */
public final class FetchQuickActionsRequest extends Message<FetchQuickActionsRequest, FetchQuickActionsRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<FetchQuickActionsRequest> ADAPTER = new Adapter();

  public final String ai_chat_mode_id;

  public final com.bytedance.lark.pb.basic.v1.ChatContext chat_context;

  public final FetchActionType action_type;

  public final String chat_id;

  public final Map<String, String> extra_map;

  public FetchQuickActionsRequest(String ai_chat_mode_id, com.bytedance.lark.pb.basic.v1.ChatContext chat_context, FetchActionType action_type, String chat_id, Map<String, String> extra_map) {
    this(ai_chat_mode_id, chat_context, action_type, chat_id, extra_map, ByteString.EMPTY);
  }

  public FetchQuickActionsRequest(String ai_chat_mode_id, com.bytedance.lark.pb.basic.v1.ChatContext chat_context, FetchActionType action_type, String chat_id, Map<String, String> extra_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ai_chat_mode_id = ai_chat_mode_id;
    this.chat_context = chat_context;
    this.action_type = action_type;
    this.chat_id = chat_id;
    // An immutable copy, so later edits to the caller's or the builder's map do not reach this
    // message.
    this.extra_map = Internal.immutableCopyOf("extra_map", extra_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.chat_context = chat_context;
    builder.action_type = action_type;
    builder.chat_id = chat_id;
    builder.extra_map = Internal.copyOf("extra_map", extra_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<FetchQuickActionsRequest, Builder> {
    public String ai_chat_mode_id;

    public com.bytedance.lark.pb.basic.v1.ChatContext chat_context;

    public FetchActionType action_type;

    public String chat_id;

    /**
     * Begins empty and mutable so decode can putAll into it without a null check.
     */
    public Map<String, String> extra_map = Internal.newMutableMap();

    public Builder() {
    }

    public Builder ai_chat_mode_id(String ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    public Builder chat_context(com.bytedance.lark.pb.basic.v1.ChatContext chat_context) {
      this.chat_context = chat_context;
      return this;
    }

    public Builder action_type(FetchActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder extra_map(Map<String, String> extra_map) {
      // Rejects a map with a null key or value. The map itself is kept by reference until build
      // copies it.
      Internal.checkElementsNotNull(extra_map);
      this.extra_map = extra_map;
      return this;
    }

    @Override
    public FetchQuickActionsRequest build() {
      return new FetchQuickActionsRequest(ai_chat_mode_id, chat_context, action_type, chat_id, extra_map, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<FetchQuickActionsRequest> implements MessageAdapterContract<FetchQuickActionsRequest> {
    /**
     * One map adapter, reused for every message, encodes each entry as a nested field whose key
     * and value are both strings.
     */
    private final ProtoAdapter<Map<String, String>> extra_mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FetchQuickActionsRequest.class);
    }

    @Override
    public int encodedSize(FetchQuickActionsRequest value) {
      // Sizes must match encode. An entry "k" to "v" costs 8 bytes under tag 5: 1 key byte, 1
      // length byte, and 3 inner bytes each for the key and the value. An empty map adds 0.
      return (value.ai_chat_mode_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ai_chat_mode_id) : 0)
          + (value.chat_context != null ? com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.encodedSizeWithTag(2, value.chat_context) : 0)
          + (value.action_type != null ? FetchActionType.ADAPTER.encodedSizeWithTag(3, value.action_type) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.chat_id) : 0)
          + extra_mapAdapter.encodedSizeWithTag(5, value.extra_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FetchQuickActionsRequest value) throws IOException {
      if (value.ai_chat_mode_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ai_chat_mode_id);
      if (value.chat_context != null) com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.encodeWithTag(writer, 2, value.chat_context);
      // The enum is written as its getValue() number, so ALL goes out as varint 0 under tag 3
      // rather than being skipped.
      if (value.action_type != null) FetchActionType.ADAPTER.encodeWithTag(writer, 3, value.action_type);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.chat_id);
      extra_mapAdapter.encodeWithTag(writer, 5, value.extra_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FetchQuickActionsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.ai_chat_mode_id = "";
      builder.chat_id = "";
      // chat_context and action_type get no default here, so they remain null when their tags are
      // absent.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.ai_chat_mode_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.chat_context = com.bytedance.lark.pb.basic.v1.ChatContext.ADAPTER.decode(reader); break;
          case 3: {
            try {
              // The adapter maps the varint to a constant, so 1 decodes to QUERY.
              builder.action_type = FetchActionType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag 5 occurrence decodes one entry and putAll merges it in, so a key seen twice
          // keeps the later value.
          case 5: builder.extra_map.putAll(extra_mapAdapter.decode(reader)); break;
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

  /**
   * Which quick actions to fetch.
   */
  public enum FetchActionType implements WireEnum {
    /**
     * The number beside each constant is its wire value, returned by getValue and used by ADAPTER.
     */
    ALL(0),
    QUERY(1),
    PROMPT(2);

    /**
     * The adapter writes getValue() as a varint. It throws EnumConstantNotFoundException for a
     * number with no constant, which decode catches.
     */
    public static final ProtoAdapter<FetchActionType> ADAPTER = ProtoAdapter.newEnumAdapter(FetchActionType.class);

    private final int value;

    FetchActionType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static FetchActionType fromValue(int value) {
      // A linear scan over the three constants: fromValue(2) returns PROMPT and fromValue(7)
      // returns null.
      for (FetchActionType constant : values()) {
        if (constant.value == value) {
          return constant;
        }
      }
      return null;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}

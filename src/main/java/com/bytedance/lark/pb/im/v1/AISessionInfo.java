/*
 * Represents a session record with a repeated string list tool_ids (tag 1) and an int32 position
 * (tag 2). The message stores an unmodifiable copy of the list and newBuilder hands out a mutable
 * copy. The Builder starts with an empty list that decode appends to. The Adapter writes each list
 * element as its own tag-1 entry, and decode sets the position to 0 before reading, so a decoded
 * message never has a null position.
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
 * A My AI session: its tools and where its last new-topic message is.
 */
public final class AISessionInfo extends Message<AISessionInfo, AISessionInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AISessionInfo> ADAPTER = new Adapter();

  public final List<String> tool_ids;

  public final Integer last_new_topic_system_msg_position;

  public AISessionInfo(List<String> tool_ids, Integer last_new_topic_system_msg_position) {
    this(tool_ids, last_new_topic_system_msg_position, ByteString.EMPTY);
  }

  public AISessionInfo(List<String> tool_ids, Integer last_new_topic_system_msg_position, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later edits to the builder's list do not change the built message.
    this.tool_ids = Internal.immutableCopyOf("tool_ids", tool_ids);
    this.last_new_topic_system_msg_position = last_new_topic_system_msg_position;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A fresh mutable copy, so the builder can add or remove tools without touching this message's
    // list.
    builder.tool_ids = Internal.copyOf("tool_ids", tool_ids);
    builder.last_new_topic_system_msg_position = last_new_topic_system_msg_position;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<AISessionInfo, Builder> {
    /**
     * Starts empty rather than null, which lets decode call add directly and lets build() work
     * when no tools are set.
     */
    public List<String> tool_ids = Internal.newMutableList();

    public Integer last_new_topic_system_msg_position;

    public Builder() {
    }

    public Builder tool_ids(List<String> tool_ids) {
      // Rejects null elements, then keeps the caller's list itself rather than a copy until
      // build() copies it.
      Internal.checkElementsNotNull(tool_ids);
      this.tool_ids = tool_ids;
      return this;
    }

    public Builder last_new_topic_system_msg_position(Integer last_new_topic_system_msg_position) {
      this.last_new_topic_system_msg_position = last_new_topic_system_msg_position;
      return this;
    }

    @Override
    public AISessionInfo build() {
      return new AISessionInfo(tool_ids, last_new_topic_system_msg_position, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<AISessionInfo> implements MessageAdapterContract<AISessionInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AISessionInfo.class);
    }

    @Override
    public int encodedSize(AISessionInfo value) {
      // The repeated adapter sums one tagged entry per element. For example, ["a","bc"] costs
      // (1+1+1) + (1+1+2) = 7 bytes, and an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.tool_ids)
          + (value.last_new_topic_system_msg_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.last_new_topic_system_msg_position) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AISessionInfo value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.tool_ids);
      // Unlike the list, this field is skipped entirely when null.
      if (value.last_new_topic_system_msg_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.last_new_topic_system_msg_position);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AISessionInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.last_new_topic_system_msg_position = 0;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each tag-1 entry appends, so repeated entries build up in wire order: "a" then "b"
          // yields ["a","b"].
          case 1: builder.tool_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.last_new_topic_system_msg_position = ProtoAdapter.INT32.decode(reader); break;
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

/*
 * Holds a chat's team membership as an immutable message: an int64 team id, a TeamChatType and a
 * discoverable flag under tags 1 to 3. Builder and newBuilder move values in and out, and Adapter
 * writes and reads the wire bytes, keeping tags it does not know as unknown fields. TeamChatType
 * maps each state to its wire number, with UNKNOWN at 0 as the value decode falls back to.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * The team a chat belongs to: the team's id, how the chat stands in the team, and whether team
 * members can find it.
 */
public final class ChatTeamInfo extends Message<ChatTeamInfo, ChatTeamInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<ChatTeamInfo> ADAPTER = new Adapter();

  /**
   * Unlike the other two fields, stays null after decoding when tag 1 is absent.
   */
  public final Long team_id;

  public final TeamChatType team_chat_type;

  public final Boolean discoverable;

  public ChatTeamInfo(Long team_id, TeamChatType team_chat_type, Boolean discoverable) {
    this(team_id, team_chat_type, discoverable, ByteString.EMPTY);
  }

  public ChatTeamInfo(Long team_id, TeamChatType team_chat_type, Boolean discoverable, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.team_id = team_id;
    this.team_chat_type = team_chat_type;
    this.discoverable = discoverable;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.team_id = team_id;
    builder.team_chat_type = team_chat_type;
    builder.discoverable = discoverable;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<ChatTeamInfo, Builder> {
    public Long team_id;

    public TeamChatType team_chat_type;

    public Boolean discoverable;

    public Builder() {
    }

    public Builder team_id(Long team_id) {
      this.team_id = team_id;
      return this;
    }

    public Builder team_chat_type(TeamChatType team_chat_type) {
      this.team_chat_type = team_chat_type;
      return this;
    }

    public Builder discoverable(Boolean discoverable) {
      this.discoverable = discoverable;
      return this;
    }

    @Override
    public ChatTeamInfo build() {
      return new ChatTeamInfo(team_id, team_chat_type, discoverable, super.buildUnknownFields());
    }
  }

  private static final class Adapter extends ProtoAdapter<ChatTeamInfo> implements MessageAdapterContract<ChatTeamInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChatTeamInfo.class);
    }

    @Override
    public int encodedSize(ChatTeamInfo value) {
      // INT64 writes a varint. team_id 300 costs 1 tag byte plus 2 varint bytes, 3 in all, while
      // any negative id costs 11, since its varint takes 10 bytes.
      return (value.team_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.team_id) : 0)
          + (value.team_chat_type != null ? TeamChatType.ADAPTER.encodedSizeWithTag(2, value.team_chat_type) : 0)
          + (value.discoverable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.discoverable) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChatTeamInfo value) throws IOException {
      if (value.team_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.team_id);
      if (value.team_chat_type != null) TeamChatType.ADAPTER.encodeWithTag(writer, 2, value.team_chat_type);
      if (value.discoverable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.discoverable);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChatTeamInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.team_chat_type = TeamChatType.UNKNOWN;
      // Because of these defaults, a decoded message with no fields re-encodes to 4 bytes: tag 2
      // with 0 and tag 3 with false.
      builder.discoverable = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.team_id = ProtoAdapter.INT64.decode(reader); break;
          case 2: {
            try {
              builder.team_chat_type = TeamChatType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched number such as 9 leaves team_chat_type at UNKNOWN, or at the last
              // value read, and keeps 9 as an unknown varint under tag 2. Re-encoding then writes
              // tag 2 twice: first the field's value, then 9.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.discoverable = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage; the token ties the two calls to the same
      // nesting level.
      reader.endMessage(token);
      return builder.build();
    }
  }

  /**
   * How a chat stands in its team.
   */
  public enum TeamChatType implements WireEnum {
    /**
     * Holds 0, the proto default, which decode presets before reading tag 2.
     */
    UNKNOWN(0),
    DEFAULT(1),
    PRIVATE(2),
    OPEN(3);

    public static final ProtoAdapter<TeamChatType> ADAPTER = ProtoAdapter.newEnumAdapter(TeamChatType.class);

    private final int value;

    TeamChatType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static TeamChatType fromValue(int value) {
      // Scans the four constants in order; fromValue(3) is OPEN and any number outside 0 to 3
      // gives null.
      for (TeamChatType constant : values()) {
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

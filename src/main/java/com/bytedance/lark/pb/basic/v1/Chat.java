/*
 * Holds one chat record as an immutable message that converts to and from the protobuf wire format
 * through a hand-written adapter. Builder collects field values, build() freezes them into a Chat,
 * and newBuilder() goes the other way for edits. Adapter.decode fills a Builder tag by tag, and
 * Adapter.encode writes the same tags 1 to 4 in order. Type maps the chat kinds to their wire
 * numbers, and Announcement is a message with no declared fields that carries whatever it reads as
 * unknown fields. Tags the adapters do not know are kept as unknown fields and written back after
 * the known ones, so a decode followed by an encode keeps them.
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
 * A chat as the server gives it (held by Entity): its kind, in a one-to-one chat the other chatter,
 * whether the user is a member, and its owner.
 */
public final class Chat extends Message<Chat, Chat.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared by every Chat: each constructor passes it to Message, and encoding a Chat goes through
   * its encode and encodedSize.
   */
  public static final ProtoAdapter<Chat> ADAPTER = new Adapter();

  /** In a one-to-one chat, the other chatter's id. */
  public final String p2p_chatter_id;

  /** The chat's kind; null when the server gives none. */
  public final Type type;

  /** Whether the user is a member of the chat. */
  public final Boolean is_member;

  /**
   * The owner's id, tag 4; stays null after decoding when the input lacks it.
   */
  public final String owner_id;

  /**
   * Each shorter constructor passes null for the fields it omits, so new Chat() has all four
   * fields null and no unknown fields.
   */
  public Chat() {
    this(null, ByteString.EMPTY);
  }

  public Chat(ByteString unknownFields) {
    this(null, unknownFields);
  }

  public Chat(String p2p_chatter_id, ByteString unknownFields) {
    this(p2p_chatter_id, null, unknownFields);
  }

  public Chat(String p2p_chatter_id, Type type, ByteString unknownFields) {
    this(p2p_chatter_id, type, null, null, unknownFields);
  }

  public Chat(String p2p_chatter_id, Type type, Boolean is_member, String owner_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.p2p_chatter_id = p2p_chatter_id;
    this.type = type;
    this.is_member = is_member;
    this.owner_id = owner_id;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so changing the builder and
   * calling build() yields a new Chat and leaves this one untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.p2p_chatter_id = p2p_chatter_id;
    builder.type = type;
    builder.is_member = is_member;
    builder.owner_id = owner_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<Chat, Builder> {
    public String p2p_chatter_id;

    public Type type;

    public Boolean is_member;

    public String owner_id;

    public Builder() {
    }

    public Builder p2p_chatter_id(String p2p_chatter_id) {
      this.p2p_chatter_id = p2p_chatter_id;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder is_member(Boolean is_member) {
      this.is_member = is_member;
      return this;
    }

    public Builder owner_id(String owner_id) {
      this.owner_id = owner_id;
      return this;
    }

    @Override
    public Chat build() {
      // buildUnknownFields turns the unknown fields gathered by addUnknownFields or
      // addUnknownField, as newBuilder and the adapters call them, into the ByteString the Chat
      // keeps.
      return new Chat(p2p_chatter_id, type, is_member, owner_id, super.buildUnknownFields());
    }
  }

  /**
   * The kind of a chat.
   */
  public enum Type implements WireEnum {
    /**
     * Wire numbers start at 1; no constant has 0, so a zero on the wire matches nothing.
     */
    P2P(1),
    GROUP(2),
    TOPIC_GROUP(3);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // Linear scan over the three constants: fromValue(2) returns GROUP, while 0 or 4 return
      // null.
      for (Type constant : values()) {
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

  /**
   * A chat's announcement. Callers read no field of it yet.
   */
  public static final class Announcement extends Message<Announcement, Announcement.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<Announcement> ADAPTER = new Adapter();

    public Announcement() {
      this(ByteString.EMPTY);
    }

    public Announcement(ByteString unknownFields) {
      super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public String toString() {
      // Prints only the class name and identity hash, never the field values.
      return getClass().getName() + '@' + Integer.toHexString(hashCode());
    }

    public static final class Builder extends Message.Builder<Announcement, Builder> {
      public Builder() {
      }

      @Override
      public Announcement build() {
        return new Announcement(super.buildUnknownFields());
      }
    }

    private static final class Adapter extends ProtoAdapter<Announcement> implements MessageAdapterContract<Announcement> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, Announcement.class);
      }

      @Override
      public int encodedSize(Announcement value) {
        // With no declared fields, the size is just the length of the kept unknown bytes, and
        // encode below writes exactly those bytes.
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Announcement value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Announcement decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Every tag lands in default, so each field read is stored as an unknown field and nothing
        // is dropped on a later encode.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
          switch (tag) {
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

  private static final class Adapter extends ProtoAdapter<Chat> implements MessageAdapterContract<Chat> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Chat.class);
    }

    @Override
    public int encodedSize(Chat value) {
      // Must count exactly the bytes encode writes, because this size becomes the length prefix
      // when a Chat is nested in another message. Example: p2p_chatter_id "abc" costs 1 tag byte,
      // 1 length byte and 3 data bytes, 5 in all; is_member true costs 2; type GROUP costs 2, a
      // tag byte plus varint 2.
      return (value.p2p_chatter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.p2p_chatter_id) : 0)
          + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.is_member != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_member) : 0)
          + (value.owner_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.owner_id) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Chat value) throws IOException {
      if (value.p2p_chatter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.p2p_chatter_id);
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.is_member != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_member);
      if (value.owner_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.owner_id);
      // Unknown fields go after all known tags, so their position among the known fields in the
      // input is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Chat decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Only this field gets a default. When tag 1 is absent the decoded Chat has an empty string,
      // not null, and encode then writes tag 1 with length 0, two bytes the input did not have.
      // type, is_member and owner_id stay null.
      builder.p2p_chatter_id = "";
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.p2p_chatter_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              builder.type = Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.is_member = ProtoAdapter.BOOL.decode(reader); break;
          case 4: builder.owner_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage so the reader returns to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

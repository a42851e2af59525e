/*
 * Defines the wire form of a chat message and several enums used with it, built on the Wire
 * protobuf runtime. Values come either from the chained constructors, which pass null for the
 * later fields and ByteString.EMPTY for unknown fields, or from Builder, whose build() hands every
 * field plus the collected unknown fields to the full constructor. The private Adapter turns a
 * Message into bytes by tag numbers 1 to 7 and back. It keeps any tag it does not know, and any
 * enum number it cannot map, in unknownFields, so decoding and then encoding writes them back.
 * DisabledAction is a message with no declared fields, whose adapter treats every tag as unknown.
 */
package com.bytedance.lark.pb.basic.v1;

import com.bytedance.larksuite.wire.MessageAdapterContract;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;

import java.io.IOException;

import okio.ByteString;

/**
 * A chat message: its id, the chat it is in, its type and its content, its position in the chat
 * and, in a My AI chat, what kind of AI message it is and the chat mode it belongs to.
 */
public final class Message extends com.squareup.wire.Message<Message, Message.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter for sizing, encoding and decoding. Every constructor passes it to the
   * superclass, and LinkEntity in MessageLink uses it to nest a Message under its tag 1.
   */
  public static final ProtoAdapter<Message> ADAPTER = new Adapter();

  /**
   * Tag 1 string. Null means absent and is not written. Decode sets it to the empty string when
   * the tag is missing, so re-encoding a decoded message writes tag 1 with an empty value.
   */
  public final String id;

  /**
   * Tag 2 string, with the same null and empty-string handling as id.
   */
  public final String chat_id;

  /**
   * Tag 3. Stays null after decode when the tag is absent, or when it holds a number with no Type
   * constant; in that second case the number is kept in unknownFields instead.
   */
  public final Type type;

  /**
   * Tag 4, a nested Content message written by Content.ADAPTER; null when absent.
   */
  public final Content content;

  /**
   * Tag 5, int32. Decode gives it no default, so a missing tag leaves it null rather than 0.
   */
  public final Integer position;

  /**
   * Tag 6, handled like type. An unmapped number, such as 0, which no constant here holds, leaves
   * this null and goes to unknownFields.
   */
  public final AIMessageType ai_message_type;

  /**
   * Tag 7, int64. It is null when absent, since decode sets no default.
   */
  public final Long ai_chat_mode_id;

  /**
   * Each shorter constructor delegates to the next longer one, passing null for the fields it
   * omits and ByteString.EMPTY when no unknown fields are given.
   */
  public Message(String id) {
    this(id, null, ByteString.EMPTY);
  }

  public Message(String id, String chat_id) {
    this(id, chat_id, ByteString.EMPTY);
  }

  public Message(String id, ByteString unknownFields) {
    this(id, null, unknownFields);
  }

  public Message(String id, String chat_id, ByteString unknownFields) {
    this(id, chat_id, null, null, unknownFields);
  }

  public Message(String id, String chat_id, Type type, Content content, ByteString unknownFields) {
    this(id, chat_id, type, content, null, null, unknownFields);
  }

  public Message(String id, String chat_id, Type type, Content content, Integer position, AIMessageType ai_message_type, ByteString unknownFields) {
    this(id, chat_id, type, content, position, ai_message_type, null, unknownFields);
  }

  /**
   * Every other constructor and Builder.build() end here. The arguments are stored as given, with
   * no defaults or checks.
   */
  public Message(String id, String chat_id, Type type, Content content, Integer position, AIMessageType ai_message_type, Long ai_chat_mode_id,
                 ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.chat_id = chat_id;
    this.type = type;
    this.content = content;
    this.position = position;
    this.ai_message_type = ai_message_type;
    this.ai_chat_mode_id = ai_chat_mode_id;
  }

  /**
   * Carries every field and the unknown fields into a fresh Builder, so build() on an unchanged
   * builder gives a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.chat_id = chat_id;
    builder.type = type;
    builder.content = content;
    builder.position = position;
    builder.ai_message_type = ai_message_type;
    builder.ai_chat_mode_id = ai_chat_mode_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Mutable holder with public fields. Decode writes these fields directly, while callers can
   * chain the setters instead; build() applies no checks or defaults.
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<Message, Builder> {
    public String id;

    public String chat_id;

    public Type type;

    public Content content;

    public Integer position;

    public AIMessageType ai_message_type;

    public Long ai_chat_mode_id;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder chat_id(String chat_id) {
      this.chat_id = chat_id;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder content(Content content) {
      this.content = content;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder ai_message_type(AIMessageType ai_message_type) {
      this.ai_message_type = ai_message_type;
      return this;
    }

    public Builder ai_chat_mode_id(Long ai_chat_mode_id) {
      this.ai_chat_mode_id = ai_chat_mode_id;
      return this;
    }

    @Override
    public Message build() {
      // buildUnknownFields() gathers what addUnknownField and addUnknownFields collected,
      // including enum numbers that decode could not map.
      return new Message(id, chat_id, type, content, position, ai_message_type, ai_chat_mode_id, super.buildUnknownFields());
    }
  }

  /** The kind of message, which tells how its content reads. */
  public enum Type implements WireEnum {
    /**
     * Each constant's number is its wire value. UNKNOWN holds 0, so a zero on the wire decodes to
     * UNKNOWN rather than landing in unknownFields.
     */
    UNKNOWN(0), TEXT(1), POST(2), IMAGE(3), AUDIO(4), MEDIA(5), STICKER(6), SYSTEM(7), CARD(8), FOLDER(9), VIDEO_CHAT(10), FILE(11);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Type fromValue(int value) {
      // Linear scan over values(), which returns a new array on each call. For example,
      // fromValue(11) returns FILE and fromValue(12) returns null.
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
   * Numbers start at 1 and no constant holds 0, so fromValue(0) returns null.
   */
  public enum MessageAttachmentType implements WireEnum {
    ATTACHMENT_IMAGE(1),
    ATTACHMENT_VIDEO(2),
    ATTACHMENT_FILE(3),
    ATTACHMENT_LINK(4);

    public static final ProtoAdapter<MessageAttachmentType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageAttachmentType.class);

    private final int value;

    MessageAttachmentType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static MessageAttachmentType fromValue(int value) {
      for (MessageAttachmentType constant : values()) {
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

  public enum AIMessageType implements WireEnum {
    SYSTEM_MESSAGE(1),
    GUIDE_MESSAGE(2),
    STREAM_ANSWER(3),
    NOT_STREAM_ANSWER(4);

    public static final ProtoAdapter<AIMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(AIMessageType.class);

    private final int value;

    AIMessageType(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static AIMessageType fromValue(int value) {
      for (AIMessageType constant : values()) {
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

  public enum AIMessageLikeFeedbackStatus implements WireEnum {
    LIKE(1),
    DISLIKE(2);

    public static final ProtoAdapter<AIMessageLikeFeedbackStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AIMessageLikeFeedbackStatus.class);

    private final int value;

    AIMessageLikeFeedbackStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static AIMessageLikeFeedbackStatus fromValue(int value) {
      for (AIMessageLikeFeedbackStatus constant : values()) {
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
   * Actions that are turned off for a message.
   */
  public static final class DisabledAction extends com.squareup.wire.Message<DisabledAction, DisabledAction.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DisabledAction> ADAPTER = new Adapter();

    /**
     * With no declared fields, the only state is unknownFields, which this constructor starts
     * empty.
     */
    public DisabledAction() {
      this(ByteString.EMPTY);
    }

    public DisabledAction(ByteString unknownFields) {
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

    public static final class Builder extends com.squareup.wire.Message.Builder<DisabledAction, Builder> {
      public Builder() {
      }

      @Override
      public DisabledAction build() {
        return new DisabledAction(super.buildUnknownFields());
      }
    }

    public enum Action implements WireEnum {
      FLAG(1),
      REPLY_IN_THREAD(2);

      public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

      private final int value;

      Action(int value) {
        this.value = value;
      }

      /**
       * Returns the constant for {@code value}, or null.
       */
      public static Action fromValue(int value) {
        for (Action constant : values()) {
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
     * DisabledAction declares no fields, so its size and bytes are just those of its unknown
     * fields. Decode sends every tag to the default branch.
     */
    private static final class Adapter extends ProtoAdapter<DisabledAction> implements MessageAdapterContract<DisabledAction> {
      Adapter() {
        super(FieldEncoding.LENGTH_DELIMITED, DisabledAction.class);
      }

      @Override
      public int encodedSize(DisabledAction value) {
        return value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, DisabledAction value) throws IOException {
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public DisabledAction decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // nextTag() returns -1 at the end of this message, which ends the loop. The lone default
        // branch keeps each field with its encoding, so encode can write it back.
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

  /**
   * Encodes fields in tag order 1 to 7, skipping nulls, then appends unknownFields. encodedSize
   * must count exactly what encode writes, so a field added to one must be added to the other
   * under the same tag.
   */
  private static final class Adapter extends ProtoAdapter<Message> implements MessageAdapterContract<Message> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Message.class);
    }

    @Override
    public int encodedSize(Message value) {
      // Sum of each present field's tagged size plus the raw unknown bytes. This is the length
      // written ahead of the message when it is nested, as inside LinkEntity.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.chat_id) : 0)
          + (value.type != null ? Type.ADAPTER.encodedSizeWithTag(3, value.type) : 0)
          + (value.content != null ? Content.ADAPTER.encodedSizeWithTag(4, value.content) : 0)
          + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.position) : 0)
          + (value.ai_message_type != null ? AIMessageType.ADAPTER.encodedSizeWithTag(6, value.ai_message_type) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.ai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Message value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chat_id);
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 3, value.type);
      if (value.content != null) Content.ADAPTER.encodeWithTag(writer, 4, value.content);
      if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.position);
      if (value.ai_message_type != null) AIMessageType.ADAPTER.encodeWithTag(writer, 6, value.ai_message_type);
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.ai_chat_mode_id);
      // Unknown fields go last, after the known tags, whatever order they were read in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Message decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.id = "";
      builder.chat_id = "";
      // The token ties beginMessage to endMessage, so reading stops at this message's end even
      // when it is nested in a larger buffer.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one.
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              builder.type = Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: tag 3 carrying 42 has no Type constant, so type stays null and the triple
              // (3, VARINT, 42) is kept. Encode later writes it back after the known fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.content = Content.ADAPTER.decode(reader); break;
          case 5: builder.position = ProtoAdapter.INT32.decode(reader); break;
          case 6: {
            try {
              builder.ai_message_type = AIMessageType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Same recovery as tag 3, applied to AIMessageType.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.ai_chat_mode_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // Reads the field by its raw wire encoding without knowing its type, so tags this
            // adapter has no case for are kept through a decode and re-encode.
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

/*
 * Holds ten optional fields describing one round of an AI chat, with tags 1 to 10 in declaration
 * order. Status (tag 6) is the nested Status enum; the others are int64, int32 or string. Builder
 * uses camelCase names for the same fields, and newBuilder and build copy values across, unknown
 * bytes included. The Adapter measures and writes only non-null fields. decode first fills every
 * scalar except status with its proto default, so a decoded message has non-null scalars, while
 * status stays null when absent or unrecognized.
 */
package com.bytedance.lark.pb.im.v1;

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
 * The state of the current question-and-answer round of an AI chat.
 */
public final class AIRoundInfo extends Message<AIRoundInfo, AIRoundInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<AIRoundInfo> ADAPTER = new Adapter();

  public final Long chat_id;

  public final String session_id;

  public final Long position;

  public final Long row_id;

  public final Long round_id;

  /**
   * Tag 6; this can be null even after decoding, because decode gives it no default and leaves it
   * unset when the wire number matches no constant.
   */
  public final Status status;

  public final Long round_trace_id;

  /**
   * The only 32-bit integer field; every other number here is int64.
   */
  public final Integer round_last_position;

  public final Long update_time;

  public final Long ai_chat_mode_id;

  /**
   * Convenience form with no unknown fields; any argument may be null, and null fields are omitted
   * when encoding.
   */
  public AIRoundInfo(Long chat_id, String session_id, Long position, Long row_id, Long round_id, Status status, Long round_trace_id, Integer round_last_position, Long update_time, Long ai_chat_mode_id) {
    this(chat_id, session_id, position, row_id, round_id, status, round_trace_id, round_last_position, update_time, ai_chat_mode_id, ByteString.EMPTY);
  }

  public AIRoundInfo(Long chat_id, String session_id, Long position, Long row_id, Long round_id, Status status, Long round_trace_id, Integer round_last_position, Long update_time, Long ai_chat_mode_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.session_id = session_id;
    this.position = position;
    this.row_id = row_id;
    this.round_id = round_id;
    this.status = status;
    this.round_trace_id = round_trace_id;
    this.round_last_position = round_last_position;
    this.update_time = update_time;
    this.ai_chat_mode_id = ai_chat_mode_id;
  }

  /**
   * Maps the snake_case message fields one to one onto the builder's camelCase fields, plus the
   * unknown bytes, so build() on the result recreates the same content.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chat_id;
    builder.sessionId = session_id;
    builder.position = position;
    builder.rowId = row_id;
    builder.roundId = round_id;
    builder.status = status;
    builder.roundTraceId = round_trace_id;
    builder.roundLastPosition = round_last_position;
    builder.updateTime = update_time;
    builder.aiChatModeId = ai_chat_mode_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Prints only the class name and identity hash, never the field values.
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * The fields are public and may be set directly or through the chained setters; build() passes
   * them in the constructor's parameter order.
   */
  public static final class Builder extends Message.Builder<AIRoundInfo, Builder> {
    public Long chatId;

    public String sessionId;

    public Long position;

    public Long rowId;

    public Long roundId;

    public Status status;

    public Long roundTraceId;

    public Integer roundLastPosition;

    public Long updateTime;

    public Long aiChatModeId;

    public Builder() {
    }

    public Builder chatId(Long chatId) {
      this.chatId = chatId;
      return this;
    }

    /** A session id given as a number. */
    public Builder sessionId(Long sessionId) {
      // Converts through String.valueOf, so 42L becomes "42", while a null number clears the field
      // rather than storing "null".
      return sessionId(sessionId == null ? null : String.valueOf(sessionId));
    }

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder position(Long position) {
      this.position = position;
      return this;
    }

    public Builder rowId(Long rowId) {
      this.rowId = rowId;
      return this;
    }

    public Builder roundId(Long roundId) {
      this.roundId = roundId;
      return this;
    }

    public Builder status(Status status) {
      this.status = status;
      return this;
    }

    public Builder roundTraceId(Long roundTraceId) {
      this.roundTraceId = roundTraceId;
      return this;
    }

    public Builder roundLastPosition(Integer roundLastPosition) {
      this.roundLastPosition = roundLastPosition;
      return this;
    }

    public Builder updateTime(Long updateTime) {
      this.updateTime = updateTime;
      return this;
    }

    public Builder aiChatModeId(Long aiChatModeId) {
      this.aiChatModeId = aiChatModeId;
      return this;
    }

    @Override
    public AIRoundInfo build() {
      // Hands the accumulated unknown bytes to the message together with the ten values.
      return new AIRoundInfo(chatId, sessionId, position, rowId, roundId, status, roundTraceId, roundLastPosition, updateTime, aiChatModeId, super.buildUnknownFields());
    }
  }

  /**
   * Each constant carries its wire number, 0 to 4 in declaration order.
   */
  public enum Status implements WireEnum {
    UNKNOWN(0),
    RESPONDING(1),
    DONE(2),
    INTERRUPT(3),
    ROUND_ERROR(4);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns the constant for {@code value}, or null.
     */
    public static Status fromValue(int value) {
      // Linear scan over the five constants. For example, fromValue(3) returns INTERRUPT and
      // fromValue(7) returns null, which callers must handle.
      for (Status constant : values()) {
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

  private static final class Adapter extends ProtoAdapter<AIRoundInfo> implements MessageAdapterContract<AIRoundInfo> {
    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, AIRoundInfo.class);
    }

    @Override
    public int encodedSize(AIRoundInfo value) {
      // Null fields add nothing. A decoded message has non-null scalars, so a value of 0 is still
      // counted; for example, chat_id 0 costs 1 key byte + 1 varint byte = 2.
      return (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.chat_id) : 0)
          + (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.session_id) : 0)
          + (value.position != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.position) : 0)
          + (value.row_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.row_id) : 0)
          + (value.round_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.round_id) : 0)
          + (value.status != null ? Status.ADAPTER.encodedSizeWithTag(6, value.status) : 0)
          + (value.round_trace_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.round_trace_id) : 0)
          + (value.round_last_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.round_last_position) : 0)
          + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.update_time) : 0)
          + (value.ai_chat_mode_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.ai_chat_mode_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AIRoundInfo value) throws IOException {
      if (value.chat_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.chat_id);
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.session_id);
      if (value.position != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.position);
      if (value.row_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.row_id);
      if (value.round_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.round_id);
      if (value.status != null) Status.ADAPTER.encodeWithTag(writer, 6, value.status);
      if (value.round_trace_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.round_trace_id);
      if (value.round_last_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.round_last_position);
      if (value.update_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.update_time);
      if (value.ai_chat_mode_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.ai_chat_mode_id);
      // Known fields are written in ascending tag order and then the unknown bytes, matching
      // encodedSize term for term.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AIRoundInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Scalars absent from the input decode to their proto defaults, never to null.
      builder.chatId = 0L;
      // These defaults are non-null, so re-encoding a decoded message writes every one of these
      // scalars, defaults included. Its output can therefore be longer than the input it came
      // from.
      builder.sessionId = "";
      builder.position = 0L;
      builder.rowId = 0L;
      builder.roundId = 0L;
      builder.roundTraceId = 0L;
      builder.roundLastPosition = 0;
      builder.updateTime = 0L;
      builder.aiChatModeId = 0L;
      // The token from beginMessage must go to endMessage after the loop; nextTag returns -1 once
      // this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.chatId = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.sessionId = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.position = ProtoAdapter.INT64.decode(reader); break;
          case 4: builder.rowId = ProtoAdapter.INT64.decode(reader); break;
          case 5: builder.roundId = ProtoAdapter.INT64.decode(reader); break;
          // Decoding the enum can throw for a number with no constant. Catching the exception lets
          // the rest of the message keep decoding.
          case 6: {
            try {
              builder.status = Status.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number this build does not know is kept as an unknown varint field.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            // After the catch, status keeps its earlier value, which is null unless an earlier tag
            // 6 already set a known constant.
            break;
          }
          case 7: builder.roundTraceId = ProtoAdapter.INT64.decode(reader); break;
          case 8: builder.roundLastPosition = ProtoAdapter.INT32.decode(reader); break;
          case 9: builder.updateTime = ProtoAdapter.INT64.decode(reader); break;
          case 10: builder.aiChatModeId = ProtoAdapter.INT64.decode(reader); break;
          // Any tag outside 1 to 10 is kept as an unknown field with its original encoding.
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

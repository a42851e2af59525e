/*
 * Immutable protobuf message for a source filter: a TaskSimpleSourceType under tag 1, a 64-bit
 * chat id under tag 2 and a docx token string under tag 3. The Adapter decodes by seeding a
 * MessageBuilder with defaults, overwriting them from the tags it reads, and building the result.
 * It encodes each non-null field by tag and then appends the kept unknown fields. A decoded
 * instance therefore never has null fields. An instance made through a constructor or builder may
 * hold nulls, which encode and encodedSize skip.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TaskSourceFieldFilterValue extends Message<TaskSourceFieldFilterValue, TaskSourceFieldFilterValue.MessageBuilder> {
  static {
    Covode.recordClassIndex(46086);
  }

  public static final ProtoAdapter<TaskSourceFieldFilterValue> ADAPTER = new Adapter();

  /**
   * These match the values the decoder seeds into the builder before it reads any tag.
   */
  public static final TaskSimpleSourceType DEFAULT_SOURCE_TYPE = TaskSimpleSourceType.UNKNOWN_SOURCE_TYPE;

  public static final Long DEFAULT_CHAT_ID = 0L;

  private static final long serialVersionUID = 0L;

  public final TaskSimpleSourceType source_type;

  public final Long chat_id;

  public final String docx_token;

  @Override
  public MessageBuilder newBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.sourceType = source_type;
    builder.chatId = chat_id;
    builder.docxToken = docx_token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  /**
   * Stores no unknown fields, so encoding writes only the three modeled fields that are non-null.
   */
  public TaskSourceFieldFilterValue(TaskSimpleSourceType sourceType, Long chatId, String docxToken) {
    this(sourceType, chatId, docxToken, ByteString.EMPTY);
  }

  public TaskSourceFieldFilterValue(TaskSimpleSourceType source_type, Long chat_id,
      String docx_token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.source_type = source_type;
    this.chat_id = chat_id;
    this.docx_token = docx_token;
  }

  private static final class Adapter extends ProtoAdapter<TaskSourceFieldFilterValue> {
    static {
      Covode.recordClassIndex(46088);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskSourceFieldFilterValue.class);
    }

    @Override
    public TaskSourceFieldFilterValue decode(ProtoReader reader) throws IOException {
      MessageBuilder builder = new MessageBuilder();
      // Seeded first so a field missing from the bytes comes out as UNKNOWN_SOURCE_TYPE, 0 or ""
      // rather than null. For empty input the result is (UNKNOWN_SOURCE_TYPE, 0, "").
      builder.sourceType = TaskSimpleSourceType.UNKNOWN_SOURCE_TYPE;
      builder.chatId = 0L;
      builder.docxToken = "";
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // An enum number with no matching TaskSimpleSourceType constant throws here. The catch
            // keeps that raw number as a varint unknown field under the same tag, so it is written
            // back on encode. sourceType keeps whatever it held before.
            try {
              builder.sourceType = TaskSimpleSourceType.ADAPTER.decode(reader);
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // INT64 reads a varint, so a negative chat id is valid on the wire and takes ten bytes.
          case 2: builder.chatId = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.docxToken = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildEntity();
    }

    @Override
    public void encode(ProtoWriter writer, TaskSourceFieldFilterValue value) throws IOException {
      // Only null is skipped, so a decoded default is still written. For example, chat_id 0 costs
      // two bytes: one for tag 2 and one for the varint 0.
      if (value.source_type != null) {
        TaskSimpleSourceType.ADAPTER.encodeWithTag(writer, 1, value.source_type);
      }
      if (value.chat_id != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.chat_id);
      }
      if (value.docx_token != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.docx_token);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(TaskSourceFieldFilterValue value) {
      // Must mirror encode field by field, null checks included, or the length prefix written for
      // this message will not match its body.
      return (value.source_type != null ? TaskSimpleSourceType.ADAPTER.encodedSizeWithTag(1, value.source_type) : 0)
          + (value.chat_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.chat_id) : 0)
          + (value.docx_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.docx_token) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MessageBuilder extends Message.Builder<TaskSourceFieldFilterValue, MessageBuilder> {
    public TaskSimpleSourceType sourceType;

    public Long chatId;

    public String docxToken;

    static {
      Covode.recordClassIndex(46087);
    }

    /**
     * Builder fields are public and have no setters. Any left null become null fields on the built
     * message.
     */
    public TaskSourceFieldFilterValue buildEntity() {
      return new TaskSourceFieldFilterValue(sourceType, chatId, docxToken, super.buildUnknownFields());
    }

    @Override
    public TaskSourceFieldFilterValue build() {
      return buildEntity();
    }
  }
}

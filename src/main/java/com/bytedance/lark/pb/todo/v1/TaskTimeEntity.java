/*
 * Immutable protobuf message holding two 64-bit integers under tags 1 and 2 and an all-day flag
 * under tag 3. The Adapter decodes by seeding a MessageBuilder with 0, 0 and false, overwriting
 * those from the tags it reads, and building the result. Encoding writes each non-null field and
 * then the kept unknown fields. Because of the seeding, a decoded instance has no null fields,
 * while one made through a constructor or builder can.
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

public final class TaskTimeEntity extends Message<TaskTimeEntity, TaskTimeEntity.MessageBuilder> {
  static {
    Covode.recordClassIndex(46095);
  }

  public static final ProtoAdapter<TaskTimeEntity> ADAPTER = new Adapter();

  public static final Long DEFAULT_START_MILLI_TIME = 0L;

  /**
   * Set from DEFAULT_START_MILLI_TIME, so both defaults are the same boxed 0L.
   */
  public static final Long DEFAULT_DUE_MILLI_TIME = DEFAULT_START_MILLI_TIME;

  public static final Boolean DEFAULT_IS_ALL_DAY = false;

  private static final long serialVersionUID = 0L;

  /**
   * Null only when null was passed in. Decoding gives 0 when tag 1 is missing.
   */
  public final Long start_milli_time;

  public final Long due_milli_time;

  public final Boolean is_all_day;

  @Override
  public MessageBuilder newBuilder() {
    MessageBuilder builder = new MessageBuilder();
    builder.startMilliTime = start_milli_time;
    builder.dueMilliTime = due_milli_time;
    builder.isAllDay = is_all_day;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + '@' + Integer.toHexString(hashCode());
  }

  public TaskTimeEntity(Long startMilliTime, Long dueMilliTime, Boolean isAllDay) {
    // Stores no unknown fields, so only the non-null modeled fields are encoded.
    this(startMilliTime, dueMilliTime, isAllDay, ByteString.EMPTY);
  }

  public TaskTimeEntity(Long start_milli_time, Long due_milli_time, Boolean is_all_day,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_milli_time = start_milli_time;
    this.due_milli_time = due_milli_time;
    this.is_all_day = is_all_day;
  }

  private static final class Adapter extends ProtoAdapter<TaskTimeEntity> {
    static {
      Covode.recordClassIndex(46097);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskTimeEntity.class);
    }

    @Override
    public TaskTimeEntity decode(ProtoReader reader) throws IOException {
      MessageBuilder builder = new MessageBuilder();
      // Seeded first so that empty input decodes to (0, 0, false) rather than to nulls.
      builder.startMilliTime = 0L;
      builder.dueMilliTime = 0L;
      builder.isAllDay = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT64 reads a varint, so a negative value is accepted and takes ten bytes on the wire.
          case 1: builder.startMilliTime = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.dueMilliTime = ProtoAdapter.INT64.decode(reader); break;
          case 3: builder.isAllDay = ProtoAdapter.BOOL.decode(reader); break;
          // Tags other than 1, 2 and 3 are read with the raw adapter for their wire type and kept,
          // so encode writes them back after the known fields.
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
    public void encode(ProtoWriter writer, TaskTimeEntity value) throws IOException {
      // Only null is skipped. Re-encoding the result of empty input writes all three fields at two
      // bytes each, six bytes in total.
      if (value.start_milli_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_milli_time);
      }
      if (value.due_milli_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.due_milli_time);
      }
      if (value.is_all_day != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_all_day);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(TaskTimeEntity value) {
      // Must equal what encode writes. For (0, 0, false) with no unknown fields this returns 2 + 2
      // + 2 = 6.
      return (value.start_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_milli_time) : 0)
          + (value.due_milli_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.due_milli_time) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_all_day) : 0)
          + value.unknownFields().size();
    }
  }

  public static final class MessageBuilder extends Message.Builder<TaskTimeEntity, MessageBuilder> {
    public Long startMilliTime;

    public Long dueMilliTime;

    public Boolean isAllDay;

    static {
      Covode.recordClassIndex(46096);
    }

    /**
     * Any builder field left null becomes a null field on the message, and encode then omits it.
     */
    public TaskTimeEntity buildEntity() {
      return new TaskTimeEntity(startMilliTime, dueMilliTime, isAllDay, super.buildUnknownFields());
    }

    @Override
    public TaskTimeEntity build() {
      return buildEntity();
    }
  }
}

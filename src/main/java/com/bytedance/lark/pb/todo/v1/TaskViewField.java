/*
 * Defines a protobuf message that holds a view field's key string and a visibility flag, with the
 * Wire adapter that serializes it and the builder that assembles it. Decoding runs through the
 * adapter, which fills a builder and calls its build method. newBuilder works in the other
 * direction, copying a message's values and unknown fields into a fresh builder. A message built
 * by hand may hold null in either field, and the adapter then leaves that field out of the output.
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

public final class TaskViewField extends Message<TaskViewField, TaskViewField.TaskViewFieldBuilder> {
  static {
    Covode.recordClassIndex(46102);
  }

  public static final ProtoAdapter<TaskViewField> ADAPTER = new TaskViewFieldAdapter();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_VISIBLE = false;

  public final String field_key;

  public final Boolean visible;

  public TaskViewField(String field_key, Boolean visible) {
    this(field_key, visible, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags this class doesn't read, so they survive a decode
   * followed by a re-encode.
   */
  public TaskViewField(String field_key, Boolean visible, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field_key = field_key;
    this.visible = visible;
  }

  @Override
  public TaskViewFieldBuilder newBuilder() {
    TaskViewFieldBuilder builder = new TaskViewFieldBuilder();
    builder.fieldKey = field_key;
    builder.visible = visible;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and the hex hash are printed, so field values do not show up in the
    // text.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewFieldAdapter extends ProtoAdapter<TaskViewField> {
    static {
      Covode.recordClassIndex(46104);
    }

    TaskViewFieldAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewField.class);
    }

    @Override
    public int encodedSize(TaskViewField value) {
      // This total has to match what encode writes, because it sizes the length prefix when the
      // message is nested. For example, field_key "ab" with visible true costs (1 tag + 1 length +
      // 2 text) = 4, plus (1 tag + 1 value) = 2, for 6 in all before any unknown bytes.
      return (value.field_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.field_key) : 0)
          + (value.visible != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.visible) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewField value) throws IOException {
      if (value.field_key != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.field_key);
      }
      if (value.visible != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.visible);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewField decode(ProtoReader reader) throws IOException {
      TaskViewFieldBuilder builder = new TaskViewFieldBuilder();
      // These non-null defaults mean a missing tag decodes to an empty key and false rather than
      // null. Because encode skips only nulls, re-encoding such a message writes both tags
      // explicitly.
      builder.fieldKey = "";
      builder.visible = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.fieldKey = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.visible = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Any other tag is read with its wire type's raw adapter and kept as an unknown field
            // rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewField();
    }
  }

  public static final class TaskViewFieldBuilder extends Message.Builder<TaskViewField, TaskViewFieldBuilder> {
    static {
      Covode.recordClassIndex(46103);
    }

    public String fieldKey;

    public Boolean visible;

    public TaskViewFieldBuilder() {
    }

    @Override
    public TaskViewField build() {
      return buildTaskViewField();
    }

    public TaskViewField buildTaskViewField() {
      return new TaskViewField(fieldKey,
          visible, super.buildUnknownFields());
    }
  }
}

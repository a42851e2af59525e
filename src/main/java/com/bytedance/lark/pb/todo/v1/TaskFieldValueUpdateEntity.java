/*
 * Carries the change of one task field as a Wire protobuf message: the field definition under tag
 * 1, and the earlier and later TaskFieldValue under tags 2 and 3. It uses the same tag numbers and
 * field types as TaskFieldValueRecord, so bytes written by one decode as the other; only the first
 * field's name differs. Builder collects the parts and any unknown bytes. The adapter encodes the
 * non-null parts and keeps unrecognized tags for re-encoding.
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

public final class TaskFieldValueUpdateEntity extends Message<TaskFieldValueUpdateEntity, TaskFieldValueUpdateEntity.Builder> {
  static {
    Covode.recordClassIndex(46029);
  }

  public static final ProtoAdapter<TaskFieldValueUpdateEntity> ADAPTER = new ProtoAdapter_TaskFieldValueUpdateEntity();

  private static final long serialVersionUID = 0L;

  /**
   * All three may be null, because neither the constructors nor decode fill in defaults.
   */
  public final TaskField task_field;

  public final TaskFieldValue old_value;

  public final TaskFieldValue new_value;

  public TaskFieldValueUpdateEntity(TaskField task_field, TaskFieldValue old_value,
      TaskFieldValue new_value) {
    this(task_field, old_value, new_value, ByteString.EMPTY);
  }

  public TaskFieldValueUpdateEntity(TaskField task_field, TaskFieldValue old_value,
      TaskFieldValue new_value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.task_field = task_field;
    this.old_value = old_value;
    this.new_value = new_value;
  }

  /**
   * Copies all parts and the unknown bytes, so an untouched builder rebuilds an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.task_field = task_field;
    builder.old_value = old_value;
    builder.new_value = new_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and the hex hash code, not the field or its values.
   */
  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskFieldValueUpdateEntity, Builder> {
    static {
      Covode.recordClassIndex(46030);
    }

    public TaskField task_field;

    public TaskFieldValue old_value;

    public TaskFieldValue new_value;

    public Builder() {
    }

    /**
     * Performs no validation; it passes the parts and the accumulated unknown bytes straight to
     * the full constructor.
     */
    @Override
    public TaskFieldValueUpdateEntity build() {
      return new TaskFieldValueUpdateEntity(task_field, old_value, new_value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskFieldValueUpdateEntity extends ProtoAdapter<TaskFieldValueUpdateEntity> {
    static {
      Covode.recordClassIndex(46031);
    }

    ProtoAdapter_TaskFieldValueUpdateEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskFieldValueUpdateEntity.class);
    }

    @Override
    public int encodedSize(TaskFieldValueUpdateEntity value) {
      return (value.task_field != null ? TaskField.ADAPTER.encodedSizeWithTag(1, value.task_field) : 0)
          + (value.old_value != null ? TaskFieldValue.ADAPTER.encodedSizeWithTag(2, value.old_value) : 0)
          + (value.new_value != null ? TaskFieldValue.ADAPTER.encodedSizeWithTag(3, value.new_value) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the parts in tag order, skipping nulls, then appends the unknown bytes so they land
     * after the known fields.
     */
    @Override
    public void encode(ProtoWriter writer, TaskFieldValueUpdateEntity value) throws IOException {
      if (value.task_field != null) TaskField.ADAPTER.encodeWithTag(writer, 1, value.task_field);
      if (value.old_value != null) TaskFieldValue.ADAPTER.encodeWithTag(writer, 2, value.old_value);
      if (value.new_value != null) TaskFieldValue.ADAPTER.encodeWithTag(writer, 3, value.new_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskFieldValueUpdateEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value; the last occurrence in the input is the
          // one kept.
          case 1: builder.task_field = TaskField.ADAPTER.decode(reader); break;
          case 2: builder.old_value = TaskFieldValue.ADAPTER.decode(reader); break;
          case 3: builder.new_value = TaskFieldValue.ADAPTER.decode(reader); break;
          // Unrecognized tags are read raw and kept, so they survive a round trip through this
          // type.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }
  }
}

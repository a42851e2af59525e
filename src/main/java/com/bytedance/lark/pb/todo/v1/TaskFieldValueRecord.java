/*
 * Pairs a task field with a before value and an after value, as a Wire protobuf message in which
 * any of the three parts may be null. The Builder gathers the parts and any unknown bytes. The
 * nested adapter writes the parts under tags 1–3 and reads them back. It stores unrecognized tags
 * as unknown fields so they re-encode unchanged.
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

public final class TaskFieldValueRecord extends Message<TaskFieldValueRecord, TaskFieldValueRecord.Builder> {
  static {
    Covode.recordClassIndex(46026);
  }

  public static final ProtoAdapter<TaskFieldValueRecord> ADAPTER = new ProtoAdapter_TaskFieldValueRecord();

  private static final long serialVersionUID = 0L;

  /**
   * Any of these three may be null; unlike TaskFieldValue, decode fills in no defaults here, so an
   * absent tag stays null.
   */
  public final TaskField field;

  public final TaskFieldValue old_value;

  public final TaskFieldValue new_value;

  public TaskFieldValueRecord(TaskField field, TaskFieldValue old_value, TaskFieldValue new_value) {
    this(field, old_value, new_value, ByteString.EMPTY);
  }

  public TaskFieldValueRecord(TaskField field, TaskFieldValue old_value, TaskFieldValue new_value,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.field = field;
    this.old_value = old_value;
    this.new_value = new_value;
  }

  /**
   * Copies all three parts and the unknown bytes, so calling build on an unchanged builder gives
   * an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.field = field;
    builder.old_value = old_value;
    builder.new_value = new_value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Shows only the class name and the hex hash code, never the field or either value.
   */
  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskFieldValueRecord, Builder> {
    static {
      Covode.recordClassIndex(46027);
    }

    public TaskField field;

    public TaskFieldValue old_value;

    public TaskFieldValue new_value;

    public Builder() {
    }

    /**
     * Adds no checks of its own; each nested TaskFieldValue was already checked for the
     * one-payload rule when it was built.
     */
    @Override
    public TaskFieldValueRecord build() {
      return new TaskFieldValueRecord(field, old_value, new_value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskFieldValueRecord extends ProtoAdapter<TaskFieldValueRecord> {
    static {
      Covode.recordClassIndex(46028);
    }

    ProtoAdapter_TaskFieldValueRecord() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskFieldValueRecord.class);
    }

    @Override
    public int encodedSize(TaskFieldValueRecord value) {
      return (value.field != null ? TaskField.ADAPTER.encodedSizeWithTag(1, value.field) : 0)
          + (value.old_value != null ? TaskFieldValue.ADAPTER.encodedSizeWithTag(2, value.old_value) : 0)
          + (value.new_value != null ? TaskFieldValue.ADAPTER.encodedSizeWithTag(3, value.new_value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskFieldValueRecord value) throws IOException {
      if (value.field != null) TaskField.ADAPTER.encodeWithTag(writer, 1, value.field);
      if (value.old_value != null) TaskFieldValue.ADAPTER.encodeWithTag(writer, 2, value.old_value);
      if (value.new_value != null) TaskFieldValue.ADAPTER.encodeWithTag(writer, 3, value.new_value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskFieldValueRecord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later occurrence replaces the earlier one rather
          // than being merged with it.
          case 1: builder.field = TaskField.ADAPTER.decode(reader); break;
          case 2: builder.old_value = TaskFieldValue.ADAPTER.decode(reader); break;
          case 3: builder.new_value = TaskFieldValue.ADAPTER.decode(reader); break;
          // Unrecognized tags are kept raw under their own wire encoding and written back after
          // the known fields on encode.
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

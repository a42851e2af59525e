/*
 * Wraps a repeated list of TaskViewField messages under tag 1, with the Wire adapter and builder
 * that move it to and from bytes. Each element is written as its own length-delimited entry
 * through TaskViewField's adapter. Decode reads one element per tag 1 occurrence and appends it to
 * the builder's list, and build then copies that list into an unmodifiable one.
 */
package com.bytedance.lark.pb.todo.v1;

import com.bytedance.covode.number.Covode;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class TaskViewFields extends Message<TaskViewFields, TaskViewFields.TaskViewFieldsBuilder> {
  static {
    Covode.recordClassIndex(46108);
  }

  public static final ProtoAdapter<TaskViewFields> ADAPTER = new TaskViewFieldsAdapter();

  private static final long serialVersionUID = 0L;

  public final List<TaskViewField> fields;

  public TaskViewFields(List<TaskViewField> fields) {
    this(fields, ByteString.EMPTY);
  }

  public TaskViewFields(List<TaskViewField> fields, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // An unmodifiable copy is stored, so changing the list passed in, or the builder's list,
    // afterwards does not alter the message.
    this.fields = Internal.immutableCopyOf("fields", fields);
  }

  @Override
  public TaskViewFieldsBuilder newBuilder() {
    TaskViewFieldsBuilder builder = new TaskViewFieldsBuilder();
    builder.fields = Internal.copyOf("fields", fields);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class TaskViewFieldsAdapter extends ProtoAdapter<TaskViewFields> {
    static {
      Covode.recordClassIndex(46110);
    }

    TaskViewFieldsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewFields.class);
    }

    @Override
    public int encodedSize(TaskViewFields value) {
      // Each element costs its own encoded size plus one tag byte and a length prefix. An empty
      // list contributes zero bytes.
      return TaskViewField.ADAPTER.asRepeated().encodedSizeWithTag(1, value.fields)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewFields value) throws IOException {
      TaskViewField.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.fields);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewFields decode(ProtoReader reader) throws IOException {
      TaskViewFieldsBuilder builder = new TaskViewFieldsBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested bytes go to TaskViewField's decoder, so each element gets the defaults that
          // decoder seeds, and elements keep their wire order.
          case 1: builder.fields.add(TaskViewField.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildTaskViewFields();
    }
  }

  public static final class TaskViewFieldsBuilder extends Message.Builder<TaskViewFields, TaskViewFieldsBuilder> {
    static {
      Covode.recordClassIndex(46109);
    }

    public List<TaskViewField> fields;

    public TaskViewFieldsBuilder() {
      // The list is created here because decode appends to it without a null check.
      fields = Internal.newMutableList();
    }

    @Override
    public TaskViewFields build() {
      return buildTaskViewFields();
    }

    public TaskViewFields buildTaskViewFields() {
      return new TaskViewFields(fields, super.buildUnknownFields());
    }
  }
}

/*
 * Defines a protobuf message holding a single string, field_name, stored under field number 2. The
 * builder collects the name and any unknown fields, and build() passes both to the constructor.
 * The adapter writes the name only when it is non-null, then the unknown bytes. On decode the name
 * starts as an empty string, is replaced by each field-2 value read, and any other tag is kept as
 * an unknown field.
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

public final class TaskListFieldUpdateEntity extends Message<TaskListFieldUpdateEntity, TaskListFieldUpdateEntity.TaskListFieldUpdateEntityBuilder> {
  static {
    Covode.recordClassIndex(46044);
  }

  public static final ProtoAdapter<TaskListFieldUpdateEntity> ADAPTER = new TaskListFieldUpdateEntityAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Carried on the wire as field number 2, so a field 1 in the input is treated as unknown.
   */
  public final String field_name;

  public TaskListFieldUpdateEntity(String field_name) {
    this(field_name, ByteString.EMPTY);
  }

  public TaskListFieldUpdateEntity(String field_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is accepted here and means the field is left out when encoding.
    this.field_name = field_name;
  }

  @Override
  public TaskListFieldUpdateEntityBuilder newBuilder() {
    TaskListFieldUpdateEntityBuilder builder = new TaskListFieldUpdateEntityBuilder();
    builder.field_name = field_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class TaskListFieldUpdateEntityBuilder extends Message.Builder<TaskListFieldUpdateEntity, TaskListFieldUpdateEntityBuilder> {
    public String field_name;

    static {
      Covode.recordClassIndex(46045);
    }

  public TaskListFieldUpdateEntityBuilder() {
  }

  public TaskListFieldUpdateEntity buildFieldUpdate() {
    return new TaskListFieldUpdateEntity(field_name, super.buildUnknownFields());
  }

  @Override
  public TaskListFieldUpdateEntity build() {
    return buildFieldUpdate();
  }
  }

  private static final class TaskListFieldUpdateEntityAdapter extends ProtoAdapter {
    static {
      Covode.recordClassIndex(46046);
    }

    TaskListFieldUpdateEntityAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListFieldUpdateEntity.class);
    }

    @Override
    public int encodedSize(Object obj) {
      return computeFieldUpdateSize(((TaskListFieldUpdateEntity) obj));
    }

    public int computeFieldUpdateSize(TaskListFieldUpdateEntity obj) {
      // A name of n bytes, with n under 128, costs one key byte (2<<3|2 = 18), one length byte and
      // n bytes of data. A five-byte name therefore takes 7 bytes.
      return (obj.field_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, obj.field_name) : 0)
          + obj.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Object obj) throws IOException {
      writeFieldUpdate(writer, ((TaskListFieldUpdateEntity) obj));
    }

    public void writeFieldUpdate(ProtoWriter writer, TaskListFieldUpdateEntity obj) throws IOException {
      // Only null is skipped, so a decoded message whose field 2 was absent re-encodes with field
      // 2 present, costing 2 bytes.
      if (obj.field_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, obj.field_name);
      writer.writeBytes(obj.unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return readFieldUpdate(reader);
    }

    public TaskListFieldUpdateEntity readFieldUpdate(ProtoReader reader) throws IOException {
      TaskListFieldUpdateEntityBuilder obj = new TaskListFieldUpdateEntityBuilder();
      // Preset so that a decoded message has a non-null name even when field 2 is absent.
      obj.field_name = "";
      long marker = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 2:{
            // If field 2 appears more than once, the last value read replaces the earlier ones.
            obj.field_name = ProtoAdapter.STRING.decode(reader);
            break;
          }
          default: {
            // Unknown tags are read by wire type and kept, so they come back out after the name on
            // encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            obj.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(marker);
      return obj.buildFieldUpdate();
    }
  }
}

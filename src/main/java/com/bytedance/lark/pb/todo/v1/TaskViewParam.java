/*
 * Holds a task view's type together with lists of built-in field keys and custom field types, and
 * converts it to and from protobuf wire form through the nested Adapter. On the wire, field 1 is
 * the view type enum, field 2 repeats one string key per entry and field 3 repeats one custom
 * field type per entry. Decoding fills a Builder and then builds an immutable message, while
 * newBuilder goes the other way and hands out mutable copies of both lists. Tags the code does not
 * know are kept as unknown fields and written back after the known ones.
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

/**
 * 视图参数
 */
public final class TaskViewParam extends Message<TaskViewParam, TaskViewParam.Builder> {
  static {
    Covode.recordClassIndex(46120);
  }

  /**
   * Shared adapter passed to every instance through the Message superclass; all sizing, encoding
   * and decoding of this type goes through it.
   */
  public static final ProtoAdapter<TaskViewParam> ADAPTER = new Adapter();

  private static final long serialVersionUID = 0L;

  /**
   * Decode presets view_type to TaskView.Type.UNKNOWN directly rather than reading this constant,
   * so changing this constant alone does not change decoded defaults.
   */
  public static final TaskView.Type DEFAULT_VIEW_TYPE = TaskView.Type.UNKNOWN;

  /**
   * 任务视图类型
   */
  public final TaskView.Type view_type;

  /**
   * 内置字段
   */
  public final List<String> builtin_field_keys;

  /**
   * 自定义字段
   */
  public final List<FieldType> custom_field_types;

  public TaskViewParam(TaskView.Type view_type, List<String> builtin_field_keys, List<FieldType> custom_field_types) {
    this(view_type, builtin_field_keys, custom_field_types, ByteString.EMPTY);
  }

  /**
   * Both lists are stored as immutable copies, so the caller's lists, such as a Builder's, can
   * keep changing without affecting this message; view_type is stored as given and may be null.
   */
  public TaskViewParam(TaskView.Type view_type, List<String> builtin_field_keys, List<FieldType> custom_field_types, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.view_type = view_type;
    this.builtin_field_keys = Internal.immutableCopyOf("builtin_field_keys", builtin_field_keys);
    this.custom_field_types = Internal.immutableCopyOf("custom_field_types", custom_field_types);
  }

  /**
   * The returned builder gets fresh mutable copies of both lists plus the unknown fields, so a
   * changed copy can be built without touching this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.viewType = view_type;
    builder.builtinFieldKeys = Internal.copyOf("builtin_field_keys", builtin_field_keys);
    builder.customFieldTypes = Internal.copyOf("custom_field_types", custom_field_types);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Prints only the class name and hash code, not the field values.
   */
  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  private static final class Adapter extends ProtoAdapter<TaskViewParam> {
    static {
      Covode.recordClassIndex(46122);
    }

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskViewParam.class);
    }

    @Override
    public int encodedSize(TaskViewParam value) {
      // A null view_type adds nothing, and each list entry adds its own tag and length, so an
      // empty list adds 0. Unknown fields count at their raw byte size, which matches what encode
      // writes last.
      return (value.view_type != null ? TaskView.Type.ADAPTER.encodedSizeWithTag(1, value.view_type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.builtin_field_keys)
          + FieldType.ADAPTER.asRepeated().encodedSizeWithTag(3, value.custom_field_types)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskViewParam value) throws IOException {
      // Skipping null keeps field 1 off the wire; decoding that output then yields UNKNOWN rather
      // than null.
      if (value.view_type != null) {
        TaskView.Type.ADAPTER.encodeWithTag(writer, 1, value.view_type);
      }
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.builtin_field_keys);
      FieldType.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.custom_field_types);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskViewParam decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset so that a message with no field 1, or with only unrecognized field 1 values,
      // decodes to UNKNOWN.
      builder.viewType = TaskView.Type.UNKNOWN;
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 at its end,
      // and the token must be handed back to endMessage after the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If field 1 appears more than once, the last recognized value wins.
              builder.viewType = TaskView.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized enum number is kept as a varint unknown field under tag 1, so
              // re-encoding still emits it, while viewType keeps its earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence appends one key, so the wire order and any duplicates are kept.
          case 2: builder.builtinFieldKeys.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.customFieldTypes.add(FieldType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized custom field type is saved as a varint unknown field under tag 3
              // instead of being added to the list.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw, using the encoding found on the wire, and stored for
            // re-emission.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildMessage();
    }
  }

  /**
   * Fields are public and have no setters; callers assign them directly or add to the lists
   * created in the constructor.
   */
  public static final class Builder extends Message.Builder<TaskViewParam, Builder> {
    static {
      Covode.recordClassIndex(46121);
    }

    public TaskView.Type viewType;

    public List<String> builtinFieldKeys;

    public List<FieldType> customFieldTypes;

    /**
     * Both lists start empty and mutable, so decode can append to them without null checks.
     */
    public Builder() {
      builtinFieldKeys = Internal.newMutableList();
      customFieldTypes = Internal.newMutableList();
    }

    public TaskViewParam buildMessage() {
      return new TaskViewParam(viewType, builtinFieldKeys, customFieldTypes, super.buildUnknownFields());
    }

    @Override
    public TaskViewParam build() {
      return buildMessage();
    }
  }
}

/*
 * Records a section change as an immutable Wire protobuf message: an old name (tag 1), a new name
 * (tag 2) and a boolean flag (tag 3). decode seeds a Builder with empty names and false,
 * overwrites them from the stream, keeps unrecognized tags as unknown fields, and builds. encode
 * and encodedSize write or size the non-null fields in tag order, followed by the saved unknown
 * bytes. Because of the seeded defaults, a decoded message has no null fields, while one from the
 * constructor or Builder may.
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

public final class TaskListSectionUpdateEntity extends Message<TaskListSectionUpdateEntity, TaskListSectionUpdateEntity.Builder> {
  static {
    Covode.recordClassIndex(46053);
  }

  public static final ProtoAdapter<TaskListSectionUpdateEntity> ADAPTER = new ProtoAdapter_TaskListSectionUpdateEntity();

  private static final long serialVersionUID = 0L;

  /**
   * Holds false, the value decode seeds; the constructors and Builder leave is_default null when
   * it is not given, and encode treats null as absent.
   */
  public static final Boolean DEFAULT_IS_DEFAULT = false;

  public final String old_section_name;

  public final String new_section_name;

  /**
   * Boxed, so null means "not set": a null flag is skipped on encode, while false is written.
   */
  public final Boolean is_default;

  public TaskListSectionUpdateEntity(String old_section_name, String new_section_name, Boolean is_default) {
    this(old_section_name, new_section_name, is_default, ByteString.EMPTY);
  }

  public TaskListSectionUpdateEntity(String old_section_name, String new_section_name, Boolean is_default, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.old_section_name = old_section_name;
    this.new_section_name = new_section_name;
    this.is_default = is_default;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.oldSectionName = old_section_name;
    builder.newSectionName = new_section_name;
    builder.isDefault = is_default;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Only the class name and hash code appear in the result; no field value is printed.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskListSectionUpdateEntity, Builder> {
    static {
      Covode.recordClassIndex(46054);
    }

    public String oldSectionName;

    public String newSectionName;

    public Boolean isDefault;

    public Builder() {
    }

    @Override
    public TaskListSectionUpdateEntity build() {
      return new TaskListSectionUpdateEntity(oldSectionName, newSectionName, isDefault, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskListSectionUpdateEntity extends ProtoAdapter<TaskListSectionUpdateEntity> {
    static {
      Covode.recordClassIndex(46055);
    }

    ProtoAdapter_TaskListSectionUpdateEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListSectionUpdateEntity.class);
    }

    @Override
    public int encodedSize(TaskListSectionUpdateEntity value) {
      // Must match encode field for field; for example, old "ab", new null and flag false give 4
      // (tag, length, two bytes) + 0 + 2 (tag, varint 0) = 6 bytes, plus the unknown bytes.
      return (value.old_section_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.old_section_name) : 0)
          + (value.new_section_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.new_section_name) : 0)
          + (value.is_default != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_default) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskListSectionUpdateEntity value) throws IOException {
      if (value.old_section_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.old_section_name);
      }
      if (value.new_section_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.new_section_name);
      }
      if (value.is_default != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_default);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskListSectionUpdateEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.oldSectionName = "";
      builder.newSectionName = "";
      // Seeded so that input without tag 3 still yields false; encoding that message again adds a
      // 2-byte tag-3 field.
      builder.isDefault = false;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.oldSectionName = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.newSectionName = ProtoAdapter.STRING.decode(reader); break;
          // The last occurrence of each tag wins; names and flag are replaced, not merged.
          case 3: builder.isDefault = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unrecognized tags are read by their wire type and stored, so encode writes them back
            // after the known fields.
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

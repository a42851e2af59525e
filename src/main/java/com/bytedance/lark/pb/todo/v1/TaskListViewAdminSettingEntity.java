/*
 * Pairs a view identifier string (tag 1) with a TaskView.Type enum value (tag 2) in an immutable
 * Wire protobuf message. decode seeds a Builder with an empty identifier and UNKNOWN, reads tags
 * until the message ends, and builds. An enum number that TaskView.Type does not define is not
 * stored in view_type but kept as a raw varint unknown field. encode and encodedSize skip null
 * fields and add the unknown bytes last, so such a number is written back after the known fields.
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

public final class TaskListViewAdminSettingEntity extends Message<TaskListViewAdminSettingEntity, TaskListViewAdminSettingEntity.Builder> {
  static {
    Covode.recordClassIndex(46056);
  }

  public static final ProtoAdapter<TaskListViewAdminSettingEntity> ADAPTER = new ProtoAdapter_TaskListViewAdminSettingEntity();

  private static final long serialVersionUID = 0L;

  /**
   * Equals the value decode seeds into the builder; objects built directly get null, not this
   * value, when view_type is not set.
   */
  public static final TaskView.Type DEFAULT_VIEW_TYPE = TaskView.Type.UNKNOWN;

  public final String view_guid;

  /**
   * Null is skipped on encode; UNKNOWN is an ordinary constant and is written as a tag-2 field.
   */
  public final TaskView.Type view_type;

  public TaskListViewAdminSettingEntity(String view_guid, TaskView.Type view_type) {
    this(view_guid, view_type, ByteString.EMPTY);
  }

  public TaskListViewAdminSettingEntity(String view_guid, TaskView.Type view_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.view_guid = view_guid;
    this.view_type = view_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.viewGuid = view_guid;
    builder.viewType = view_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The result holds only the class name and hash code; neither field is printed.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskListViewAdminSettingEntity, Builder> {
    static {
      Covode.recordClassIndex(46057);
    }

    public String viewGuid;

    public TaskView.Type viewType;

    public Builder() {
    }

    @Override
    public TaskListViewAdminSettingEntity build() {
      return new TaskListViewAdminSettingEntity(viewGuid, viewType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TaskListViewAdminSettingEntity extends ProtoAdapter<TaskListViewAdminSettingEntity> {
    static {
      Covode.recordClassIndex(46058);
    }

    ProtoAdapter_TaskListViewAdminSettingEntity() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListViewAdminSettingEntity.class);
    }

    @Override
    public int encodedSize(TaskListViewAdminSettingEntity value) {
      // Stays in step with encode: a null field adds 0 here, just as encode writes nothing for it.
      return (value.view_guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.view_guid) : 0)
          + (value.view_type != null ? TaskView.Type.ADAPTER.encodedSizeWithTag(2, value.view_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskListViewAdminSettingEntity value) throws IOException {
      if (value.view_guid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.view_guid);
      }
      if (value.view_type != null) {
        TaskView.Type.ADAPTER.encodeWithTag(writer, 2, value.view_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskListViewAdminSettingEntity decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.viewGuid = "";
      // Seeded so that a missing tag 2 yields UNKNOWN rather than null.
      builder.viewType = TaskView.Type.UNKNOWN;
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.viewGuid = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              builder.viewType = TaskView.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // With an undefined number, viewType keeps UNKNOWN or a value from an earlier tag 2,
              // and the number is stored as a tag-2 VARINT unknown field; if both happen, encoding
              // again emits two tag-2 fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read by their wire type and kept, so they survive a decode and encode
            // round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader returns to the enclosing scope.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

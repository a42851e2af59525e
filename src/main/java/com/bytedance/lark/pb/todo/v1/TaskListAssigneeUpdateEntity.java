/*
 * Defines a protobuf message for an assignee role change. It holds a list of target members in
 * field 1, the old role in field 2 and the new role in field 3. Constructing a message stores an
 * immutable copy of the list, while the builder works on a mutable list and plain role fields. The
 * adapter sizes and writes the list first, then each non-null role, then the unknown bytes. On
 * decode both roles start at NONE, members are appended in order, and enum numbers this build does
 * not know are kept as unknown fields.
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

public final class TaskListAssigneeUpdateEntity extends Message<TaskListAssigneeUpdateEntity, TaskListAssigneeUpdateEntity.TaskListAssigneeUpdateEntityBuilder> {
  static {
    Covode.recordClassIndex(46041);
  }

  public static final ProtoAdapter<TaskListAssigneeUpdateEntity> ADAPTER = new TaskListAssigneeUpdateEntityAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Both defaults match the NONE value readEntity presets, so a decoded message missing field 2 or
   * 3 holds NONE rather than null.
   */
  public static final TodoItemMemberRole DEFAULT_OLD_ROLE = TodoItemMemberRole.NONE;

  public static final TodoItemMemberRole DEFAULT_NEW_ROLE = TodoItemMemberRole.NONE;

  public final List<TaskItemMember> target_members;

  public final TodoItemMemberRole old_role;

  public final TodoItemMemberRole new_role;

  public TaskListAssigneeUpdateEntity(List<TaskItemMember> target_members,
      TodoItemMemberRole old_role, TodoItemMemberRole new_role) {
    this(target_members, old_role, new_role, ByteString.EMPTY);
  }

  public TaskListAssigneeUpdateEntity(List<TaskItemMember> target_members,
      TodoItemMemberRole old_role, TodoItemMemberRole new_role, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The roles are stored as given and may be null when built directly, unlike decoded messages.
    // The list is copied immutably.
    this.target_members = Internal.immutableCopyOf("target_members", target_members);
    this.old_role = old_role;
    this.new_role = new_role;
  }

  @Override
  public TaskListAssigneeUpdateEntityBuilder newBuilder() {
    TaskListAssigneeUpdateEntityBuilder builder = new TaskListAssigneeUpdateEntityBuilder();
    // A fresh mutable copy lets callers add targets to the builder without changing this message.
    builder.target_members = Internal.copyOf("target_members", target_members);
    builder.old_role = old_role;
    builder.new_role = new_role;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class TaskListAssigneeUpdateEntityBuilder extends Message.Builder<TaskListAssigneeUpdateEntity, TaskListAssigneeUpdateEntityBuilder> {
    public List<TaskItemMember> target_members;

    public TodoItemMemberRole old_role;

    public TodoItemMemberRole new_role;

    static {
      Covode.recordClassIndex(46042);
    }

  public TaskListAssigneeUpdateEntityBuilder() {
    // The list starts empty because readEntity appends to it without a null check.
    target_members = Internal.newMutableList();
  }

  public TaskListAssigneeUpdateEntity buildEntity() {
    return new TaskListAssigneeUpdateEntity(target_members, old_role, new_role, super.buildUnknownFields());
  }

  @Override
  public TaskListAssigneeUpdateEntity build() {
    return buildEntity();
  }
  }

  private static final class TaskListAssigneeUpdateEntityAdapter extends ProtoAdapter {
    static {
      Covode.recordClassIndex(46043);
    }

    TaskListAssigneeUpdateEntityAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListAssigneeUpdateEntity.class);
    }

    @Override
    public int encodedSize(Object obj) {
      return computeEntitySize(((TaskListAssigneeUpdateEntity) obj));
    }

    public int computeEntitySize(TaskListAssigneeUpdateEntity obj) {
      // Null roles add nothing, but NONE is non-null and is counted. For example, a message with
      // no targets and both roles NONE costs two bytes per role, key 2<<3|0 = 16 or 3<<3|0 = 24
      // plus a one-byte varint, giving 4 bytes with no unknown fields.
      return TaskItemMember.ADAPTER.asRepeated().encodedSizeWithTag(1, obj.target_members)
          + (obj.old_role != null ? TodoItemMemberRole.ADAPTER.encodedSizeWithTag(2, obj.old_role) : 0)
          + (obj.new_role != null ? TodoItemMemberRole.ADAPTER.encodedSizeWithTag(3, obj.new_role) : 0)
          + obj.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Object obj) throws IOException {
      writeEntity(writer, ((TaskListAssigneeUpdateEntity) obj));
    }

    public void writeEntity(ProtoWriter writer, TaskListAssigneeUpdateEntity obj) throws IOException {
      // The write order matches the size computation: members, old role, new role, then the
      // unknown bytes.
      TaskItemMember.ADAPTER.asRepeated().encodeWithTag(writer, 1, obj.target_members);
      if (obj.old_role != null) TodoItemMemberRole.ADAPTER.encodeWithTag(writer, 2, obj.old_role);
      if (obj.new_role != null) TodoItemMemberRole.ADAPTER.encodeWithTag(writer, 3, obj.new_role);
      writer.writeBytes(obj.unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return readEntity(reader);
    }

    public TaskListAssigneeUpdateEntity readEntity(ProtoReader reader) throws IOException {
      TaskListAssigneeUpdateEntityBuilder obj = new TaskListAssigneeUpdateEntityBuilder();
      // Presetting NONE means the roles are never null after decode, even when the fields are
      // absent.
      obj.old_role = TodoItemMemberRole.NONE;
      obj.new_role = TodoItemMemberRole.NONE;
      long marker = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1:{
            // Every field-1 entry is appended, so repeated targets, duplicates included, keep
            // their arrival order.
            obj.target_members.add(TaskItemMember.ADAPTER.decode(reader));
            break;
          }
          case 2:{
          try {
              obj.old_role = TodoItemMemberRole.ADAPTER.decode(reader);
          }
          catch (EnumConstantNotFoundException e) {
              // The unrecognised number is stored as a varint under its own tag, so re-encoding
              // still writes it, and old_role stays at its earlier value.
              obj.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          }
          case 3:{
          try {
              obj.new_role = TodoItemMemberRole.ADAPTER.decode(reader);
          }
          catch (EnumConstantNotFoundException e) {
              obj.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          }
          default: {
            // Other tags are read by their wire type and kept as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            obj.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(marker);
      return obj.buildEntity();
    }
  }
}

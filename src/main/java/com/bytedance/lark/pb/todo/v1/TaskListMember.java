/*
 * Holds one member record as an immutable Wire protobuf message: a TaskItemMember (tag 1), a role
 * enum (tag 2), a map from int keys to boolean flags (tag 3) and a list of roles (tag 4). Messages
 * come from the constructors, from Builder.build(), or from ADAPTER.decode, which fills a Builder
 * tag by tag and then builds it. newBuilder goes the other way and hands out mutable copies. The
 * adapter's encodedSize and encode visit the same fields under the same tags, skip a null member
 * or role, and both add the preserved unknown-field bytes last.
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
import java.util.Map;

import okio.ByteString;

public final class TaskListMember extends Message<TaskListMember, TaskListMember.Builder> {
  static {
    Covode.recordClassIndex(46047);
  }

  public static final ProtoAdapter<TaskListMember> ADAPTER = new ProtoAdapter_TaskListMember();

  private static final long serialVersionUID = 0L;

  /**
   * Holds the same value that decode seeds into the builder, so a decoded message whose bytes lack
   * tag 2 gets NONE rather than null; the constructors and Builder do not apply it.
   */
  public static final TodoItemMemberRole DEFAULT_ROLE = TodoItemMemberRole.NONE;

  /**
   * 用户信息
   */
  public final TaskItemMember member;

  /**
   * 用户角色
   */
  public final TodoItemMemberRole role;

  /**
   * 在此角色下分别对于不同功能是否拥有权限
   */
  public final Map<Integer, Boolean> permissions;

  public final List<TodoItemMemberRole> enable_roles;

  public TaskListMember(TaskItemMember member, TodoItemMemberRole role, Map<Integer, Boolean> permissions, List<TodoItemMemberRole> enable_roles) {
    this(member, role, permissions, enable_roles, ByteString.EMPTY);
  }

  public TaskListMember(TaskItemMember member, TodoItemMemberRole role, Map<Integer, Boolean> permissions, List<TodoItemMemberRole> enable_roles, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.member = member;
    this.role = role;
    // The map and list are stored as immutable copies, so later edits to the caller's or a
    // Builder's collections do not reach this message.
    this.permissions = Internal.immutableCopyOf("permissions", permissions);
    this.enable_roles = Internal.immutableCopyOf("enable_roles", enable_roles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.member = member;
    builder.role = role;
    // Mutable copies go to the builder, so editing it leaves this message's immutable collections
    // as they were.
    builder.permissions = Internal.copyOf("permissions", permissions);
    builder.enableRoles = Internal.copyOf("enable_roles", enable_roles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // The result holds only the class name and hash code, so no field value, permissions included,
    // appears in it.
    return getClass().getName() + "@" + Integer.toHexString(hashCode());
  }

  public static final class Builder extends Message.Builder<TaskListMember, Builder> {
    static {
      Covode.recordClassIndex(46048);
    }

    public TaskItemMember member;

    public TodoItemMemberRole role;

    public Map<Integer, Boolean> permissions;

    public List<TodoItemMemberRole> enableRoles;

    public Builder() {
      // Starting from empty mutable collections lets decode call putAll and add directly, without
      // null checks.
      permissions = Internal.newMutableMap();
      enableRoles = Internal.newMutableList();
    }

    @Override
    public TaskListMember build() {
      return new TaskListMember(member, role, permissions, enableRoles, super.buildUnknownFields());
    }

    /**
     * 在此角色下分别对于不同功能是否拥有权限
     */
    public Builder setPermissions(Map<Integer, Boolean> permissions) {
      // Rejects null entries, then keeps the caller's map by reference; build() makes the
      // immutable copy, so edits to that map before build() still show up.
      Internal.checkElementsNotNull(permissions);
      this.permissions = permissions;
      return this;
    }

    /**
     * 用户信息
     */
    public Builder setMember(TaskItemMember ___member) {
      this.member = ___member;
      return this;
    }

    /**
     * 用户角色
     */
    public Builder setRole(TodoItemMemberRole ___role) {
      this.role = ___role;
      return this;
    }
  }

  private static final class ProtoAdapter_TaskListMember extends ProtoAdapter<TaskListMember> {
    static {
      Covode.recordClassIndex(46049);
    }

    /**
     * The codec is built once per adapter; on the wire, field 3 is a run of entry records, each
     * with an int32 key and a bool value.
     */
    private final ProtoAdapter<Map<Integer, Boolean>> permissions = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.BOOL);

    ProtoAdapter_TaskListMember() {
      super(FieldEncoding.LENGTH_DELIMITED, TaskListMember.class);
    }

    @Override
    public int encodedSize(TaskListMember value) {
      // Must equal the bytes encode writes: a null member or role adds 0 because encode skips it,
      // an empty map or list adds 0, and each enable_roles element is sized as its own tag-4
      // record.
      return (value.member != null ? TaskItemMember.ADAPTER.encodedSizeWithTag(1, value.member) : 0)
          + (value.role != null ? TodoItemMemberRole.ADAPTER.encodedSizeWithTag(2, value.role) : 0)
          + permissions.encodedSizeWithTag(3, value.permissions)
          + TodoItemMemberRole.ADAPTER.asRepeated().encodedSizeWithTag(4, value.enable_roles)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TaskListMember value) throws IOException {
      if (value.member != null) {
        TaskItemMember.ADAPTER.encodeWithTag(writer, 1, value.member);
      }
      if (value.role != null) {
        TodoItemMemberRole.ADAPTER.encodeWithTag(writer, 2, value.role);
      }
      permissions.encodeWithTag(writer, 3, value.permissions);
      // Roles are written as one tag-4 record per element, in list order; unknown bytes come last,
      // so a role number kept only as an unknown field is emitted after the known roles.
      TodoItemMemberRole.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.enable_roles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TaskListMember decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeded so that an absent tag 2 yields NONE instead of null; encoding that message later
      // writes a tag 2 field the input did not have.
      builder.role = TodoItemMemberRole.NONE;
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag 1 or 2 replaces the earlier
      // value, while map entries and roles accumulate.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.member = TaskItemMember.ADAPTER.decode(reader); break;
          case 2: {
            try {
              builder.role = TodoItemMemberRole.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A role number the enum does not define is kept as a raw VARINT unknown field under
              // tag 2, and role keeps its seeded or earlier value, so encoding again still carries
              // the number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each entry record decodes to its own map and is merged in, so a repeated key keeps the
          // later value; for example, entries 5→true then 5→false leave 5→false.
          case 3: builder.permissions.putAll(permissions.decode(reader)); break;
          case 4: {
            try {
              builder.enableRoles.add(TodoItemMemberRole.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An undefined role number is left out of the list and saved as a tag-4 unknown
              // field, so the list can be shorter than the number of tag-4 records read.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so encode
            // writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token that beginMessage returned, which closes this message's scope in
      // the reader.
      reader.endMessage(token);
      return builder.build();
    }
  }
}

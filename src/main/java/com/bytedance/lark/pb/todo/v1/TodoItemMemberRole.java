package com.bytedance.lark.pb.todo.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The role of a member of a task or a task list.
 */
public enum TodoItemMemberRole implements WireEnum {
  NONE(0);

  public static final ProtoAdapter<TodoItemMemberRole> ADAPTER = ProtoAdapter.newEnumAdapter(TodoItemMemberRole.class);

  private final int value;

  TodoItemMemberRole(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static TodoItemMemberRole fromValue(int value) {
    for (TodoItemMemberRole constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    return null;
  }

  @Override
  public int getValue() {
    return value;
  }
}

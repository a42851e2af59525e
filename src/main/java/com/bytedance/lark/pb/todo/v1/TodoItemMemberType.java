package com.bytedance.lark.pb.todo.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What a member of a task is.
 */
public enum TodoItemMemberType implements WireEnum {
  Unknown(0);

  public static final ProtoAdapter<TodoItemMemberType> ADAPTER = ProtoAdapter.newEnumAdapter(TodoItemMemberType.class);

  private final int value;

  TodoItemMemberType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static TodoItemMemberType fromValue(int value) {
    for (TodoItemMemberType constant : values()) {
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

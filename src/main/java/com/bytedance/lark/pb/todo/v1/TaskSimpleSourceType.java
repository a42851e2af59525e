/*
 * Defines the task source enum, which holds only UNKNOWN_SOURCE_TYPE with wire number 0, and its
 * Wire adapter that maps constants to and from their numbers.
 */
package com.bytedance.lark.pb.todo.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Where a task was created.
 */
public enum TaskSimpleSourceType implements WireEnum {
  UNKNOWN_SOURCE_TYPE(0);

  public static final ProtoAdapter<TaskSimpleSourceType> ADAPTER = ProtoAdapter.newEnumAdapter(TaskSimpleSourceType.class);

  private final int value;

  TaskSimpleSourceType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static TaskSimpleSourceType fromValue(int value) {
    // Linear scan over values(); any number other than 0 yields null, which callers must handle.
    for (TaskSimpleSourceType constant : values()) {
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

package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How an event conflicts with the user's other events.
 */
public enum ConflictType implements WireEnum {
  NONE(0),
  NORMAL(1),
  RECURRENCE(2);

  public static final ProtoAdapter<ConflictType> ADAPTER = ProtoAdapter.newEnumAdapter(ConflictType.class);

  private final int value;

  ConflictType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ConflictType fromValue(int value) {
    for (ConflictType constant : values()) {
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

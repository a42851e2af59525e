package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What the user picks targets for, which decides the targets allowed.
 */
public enum ActionType implements WireEnum {
  UNKNOWN_ACTION_TYPE(0),
  SHARE_MESSAGE_SELECT_USER(1),
  INVITE_SAME_CHAT(2);

  public static final ProtoAdapter<ActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ActionType.class);

  private final int value;

  ActionType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ActionType fromValue(int value) {
    for (ActionType constant : values()) {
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

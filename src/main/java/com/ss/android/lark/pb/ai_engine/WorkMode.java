package com.ss.android.lark.pb.ai_engine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Which AI surface a message came from.
 */
public enum WorkMode implements WireEnum {
  Chat(1),
  Inline(2);

  public static final ProtoAdapter<WorkMode> ADAPTER = ProtoAdapter.newEnumAdapter(WorkMode.class);

  private final int value;

  WorkMode(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static WorkMode fromValue(int value) {
    for (WorkMode constant : values()) {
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

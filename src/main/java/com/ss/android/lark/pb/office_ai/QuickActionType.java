/*
 * Maps quick action kinds to the protobuf enum numbers 1 to 3. ADAPTER reads and writes them as
 * varints, and fromValue looks a number up.
 */
package com.ss.android.lark.pb.office_ai;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What running a quick action does.
 */
public enum QuickActionType implements WireEnum {
  QUERY(1),
  PROMPT_TASK(2),
  API(3);

  public static final ProtoAdapter<QuickActionType> ADAPTER = ProtoAdapter.newEnumAdapter(QuickActionType.class);

  private final int value;

  QuickActionType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static QuickActionType fromValue(int value) {
    // A linear scan in which 0, or any number above 3, matches no constant.
    for (QuickActionType constant : values()) {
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

package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Why a chatter may not be picked.
 */
public enum DeniedReason implements WireEnum {
  UNKNOWN_REASON(0),
  BLOCKED(1),
  NO_PERMISSION(2),
  OUTER_TENANT(3),
  RESIGNED(4);

  public static final ProtoAdapter<DeniedReason> ADAPTER = ProtoAdapter.newEnumAdapter(DeniedReason.class);

  private final int value;

  DeniedReason(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static DeniedReason fromValue(int value) {
    for (DeniedReason constant : values()) {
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

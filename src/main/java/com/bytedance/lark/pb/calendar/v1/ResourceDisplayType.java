/*
 * Defines a Wire enum with a single constant numbered 0, plus an adapter for reading and writing
 * it.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How meeting rooms are shown.
 */
public enum ResourceDisplayType implements WireEnum {
  RESOURCE_DISPLAY_UNSPECIFIED(0);

  public static final ProtoAdapter<ResourceDisplayType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceDisplayType.class);

  private final int value;

  ResourceDisplayType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ResourceDisplayType fromValue(int value) {
    // Linear scan over values(): fromValue(0) gives RESOURCE_DISPLAY_UNSPECIFIED and fromValue(1)
    // gives null.
    for (ResourceDisplayType constant : values()) {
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

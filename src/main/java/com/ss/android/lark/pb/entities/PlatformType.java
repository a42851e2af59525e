/*
 * Wire enum of client platforms in which each constant carries the integer written on the wire;
 * ADAPTER encodes and decodes it, and fromValue maps a wire number back to its constant.
 */
package com.ss.android.lark.pb.entities;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The platform of a client.
 */
public enum PlatformType implements WireEnum {
  PlatformUnknown(0),
  PlatformAndroid(1),
  PlatformIOS(2),
  PlatformPC(3);

  public static final ProtoAdapter<PlatformType> ADAPTER = ProtoAdapter.newEnumAdapter(PlatformType.class);

  private final int value;

  PlatformType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static PlatformType fromValue(int value) {
    for (PlatformType constant : values()) {
      if (constant.value == value) {
        return constant;
      }
    }
    // Numbers outside 0 to 3 end up here.
    return null;
  }

  @Override
  public int getValue() {
    return value;
  }
}

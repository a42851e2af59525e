/*
 * Lists four pick kinds with protobuf numbers 0 to 3. getValue gives the number used for encoding,
 * and fromValue maps a number back to its constant.
 */
package com.ss.android.lark.pb.chats;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The kind of picked entities.
 */
public enum PickType implements WireEnum {
  UNKNOWN(0),
  USER(1),
  CHAT(2),
  DEPT(3);

  public static final ProtoAdapter<PickType> ADAPTER = ProtoAdapter.newEnumAdapter(PickType.class);

  private final int value;

  PickType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static PickType fromValue(int value) {
    // Linear scan: fromValue(3) gives DEPT, and fromValue(7) gives null.
    for (PickType constant : values()) {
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

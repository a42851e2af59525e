package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How messages are merged into one forwarded message.
 */
public enum MergeFowardMessageType implements WireEnum {
  MERGE_MESSAGE(1),
  MERGE_THREAD(2);

  public static final ProtoAdapter<MergeFowardMessageType> ADAPTER = ProtoAdapter.newEnumAdapter(MergeFowardMessageType.class);

  private final int value;

  MergeFowardMessageType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static MergeFowardMessageType fromValue(int value) {
    for (MergeFowardMessageType constant : values()) {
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

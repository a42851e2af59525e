package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How My AI's extensions show in a chat: one at a time or several.
 */
public enum ExtensionMode implements WireEnum {
  SINGLE(0),
  MULTI(1);

  public static final ProtoAdapter<ExtensionMode> ADAPTER = ProtoAdapter.newEnumAdapter(ExtensionMode.class);

  private final int value;

  ExtensionMode(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ExtensionMode fromValue(int value) {
    for (ExtensionMode constant : values()) {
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

package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What the user may do with a thread.
 */
public enum PermissionCode implements WireEnum {
  NONE(0),
  VIEW(1),
  EDIT(2),
  OWNER(3),
  ;

  public static final ProtoAdapter<PermissionCode> ADAPTER = ProtoAdapter.newEnumAdapter(PermissionCode.class);

  private final int value;

  PermissionCode(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static PermissionCode fromValue(int value) {
    for (PermissionCode constant : values()) {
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

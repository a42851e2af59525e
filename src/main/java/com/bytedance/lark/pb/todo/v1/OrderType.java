package com.bytedance.lark.pb.todo.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The order of a sort.
 */
public enum OrderType implements WireEnum {
  ASC(0);

  public static final ProtoAdapter<OrderType> ADAPTER = ProtoAdapter.newEnumAdapter(OrderType.class);

  private final int value;

  OrderType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static OrderType fromValue(int value) {
    for (OrderType constant : values()) {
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

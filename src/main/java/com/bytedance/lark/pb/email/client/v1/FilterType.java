package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Which threads of a label a list shows.
 */
public enum FilterType implements WireEnum {
  ALL_MAIL(0),
  UNREAD(1),
  ;

  public static final ProtoAdapter<FilterType> ADAPTER = ProtoAdapter.newEnumAdapter(FilterType.class);

  private final int value;

  FilterType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static FilterType fromValue(int value) {
    for (FilterType constant : values()) {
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

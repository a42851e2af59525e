package com.ss.android.lark.pb.searches;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The smart filters that a tab can show.
 */
public enum FilterInTab implements WireEnum {
  UNKNOWN_FILTER(0),
  MESSAGE_FROM(1),
  MESSAGE_IN_CHAT(2),
  MESSAGE_TIME(3),
  DOC_OWNER(4),
  DOC_IN_CHAT(5);

  public static final ProtoAdapter<FilterInTab> ADAPTER = ProtoAdapter.newEnumAdapter(FilterInTab.class);

  private final int value;

  FilterInTab(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static FilterInTab fromValue(int value) {
    for (FilterInTab constant : values()) {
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

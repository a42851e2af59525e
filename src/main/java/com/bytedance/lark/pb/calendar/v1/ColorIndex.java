package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * A colour of the calendar palette; callers name none of its constants yet.
 */
public enum ColorIndex implements WireEnum {
  ;

  public static final ProtoAdapter<ColorIndex> ADAPTER = ProtoAdapter.newEnumAdapter(ColorIndex.class);

  private final int value;

  ColorIndex(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ColorIndex fromValue(int value) {
    for (ColorIndex constant : values()) {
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

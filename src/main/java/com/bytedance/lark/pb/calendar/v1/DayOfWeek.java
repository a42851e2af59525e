/*
 * Maps the seven weekdays to the integers used for them on the protobuf wire, with ADAPTER
 * converting between each constant and its number.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * A day of the week, numbered as java.util.Calendar numbers them (Sunday 1 to Saturday 7).
 */
public enum DayOfWeek implements WireEnum {
  SUNDAY(1),
  MONDAY(2),
  TUESDAY(3),
  WEDNESDAY(4),
  THURSDAY(5),
  FRIDAY(6),
  SATURDAY(7);

  public static final ProtoAdapter<DayOfWeek> ADAPTER = ProtoAdapter.newEnumAdapter(DayOfWeek.class);

  private final int value;

  DayOfWeek(int value) {
    this.value = value;
  }

  /**
   * Scans the constants one by one. Any number outside 1 to 7, such as 0 or 8, yields null.
   */
  public static DayOfWeek fromValue(int value) {
    for (DayOfWeek day : values()) {
      if (day.value == value) return day;
    }
    return null;
  }

  @Override
  public int getValue() {
    return value;
  }
}

/*
 * Lists the steps of an inline MyAI event draft as Wire enum constants numbered 0 to 4.
 * CreateMyAIEventTaskResponse carries one as its stage field, and ADAPTER reads and writes it by
 * these numbers.
 */
package com.ss.android.lark.pb.calendarentities;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How far MyAI has got with an event.
 */
public enum CalendarMyAIInlineStage implements WireEnum {
  STAGE_UNKNOWN(0),
  STAGE_SUMMARY(1),
  STAGE_TIME(2),
  STAGE_ATTENDEES(3),
  STAGE_DONE(4);

  public static final ProtoAdapter<CalendarMyAIInlineStage> ADAPTER = ProtoAdapter.newEnumAdapter(CalendarMyAIInlineStage.class);

  private final int value;

  CalendarMyAIInlineStage(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static CalendarMyAIInlineStage fromValue(int value) {
    // Linear search over the five constants; any number outside 0 to 4 falls through to null
    // instead of throwing.
    for (CalendarMyAIInlineStage constant : values()) {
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

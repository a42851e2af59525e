/*
 * Enumerates the two webinar attendee kinds, numbered 1 and 2, and lets Wire encode them as those
 * numbers through its enum adapter; no constant has 0, so fromValue(0) returns null.
 */
package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The kind of a webinar attendee.
 */
public enum WebinarAttendeeType implements WireEnum {
  SPEAKER(1),
  AUDIENCE(2);

  public static final ProtoAdapter<WebinarAttendeeType> ADAPTER = ProtoAdapter.newEnumAdapter(WebinarAttendeeType.class);

  private final int value;

  WebinarAttendeeType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static WebinarAttendeeType fromValue(int value) {
    for (WebinarAttendeeType constant : values()) {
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

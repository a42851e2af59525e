package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What an event's attendees may do with its meeting notes.
 */
public enum NotesEventPermission implements WireEnum {
  UNKNOWN_PERMISSION(0),
  CAN_VIEW(1),
  CAN_EDIT(2);

  public static final ProtoAdapter<NotesEventPermission> ADAPTER = ProtoAdapter.newEnumAdapter(NotesEventPermission.class);

  private final int value;

  NotesEventPermission(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static NotesEventPermission fromValue(int value) {
    for (NotesEventPermission constant : values()) {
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

package com.bytedance.lark.pb.calendar.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How an event's meeting notes came to it.
 */
public enum NotesType implements WireEnum {
  UNKNOWN_NOTES_TYPE(0),
  CREATE_NOTES(1),
  BIND_NOTES(2);

  public static final ProtoAdapter<NotesType> ADAPTER = ProtoAdapter.newEnumAdapter(NotesType.class);

  private final int value;

  NotesType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static NotesType fromValue(int value) {
    for (NotesType constant : values()) {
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

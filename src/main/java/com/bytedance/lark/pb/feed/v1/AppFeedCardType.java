package com.bytedance.lark.pb.feed.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The business that an app feed card belongs to.
 */
public enum AppFeedCardType implements WireEnum {
  UNKNOWN_APP_FEED_CARD_TYPE(0),
  MAIL(1),
  OPEN(2),
  CALENDAR(3);

  public static final ProtoAdapter<AppFeedCardType> ADAPTER = ProtoAdapter.newEnumAdapter(AppFeedCardType.class);

  private final int value;

  AppFeedCardType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static AppFeedCardType fromValue(int value) {
    for (AppFeedCardType constant : values()) {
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

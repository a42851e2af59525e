/*
 * Maps the three follow states to the protobuf numbers 0 to 2 and back again through fromValue,
 * which the Wire enum adapter uses when it reads a value.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Whether a followee is followed.
 */
public enum FollowStatus implements WireEnum {
  UNKNOWN_STATUS(0),
  FOLLOWED(1),
  UNFOLLOWED(2),
  ;

  public static final ProtoAdapter<FollowStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FollowStatus.class);

  private final int value;

  FollowStatus(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static FollowStatus fromValue(int value) {
    // Scans every constant in declaration order; a number with no constant, such as 5, falls
    // through to null.
    for (FollowStatus constant : values()) {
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

/*
 * Maps the four kinds of followee to the protobuf numbers 0 to 3 and back; ADAPTER reads and
 * writes them as varints through fromValue and getValue.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What a followed feed card follows.
 */
public enum FollowType implements WireEnum {
  UNKNOWN_FOLLOWEE(0),
  EXTERNAL_EMAIL_ADDRESS(1),
  INTERNAL_USER(2),
  THREAD(3),
  ;

  public static final ProtoAdapter<FollowType> ADAPTER = ProtoAdapter.newEnumAdapter(FollowType.class);

  private final int value;

  FollowType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static FollowType fromValue(int value) {
    // A linear scan over values(); a number with no match, such as 4, yields null rather than
    // throwing.
    for (FollowType constant : values()) {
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

/*
 * Gives each third-party mail provider a fixed wire number; ADAPTER reads and writes these numbers
 * inside protobuf messages, and fromValue maps a number back to its constant.
 */
package com.bytedance.lark.pb.email.client.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The provider of a third-party mail account.
 */
public enum TripartiteProvider implements WireEnum {
  UNKNOWN_PROVIDER(0),
  GMAIL(1),
  EXCHANGE(2),
  OFFICE365(3),
  OTHER(4),
  ;

  public static final ProtoAdapter<TripartiteProvider> ADAPTER = ProtoAdapter.newEnumAdapter(TripartiteProvider.class);

  private final int value;

  TripartiteProvider(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static TripartiteProvider fromValue(int value) {
    // Scans a fresh values() array in order; a number with no constant, such as 9, falls through
    // to null.
    for (TripartiteProvider constant : values()) {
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

/*
 * Maps the wire number of a thread change's source to a constant and back; ADAPTER reads and
 * writes it in protobuf messages.
 */
package com.bytedance.lark.pb.email.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * What caused a thread change.
 */
public enum ThreadChangeSource implements WireEnum {
  UNKNOWN_SOURCE(0),
  SERVER(1),
  LOCAL(2),
  ;

  public static final ProtoAdapter<ThreadChangeSource> ADAPTER = ProtoAdapter.newEnumAdapter(ThreadChangeSource.class);

  private final int value;

  ThreadChangeSource(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static ThreadChangeSource fromValue(int value) {
    // Scans the constants in declared order; a number not listed, such as 7, gives null rather
    // than UNKNOWN_SOURCE.
    for (ThreadChangeSource constant : values()) {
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

package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Where the Rust SDK takes the data of a request from: its local copy, the server, or the local
 * copy first.
 */
public enum SyncDataStrategy implements WireEnum {
  LOCAL(1),
  FORCE_SERVER(2),
  TRY_LOCAL(3);

  public static final ProtoAdapter<SyncDataStrategy> ADAPTER = ProtoAdapter.newEnumAdapter(SyncDataStrategy.class);

  private final int value;

  SyncDataStrategy(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static SyncDataStrategy fromValue(int value) {
    for (SyncDataStrategy constant : values()) {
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

package com.ss.android.lark.pb.ug.brand;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The client platform a tenant's build resource is made for.
 */
public enum Platform implements WireEnum {
  Platform_Unknown(0),
  Platform_Android(1),
  Platform_IOS(2);

  public static final ProtoAdapter<Platform> ADAPTER = ProtoAdapter.newEnumAdapter(Platform.class);

  private final int value;

  Platform(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static Platform fromValue(int value) {
    for (Platform constant : values()) {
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

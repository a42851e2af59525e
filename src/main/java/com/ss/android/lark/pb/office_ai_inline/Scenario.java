package com.ss.android.lark.pb.office_ai_inline;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Where inline AI quick actions are offered.
 */
public enum Scenario implements WireEnum {
  UNKNOWN(0),
  DOCS(1),
  MAIL(2),
  CALENDAR(3),
  MESSAGE(4),
  VOICE_INPUT(5);

  public static final ProtoAdapter<Scenario> ADAPTER = ProtoAdapter.newEnumAdapter(Scenario.class);

  private final int value;

  Scenario(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static Scenario fromValue(int value) {
    for (Scenario constant : values()) {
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

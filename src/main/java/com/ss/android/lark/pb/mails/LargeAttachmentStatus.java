package com.ss.android.lark.pb.mails;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The state of a large attachment on the server.
 */
public enum LargeAttachmentStatus implements WireEnum {
  DEFAULT(0),
  BANNED(1),
  DELETED(2),
  EXPIRED(3),
  ;

  public static final ProtoAdapter<LargeAttachmentStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LargeAttachmentStatus.class);

  private final int value;

  LargeAttachmentStatus(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static LargeAttachmentStatus fromValue(int value) {
    for (LargeAttachmentStatus constant : values()) {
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

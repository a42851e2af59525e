package com.ss.android.lark.pb.mails;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Which list a large attachment is shown in.
 */
public enum LargeAttachmentInfoListType implements WireEnum {
  FILE_INFO(0),
  TRANSFER_FOLDER(1),
  ;

  public static final ProtoAdapter<LargeAttachmentInfoListType> ADAPTER = ProtoAdapter.newEnumAdapter(LargeAttachmentInfoListType.class);

  private final int value;

  LargeAttachmentInfoListType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static LargeAttachmentInfoListType fromValue(int value) {
    for (LargeAttachmentInfoListType constant : values()) {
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

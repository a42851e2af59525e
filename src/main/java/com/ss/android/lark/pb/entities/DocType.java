/*
 * Lists three document kinds with fixed wire numbers and converts between those numbers and the
 * constants for protobuf fields.
 */
package com.ss.android.lark.pb.entities;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The type of a document.
 */
public enum DocType implements WireEnum {
  UNKNOWN_DOC_TYPE(0),
  DOC(1),
  DOCX(2);

  public static final ProtoAdapter<DocType> ADAPTER = ProtoAdapter.newEnumAdapter(DocType.class);

  private final int value;

  DocType(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static DocType fromValue(int value) {
    // A linear scan; fromValue(2) gives DOCX, and any unlisted number gives null.
    for (DocType constant : values()) {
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

/*
 * Enumerates how a filter's conditions combine, with one constant, AND, at wire number 0,
 * converted both ways by fromValue and getValue and serialized by Wire's enum adapter.
 */
package com.bytedance.lark.pb.todo.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * How a filter's conditions combine.
 */
public enum FilterConjunction implements WireEnum {
  AND(0);

  public static final ProtoAdapter<FilterConjunction> ADAPTER = ProtoAdapter.newEnumAdapter(FilterConjunction.class);

  private final int value;

  FilterConjunction(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static FilterConjunction fromValue(int value) {
    // Scans every constant in turn, so fromValue(0) gives AND and fromValue(1) finds no match.
    for (FilterConjunction constant : values()) {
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

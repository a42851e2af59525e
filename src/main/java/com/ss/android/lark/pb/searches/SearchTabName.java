/*
 * Maps each search tab to a fixed protobuf enum number, and ADAPTER encodes a tab as the number
 * getValue returns.
 */
package com.ss.android.lark.pb.searches;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The kinds of tab on the search page.
 */
public enum SearchTabName implements WireEnum {
  UNKNOWN_TAB(0),
  MESSAGE_TAB(1),
  DOCS_TAB(2),
  APP_TAB(3),
  CHATTER_TAB(4),
  CHAT_TAB(5),
  CALENDAR_TAB(6),
  EMAIL_TAB(7),
  HELPDESK_TAB(8),
  OPEN_SEARCH_TAB(9),
  MAIN_TAB(10);

  public static final ProtoAdapter<SearchTabName> ADAPTER = ProtoAdapter.newEnumAdapter(SearchTabName.class);

  private final int value;

  SearchTabName(int value) {
    this.value = value;
  }

  /**
   * Returns the constant for {@code value}, or null.
   */
  public static SearchTabName fromValue(int value) {
    // Scans all eleven constants in turn. 0 gives UNKNOWN_TAB, while a number no constant holds,
    // such as 11 or -1, matches nothing and returns null, so callers must handle null.
    for (SearchTabName constant : values()) {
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

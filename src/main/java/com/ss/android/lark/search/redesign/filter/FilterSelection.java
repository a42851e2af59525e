package com.ss.android.lark.search.redesign.filter;

/** Whether a server filter's value is picked. */
public enum FilterSelection {
    SELECTED,
    UNSELECTED
}

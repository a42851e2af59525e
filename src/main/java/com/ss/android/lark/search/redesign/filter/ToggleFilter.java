package com.ss.android.lark.search.redesign.filter;

/** A filter that is on or off. */
public interface ToggleFilter {
    boolean isToggled();

    void updateToggle(boolean toggled);
}

package com.ss.android.lark.maintab.export;

/** Where a tab sits: the main tab bar, the navigation panel, or elsewhere. */
public enum TabSite {
    MAIN,
    NAVIGATION,
    OTHER
}

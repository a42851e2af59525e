package com.ss.android.lark.maincore;

/** What the main window shows for one of its tabs. */
public interface TabPageSpec {
}

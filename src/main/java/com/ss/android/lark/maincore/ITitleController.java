package com.ss.android.lark.maincore;

/** The main window's title bar, as a tab page controls it. */
public interface ITitleController {
}

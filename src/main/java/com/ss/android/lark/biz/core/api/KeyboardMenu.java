package com.ss.android.lark.biz.core.api;

/** The keyboard menu a scan was started from, if any. */
public class KeyboardMenu {
}

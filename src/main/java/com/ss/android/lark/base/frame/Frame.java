package com.ss.android.lark.base.frame;

/** A screen shown in the desktop-style frame. */
public class Frame {
}

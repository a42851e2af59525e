package com.ss.android.lark.maincore;

/** Told when the app's start reaches a milestone. */
public interface BootMileStoneListener {
}

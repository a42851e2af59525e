package com.ss.android.lark.minutes.api;

/** What the minutes offer the other modules: whether a recording is running. */
public interface IMinutesApi {
    boolean isRecording();
}

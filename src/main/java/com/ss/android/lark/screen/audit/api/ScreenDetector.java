package com.ss.android.lark.screen.audit.api;

/** Detects screenshots and screen recordings while started, and reports them to the audit log. */
public interface ScreenDetector {
    void start(android.app.Activity activity);

    void stop();
}

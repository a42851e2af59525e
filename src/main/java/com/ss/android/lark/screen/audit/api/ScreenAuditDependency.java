package com.ss.android.lark.screen.audit.api;

import android.app.Activity;
import android.content.Context;

/** What the screen audit needs from the app: the context, the page on top, and the audit log. */
public interface ScreenAuditDependency {
    Context getContext();

    Activity getTopActivity();

    void auditScreenShotEvent(String pageName);

    void auditScreenRecordingEvent(String pageName);
}

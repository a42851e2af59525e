package com.ss.android.lark.sdk;

import java.util.UUID;

/** The context of the SDK's requests: each trace of a task through the SDK gets its own id. */
public final class SdkContext {
    private SdkContext() {
    }

    /** A new id that ties the start and end of one trace together. */
    public static String getContextId() {
        return UUID.randomUUID().toString();
    }
}

/*
 * Contract that the object returned by generatedComponent() is cast to so it can inject a
 * LarkApplication; initializing its field records a Covode index.
 */
package com.ss.android.lark.app;

import com.bytedance.covode.number.Covode;

public interface ApplicationInjector {
    static boolean initialize() {
        Covode.recordClassIndex(63072);
        return true;
    }

    boolean initialized = initialize();

    void inject(LarkApplication larkApplication);
}

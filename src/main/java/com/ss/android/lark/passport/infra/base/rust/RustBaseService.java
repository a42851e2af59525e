package com.ss.android.lark.passport.infra.base.rust;

import com.ss.android.lark.passport.base.core.log.PassportLog;

/**
 * Base of the passport services that talk to the global Rust client: their log tag, and the step
 * each runs before it sends, which logs the call.
 */
public abstract class RustBaseService {
    public abstract String getLogTag();

    public void checkInit() {
        PassportLog.debug(getLogTag(), "send");
    }
}

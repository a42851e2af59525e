package com.bytedance.apm.trace.a;

import org.json.JSONObject;

/**
 * Stands in for the maker's performance SDK (APM): the listeners of its frame-rate monitor
 * ({@link c_2}), under the obfuscated names the code implements.
 */
public final class b_2 {
    private b_2() {
    }

    /** Gets the dropped-frame counts of a monitored span: key = frames dropped in a row, value = times seen. */
    public interface c_2 {
        void a(JSONObject json);
    }

    /** Gets the frame rate of a monitored span. */
    public interface d_2 {
        void fpsCallBack(double fps);
    }
}

package com.obralix.lark.component.logger.location;

/**
 * Records the source location (module path, class, line) of the log line that follows, by
 * writing it to Android's verbose log. The location markers of the other logger classes hand on
 * to this one.
 */
public class LogLocationRecorder {
    private static final String TAG = "LogLocation";

    public static void record(String module, String className, String line) {
        android.util.Log.v(TAG, module + className + ":" + line);
    }
}

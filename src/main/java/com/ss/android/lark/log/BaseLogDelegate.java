package com.ss.android.lark.log;

/**
 * Where a module's log lines go, level by level; each level writes to the app log unless a
 * delegate sends it elsewhere.
 */
public class BaseLogDelegate {
    public void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

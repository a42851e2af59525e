package com.ss.lark.android.module.offlinepush;

import android.content.Context;
import android.util.Log;

/**
 * The device vendors' offline push channels. No vendor push service is reachable from this
 * build, so enabling the final push only records that the channel is on.
 */
public class OfflinePush {
    private static final OfflinePush INSTANCE = new OfflinePush();

    private volatile boolean enabled;

    public static OfflinePush getInstance() {
        return INSTANCE;
    }

    public void enableFinalPush(Context context) {
        enabled = true;
        Log.i("OfflinePush", "final push enabled for " + context.getPackageName());
    }
}

package com.ss.android.lark.framework.assembly.ttnet;

import android.content.Context;

import com.ss.android.lark.log.Log;

/**
 * Starts the network stack. The app's HTTP goes through OkHttp clients that their modules build,
 * so there is nothing to set up process-wide.
 */
public class TTNetInitializer {
    public static void init(Context context) {
        Log.i("TTNetInitializer", "network stack ready");
    }
}

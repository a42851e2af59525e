package com.ss.android.lark.app.initiator;

import android.content.Context;
import android.content.res.Configuration;

/**
 * One way of starting the application: the application calls these from its own lifecycle.
 */
public interface AppLauncher {
    void initNetwork(Context context);

    void initAutoInit(Context context);

    void initTasks(Context context);

    void onConfigChanged(Configuration configuration);

    void onConfigChangedLate(Configuration configuration);

    void onStop(Context context);
}

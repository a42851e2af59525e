package com.bytedance.sysoptimizer;

import android.content.Context;

/**
 * Stand-in for the maker's system-crash optimizer for enter transitions. The optimizer is not
 * installed in this build, so it holds no context and the callers' work-around stays off.
 */
public class EnterTransitionCrashOptimizer {
    public static Context getContext() {
        return null;
    }
}

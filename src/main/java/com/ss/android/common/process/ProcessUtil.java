package com.ss.android.common.process;

import android.content.Context;

import com.norriren.framework.utils.ProcessUtils;

/** Which of the app's processes this is. */
public final class ProcessUtil {
    private ProcessUtil() {
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }
}

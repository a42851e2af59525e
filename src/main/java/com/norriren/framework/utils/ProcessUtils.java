/*
 * Finds the current process's name and keeps it in a static field once found. A process counts as
 * the main one when that name equals the package name.
 */
package com.norriren.framework.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Which process this code runs in.
 */
public class ProcessUtils {
    private static volatile String processName;

    public static String getProcessName(Context context) {
        if (processName == null) {
            // From Android P the framework gives the name directly. On earlier versions, or when
            // that name is empty, it scans the running processes for this pid.
            String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
            if ((name == null || name.isEmpty()) && context != null) {
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null && manager.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            name = info.processName;
                        }
                    }
                }
            }
            // When no name is found, the package name is returned but not cached, so a later call
            // searches again. With a null context this returns null.
            if (name == null || name.isEmpty()) {
                return context == null ? null : context.getPackageName();
            }
            processName = name;
        }
        return processName;
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }
}

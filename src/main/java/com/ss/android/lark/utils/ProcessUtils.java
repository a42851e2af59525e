package com.ss.android.lark.utils;

import android.app.Application;
import android.content.Context;

/**
 * Which of the app's processes this is. The main process is named after the package; the others
 * add a suffix, as in "package:meego".
 */
public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static boolean isMeegoProcess(Context context) {
        return isProcess(context, "meego");
    }

    /** The process that keeps the push channel's web socket. */
    public static boolean isWschannelProcess(Context context) {
        return isProcess(context, "wschannel");
    }

    private static boolean isProcess(Context context, String suffix) {
        return (context.getPackageName() + ":" + suffix).equals(Application.getProcessName());
    }
}

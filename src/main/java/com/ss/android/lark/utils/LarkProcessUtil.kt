package com.ss.android.lark.utils

import android.content.Context
import com.norriren.framework.utils.ProcessUtils

/** Which of the app's processes the code runs in. */
object LarkProcessUtil {
    /** Whether this is the Meego process (the app's ":meego" process). */
    @JvmStatic
    fun isInMeegoProcess(context: Context): Boolean = ProcessUtils.getProcessName(context)?.endsWith(":meego") == true
}

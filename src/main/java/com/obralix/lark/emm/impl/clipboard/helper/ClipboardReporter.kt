package com.obralix.lark.emm.impl.clipboard.helper

import android.content.ClipboardManager
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import java.lang.reflect.Method

private const val TAG = "SCClipboardManager"

/**
 * Forces the given ClipboardManager to report a primary clip change
 * by invoking its `reportPrimaryClipChanged` method via reflection.
 */
fun forceReportClipChanged(clipboardManager: ClipboardManager) {
    try {
        val clazz: Class<out ClipboardManager?> = clipboardManager.javaClass
        // getDeclaredMethod searches only the runtime class, not its superclasses, so a subclass
        // instance lands in the catch.
        val method: Method = clazz.getDeclaredMethod("reportPrimaryClipChanged")
        method.isAccessible = true
        method.invoke(clipboardManager)
    } catch (e: Exception) {
        // Every failure is logged and swallowed, and the caller gets no signal.
        ScsConfigHolder.scsLogger.e(TAG, "forceReportWebviewClipChanged failed: $e")
    }
}

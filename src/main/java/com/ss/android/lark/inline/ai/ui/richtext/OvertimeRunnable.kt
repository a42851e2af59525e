/*
 * Shared timeout action for RichtextPreviewBridge. When it runs, it logs and reports a web view
 * load failure with code 405 and reason "overtime".
 */
package com.ss.android.lark.inline.ai.ui.richtext

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.inline.ai.InlineAIReport
import com.ss.android.lark.log.Log

internal object OvertimeRunnable : Runnable {
    @JvmField
    var redirect: ChangeQuickRedirect? = null

    override fun run() {
        // A supported proxy result skips both the log and the report.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, redirect, false, 205399)
        if (result.isSupported) {
            return
        }
        Log.i("RichtextPreviewBridge", "mOvertimeRunnable")
        InlineAIReport.reportWebViewLoadFail(405, "overtime")
    }
}

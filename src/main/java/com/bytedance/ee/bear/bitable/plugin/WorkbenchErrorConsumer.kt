/*
 * Logs a failed onboarding check as an error under the plugin's TAG. A failing check therefore
 * produces only a log entry and never shows the guide.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.bytedance.covode.number.Covode
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.functions.Consumer

/**
 * Holds the plugin only to read its TAG field for the log call.
 */
class WorkbenchErrorConsumer(private val plugin: BitableTitleMenuPlugin) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 20085).isSupported) return
        Logger.e(plugin.TAG, "needWorkBenchOnboarding error", error)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(13447)
        }
    }
}

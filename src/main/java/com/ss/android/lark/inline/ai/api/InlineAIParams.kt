package com.ss.android.lark.inline.ai.api

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** What a page gives the inline AI: where it runs, its scenario, and what its reports carry. */
class InlineAIParams(
    val activity: Activity,
    val scenario: ScenarioType,
    val lifecycleOwner: LifecycleOwner = activity as LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner = activity as ViewModelStoreOwner,
    val isDebug: Boolean = false,
    val reportProvider: ReportProvider? = null
) {
    val context: Context get() = activity

    /** Extra fields for the inline AI's analytics events. */
    interface ReportProvider {
        fun getReportParams(): Map<String, String>?
    }
}

package com.ss.android.lark.myai.export

import com.ss.android.lark.pb.office_ai.QuickAction

/** The opener's parameters for a quick action run in the page it opened. */
interface QuickActionParamsProvider {
    fun getParams(quickAction: QuickAction): Map<String, String>
}

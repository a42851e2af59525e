package com.ss.android.lark.myai.util

import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.statistics.extensions.EventParams

/** Records what the AI chat shows and the user does with it. */
object MyAIEventReporter {
    @JvmStatic
    fun reportQuickActionsShow(actions: List<QuickAction>, roundId: String, isThread: Boolean, params: EventParams) {
        Log.i("MyAIEventReporter", "quick actions shown: ${actions.map { it.mid }} round=$roundId thread=$isThread ${params.params}")
    }
}

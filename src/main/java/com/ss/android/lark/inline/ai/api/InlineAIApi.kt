package com.ss.android.lark.inline.ai.api

import com.ss.android.lark.pb.office_ai_inline.QuickAction

/** The inline AI's requests. */
interface InlineAIApi {
    /** Told the quick actions the server offers, or why it could not give them. */
    interface QuickActionsCallback {
        fun onSuccess(quickActions: List<QuickAction>)

        fun onError(error: Throwable)
    }
}

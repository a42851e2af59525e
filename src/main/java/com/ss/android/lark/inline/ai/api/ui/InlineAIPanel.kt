package com.ss.android.lark.inline.ai.api.ui

/** What the inline AI panel shows. Fields a page doesn't set stay hidden. */
class InlineAIPanel {
    var contentUseCustomView: Boolean = false
    var contentCustomView: android.view.View? = null
    var content: Any? = null
    var images: Any? = null
    var prompts: Any? = null
    var operates: Any? = null
    var input: Any? = null
    var tips: Any? = null
    var feedback: Feedback? = null
    var history: Any? = null
    var conversationId: String? = null
    var taskId: String? = null
    var theme: String? = null
    var dragBar: Any? = null
    var maskType: String? = null
    var lock: Any? = null
}

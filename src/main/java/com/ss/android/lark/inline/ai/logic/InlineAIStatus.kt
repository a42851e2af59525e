package com.ss.android.lark.inline.ai.logic

/** Where the inline AI panel is: not yet shown, offering prompts, waiting for or writing an answer, showing it, or closed. */
enum class InlineAIStatus {
    Init,
    Waiting,
    PrepareWaiting,
    Writing,
    Finished,
    Closed
}

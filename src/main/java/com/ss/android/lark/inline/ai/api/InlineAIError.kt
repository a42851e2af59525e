package com.ss.android.lark.inline.ai.api

/** Why a prompt's task failed: the server's status code and the message shown for it. */
class InlineAIError(val code: Int, val message: String)

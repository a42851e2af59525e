package com.ss.android.lark.inline.ai.api

/** The page's parameters that go with a prompt to the server. */
class InlineAIContext(val extraMap: Map<String, String> = emptyMap()) {
    val extraParams: Map<String, String> get() = extraMap
    val params: Map<String, String> get() = extraMap
}

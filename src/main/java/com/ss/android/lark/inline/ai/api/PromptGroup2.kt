package com.ss.android.lark.inline.ai.api

/** Prompts shown together under a title. */
class PromptGroup2(val title: String, val prompts: List<AiPrompt>)

package com.ss.android.lark.inline.ai.api.ui

/** Prompts shown together under a title. */
class PromptGroup(val title: String, val prompts: List<Prompt>)

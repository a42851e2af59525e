package com.ss.android.lark.inline.ai.api

/** Fetches the quick actions of a scenario. */
interface QuickActionService {
    interface Callback : InlineAIApi.QuickActionsCallback
}

package com.ss.android.lark.inline.ai.api

/** A prompt the inline AI offers: what it is called and shows, and what runs when it is picked. */
class AiPrompt(
    val id: String? = null,
    val key: String = "",
    val icon: Int? = null,
    val title: String? = null,
    val templates: Templates? = null,
    val extra: Map<String, Any?> = emptyMap(),
    val callback: PromptActionCallback? = null,
    var children: ArrayList<AiPrompt>? = null
) {
    val text: String get() = title.orEmpty()
    val promptKey: String get() = key
    val actionId: String get() = key
    val iconResId: Int get() = icon ?: 0

    /** What the prompt does, as analytics name it: its key. */
    fun getActionType(): String = key
}

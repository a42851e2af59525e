package com.ss.android.lark.inline.ai.api

/** A prompt the inline AI offers: what it is called and shows, and what runs when it is picked. */
class AiPrompt(
    val id: Long? = null,
    val key: String = "",
    val icon: Int? = null,
    val title: String? = null,
    val templates: Templates? = null,
    val extra: Map<String, Any?>? = null,
    val callback: Any? = null,
    var children: List<AiPrompt>? = null
) {
    val text: String? get() = title
    val promptKey: String get() = key
    val iconResId: Int get() = icon ?: 0

    /** What the prompt does, as analytics name it: its key. */
    fun getActionType(): String = key
}

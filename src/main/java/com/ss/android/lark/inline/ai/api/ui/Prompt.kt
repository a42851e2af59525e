package com.ss.android.lark.inline.ai.api.ui

/** A prompt shown in the inline AI panel. */
class Prompt(
    val type: String,
    private val id: String,
    val localId: String,
    val prefix: String?,
    val icon: Int,
    private val text: String,
    val i18nKey: String?,
    val hasSubPrompts: Boolean
) {
    fun getId(): String = id

    fun getText(): String = text
}

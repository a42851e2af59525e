/*
 * Holds a parent type and an AiPrompt as a value: equals and hashCode both use these two fields,
 * so equal pairs behave alike in sets and maps as long as AiPrompt's own equality is consistent.
 */
package com.bytedance.lark.webview.container.impl.utils

import com.ss.android.lark.inline.ai.api.AiPrompt

class WebPrompt(private val parentType: String, private val prompt: AiPrompt) {

    fun getParentType(): String {
        return parentType
    }

    fun getPrompt(): AiPrompt {
        return prompt
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WebPrompt) return false

        if (parentType != other.parentType) return false
        if (prompt != other.prompt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentType.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, using the same fields that
        // equals compares.
        result = 31 * result + prompt.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebPrompt(parentType=$parentType, prompt=$prompt)"
    }
}

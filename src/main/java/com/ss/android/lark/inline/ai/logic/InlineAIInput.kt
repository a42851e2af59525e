package com.ss.android.lark.inline.ai.logic

/** What the user typed: free text, or a quick action's template with its parameters filled in. */
sealed class InlineAIInput {
    abstract fun toText(): String

    class TextInput(val text: String) : InlineAIInput() {
        override fun toText(): String = text
    }

    /** text is what the user typed; while it is empty the template's own words stand for it. */
    class TemplateInput(val prefix: String, val items: List<Item>, val text: String) : InlineAIInput() {
        override fun toText(): String =
            text.ifEmpty { prefix + items.joinToString(" ") { "${it.templateName} ${it.userInput}" } }

        class Item(key: String?, val templateName: String, val placeholder: String?, userInput: String?) {
            val key: String = key ?: ""
            var userInput: String = userInput ?: ""
        }
    }
}

fun InlineAIInput.inputText(): String = toText()

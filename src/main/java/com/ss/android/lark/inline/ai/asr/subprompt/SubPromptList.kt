/*
 * Shows a horizontal row of buttons, one per prompt, and reports the tapped prompt to the listener
 * given at construction.
 */
package com.ss.android.lark.inline.ai.asr.subprompt

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import com.ss.android.lark.inline.ai.api.AiPrompt

/** The sub-prompts of a voice-input prompt, one button each; a tap runs that sub-prompt. */
class SubPromptList(context: Context, private val listener: OnSubPromptClickListener) : LinearLayout(context) {
    interface OnSubPromptClickListener {
        fun onOperateClick(prompt: AiPrompt)
    }

    init {
        orientation = HORIZONTAL
    }

    fun setPrompts(prompts: List<AiPrompt>) {
        // Clears the old buttons first, so a second call replaces the row rather than adding to
        // it. An empty list leaves the row empty.
        removeAllViews()
        prompts.forEach { prompt ->
            addView(Button(context).apply {
                text = prompt.text
                setOnClickListener { listener.onOperateClick(prompt) }
            })
        }
    }
}

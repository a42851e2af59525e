package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.ai

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.AudioProcessorBuilder
import com.ss.android.lark.log.Log

/**
 * The AI actions of speech-to-text (rewrite the recognised text by a prompt): the prompts offered,
 * who watches them, the layout the AI shows in, and the requests.
 *
 * The inline AI's speech-input engine (its quick actions and their runs) is not part of this
 * build, so no prompt is offered and a request is only logged.
 */
class AudioAIDelegate(
    private val activity: Activity,
    private val processor: AudioProcessorBuilder
) {
    private val prompts = mutableListOf<AiPrompt>()
    private val observers = mutableListOf<(MutableList<AiPrompt>) -> Unit>()
    private var aiLayout: ViewGroup? = null
    private var pending: AiPrompt? = null

    fun bindAILayout(layout: ViewGroup) {
        aiLayout = layout
    }

    /** Watches the prompts offered; told the current ones at once. */
    fun observeDataChanged(observer: (MutableList<AiPrompt>) -> Unit) {
        observers.add(observer)
        observer(prompts)
    }

    fun getResults(): List<AiPrompt> = prompts

    /** Runs the prompt over the text; onResult gets the rewritten text. */
    fun requestAI(prompt: AiPrompt, text: String, onResult: (CharSequence) -> Unit) {
        pending = prompt
        Log.w(TAG, "requestAI / no AI engine for speech input, prompt: ${prompt.key}, " +
                "user: ${processor.userId}, locale: ${processor.locale}, text length: ${text.length}")
    }

    /** Forgets the request under way. */
    fun reset() {
        pending = null
    }

    companion object {
        private const val TAG = "AudioAIDelegate"
    }
}

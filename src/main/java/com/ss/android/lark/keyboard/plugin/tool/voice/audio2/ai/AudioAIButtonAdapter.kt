/*
 * Shows one tappable button per AI prompt the controller currently holds, and rebinds the whole
 * list when the controller reports a change. The controller is both the data source, read fresh on
 * every count and bind, and the click target: a click opens the AI panel for that prompt and
 * records a click event.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.inline.ai.api.AiPrompt
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioEventTracker
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.UIHelper

class AudioAIButtonAdapter(val controller: AudioPluginController) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Registered once at construction; each change triggers a full rebind because prompts are
        // re-read rather than diffed.
        controller.setAIObserver {
            Log.i(TAG, "AI prompts changed: ${it?.map { prompt -> prompt.title }}")
            notifyDataSetChanged()
        }
    }
    
    private fun getPrompts(): List<AiPrompt>? {
        return controller.getAIResult()
    }
    
    private fun bindPrompt(view: AppCompatTextView, prompt: AiPrompt?) {
        // A null prompt leaves the recycled button exactly as it was.
        if (prompt == null) {
            return
        }
        
        val icon = UIHelper.getDrawable(prompt.iconResId)
        // Compound drawables need explicit bounds; the icon is drawn 18dp square to the left of
        // the title.
        icon.setBounds(0, 0, UIHelper.dp2px(18f), UIHelper.dp2px(18f))
        view.setCompoundDrawables(icon, null, null, null)
        view.text = prompt.title
        view.visibility = View.VISIBLE
        // The listener captures this prompt, so a later rebind replaces it with the one for the
        // new position.
        view.setOnClickListener {
            controller.showAIPanel(prompt)
            AudioEventTracker.sendInlineAiClick(prompt)
        }
    }

    fun createButtonHolder(parent: ViewGroup, viewType: Int): AudioAIButtonViewHolder {
        return AudioAIButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_audio_ai_button,
                parent,
                false
            )
        )
    }

    fun bindButtonHolder(holder: AudioAIButtonViewHolder, position: Int) {
        val button = holder.btn as AppCompatTextView
        // Prompts are fetched again per bind, so position must fall inside the list size that
        // getItemCount last reported.
        val prompts = getPrompts()
        bindPrompt(button, prompts?.get(position))
    }

    override fun getItemCount(): Int {
        // No result from the controller means no buttons.
        return getPrompts()?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindButtonHolder(holder as AudioAIButtonViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createButtonHolder(parent, viewType)
    }

    companion object {
        private const val TAG = "AudioAIButtonAdapter"
    }
}

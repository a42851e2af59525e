/*
 * Holds one AI prompt button, looking it up by id only on first access and reusing that view on
 * later binds.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.ai

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.AudioAIGradientButton

class AudioAIButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val buttonLazy = lazy {
        itemView.findViewById<AudioAIGradientButton>(R.id.ai_button)
    }
    val btn: AudioAIGradientButton get() = buttonLazy.value
}

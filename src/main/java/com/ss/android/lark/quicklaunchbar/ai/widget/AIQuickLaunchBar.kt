/*
 * Adds a text item labelled AI in front of the base bar's children, hidden until setMyAIVisible
 * shows it. A click on it goes to the AI item click listener as MyAI; with no listener set, the
 * click is dropped. The launch params provider is only stored here.
 */
package com.ss.android.lark.quicklaunchbar.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ss.android.lark.quicklaunchbar.ai.model.AIItemType
import com.ss.android.lark.quicklaunchbar.widget.QuickLaunchBar

/** A quick launch bar with a My AI entry at its start, shown when asked. */
class AIQuickLaunchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QuickLaunchBar(context, attrs) {
    interface AIItemClickListener {
        fun onAIItemClick(itemType: AIItemType<*, *>)
    }

    private var aiItemClickListener: AIItemClickListener? = null
    private var launchParamsProvider: LaunchParamsProvider? = null
    /**
     * Built before the init block runs, because Kotlin runs property initialisers and init blocks
     * in the order they are declared. It starts GONE so the bar looks unchanged until asked.
     */
    private val myAIView = TextView(context).apply {
        text = "AI"
        visibility = View.GONE
        setOnClickListener { onAIItemClicked(AIItemType.MyAI) }
    }

    init {
        // Index 0 puts it before the items container that the base class added.
        addView(myAIView, 0)
    }

    fun setAIItemClickListener(listener: AIItemClickListener?) {
        aiItemClickListener = listener
    }

    fun setLaunchParamsProvider(provider: LaunchParamsProvider?) {
        launchParamsProvider = provider
    }

    fun setMyAIVisible(visible: Boolean) {
        myAIView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isMyAIVisible(): Boolean = myAIView.visibility == View.VISIBLE

    private fun onAIItemClicked(itemType: AIItemType<*, *>) {
        aiItemClickListener?.onAIItemClick(itemType)
    }
}

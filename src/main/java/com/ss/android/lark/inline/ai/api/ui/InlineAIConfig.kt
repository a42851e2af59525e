package com.ss.android.lark.inline.ai.api.ui

import android.app.Activity

/** How a page sets up the inline AI panel. */
class InlineAIConfig private constructor(builder: PanelConfigBuilder) {
    val activity: Activity = builder.activity
    val params: Any? = builder.params
    val mentionConfig: MentionConfig? = builder.mentionConfig
    val withInput: Boolean = builder.withInput
    private val debugEnabled: Boolean = builder.debugEnabled

    /** Whether the panel's web content may be inspected. */
    fun isDebugEnabled(): Boolean = debugEnabled

    class PanelConfigBuilder(internal val activity: Activity) {
        internal var params: Any? = null
        internal var mentionConfig: MentionConfig? = null
        internal var withInput: Boolean = true
        internal var debugEnabled: Boolean = false

        /** The page's inline AI parameters (scenario, document...). */
        fun setParams(params: Any?) = apply { this.params = params }

        fun mention(config: MentionConfig?) = apply { this.mentionConfig = config }

        fun withInput(withInput: Boolean) = apply { this.withInput = withInput }

        fun debug(enabled: Boolean) = apply { this.debugEnabled = enabled }

        fun build(): InlineAIConfig = InlineAIConfig(this)
    }
}

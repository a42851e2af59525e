/*
 * Serves as the factory behind InlineAIService. Each of its three methods builds a new
 * implementation object from the arguments it receives and returns it through the matching api
 * interface. No state is kept between calls, so every call gives a fresh instance.
 */
package com.ss.android.lark.inline.ai

import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.inline.ai.api.InlineAIParams
import com.ss.android.lark.inline.ai.api.InlineAIService
import com.ss.android.lark.inline.ai.api.InlineAISdk
import com.ss.android.lark.inline.ai.api.asr.InlineAIAsrSdk
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIUISdk
import com.ss.android.lark.inline.ai.asr.InlineAIAsrSdkImpl
import com.ss.android.lark.inline.ai.ui.InlineAIUISdkImpl

/**
 * The annotation names InlineAIService as the interface this class is provided for.
 */
@ClaymoreImpl(InlineAIService::class)
class IInlineAISdkCreatorImpl: InlineAIService {
    override fun createSdk(inlineAIParams: InlineAIParams): InlineAISdk {
        return InlineAISdkImpl(inlineAIParams)
    }
    override fun createUISdk(config: InlineAIConfig, callback: AIUiCallback): InlineAIUISdk {
        return InlineAIUISdkImpl(config, callback)
    }

    override fun createAsrSdk(inlineAIParams: InlineAIParams): InlineAIAsrSdk {
        return InlineAIAsrSdkImpl(inlineAIParams)
    }
}

package com.ss.android.lark.inline.ai

import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.myai.api.MyAIService
import com.ss.android.lark.myai.api.OnBoardingListener

/** Takes the user through the My AI onboarding before the inline AI panel first shows. */
class OnBoardingHelper(
    private val config: InlineAIConfig,
    private val callback: AIUiCallback,
    private val myAIService: MyAIService
) {
    fun needOnBoarding(): Boolean = myAIService.getChatModeFlow().value

    /** Opens the onboarding; when it is not due after all, the listener completes at once. */
    fun tryOnBoarding(listener: OnBoardingListener) {
        callback.onNeedOnBoarding(true)
        if (!myAIService.openOnboarding(listener)) {
            listener.onComplete("")
        }
    }
}

/*
 * Serves as the inline AI UI entry point, passing every panel call through to a lazily built
 * InlineAIUIController. Construction only fetches the MyAI service and builds an onboarding
 * helper; the controller is created on first use. showPanel first asks the helper whether
 * onboarding is needed and, if so, opens the panel only after onboarding completes, otherwise
 * reporting an abort code to the callback.
 */
package com.ss.android.lark.inline.ai.ui

import android.content.Intent

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.inline.ai.OnBoardingHelper
import com.ss.android.lark.inline.ai.api.ui.AIUiCallback
import com.ss.android.lark.inline.ai.api.ui.InlineAIConfig
import com.ss.android.lark.inline.ai.api.ui.InlineAIPanel
import com.ss.android.lark.inline.ai.api.ui.InlineAIUISdk
import com.ss.android.lark.inline.ai.api.ui.PromptGroup
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.myai.api.MyAIService
import com.ss.android.lark.myai.api.OnBoardingListener

import kotlinx.coroutines.flow.StateFlow

class InlineAIUISdkImpl(config: InlineAIConfig, callback: AIUiCallback) :
    InlineAIUISdk {

    companion object {
        private const val TAG = "IInlineAIUISdkImpl"
    }

    // dependencies
    val callback: AIUiCallback
    val myAIService: MyAIService
    private val onBoardingHelper: OnBoardingHelper

    /**
     * The lambda reads callback and myAIService, which are assigned in init below, so this works
     * only because nothing touches controller during construction.
     */
    private val controllerLazy =
        lazy { InlineAIUIController(config, this.callback, this.myAIService) }
    val controller: InlineAIUIController by controllerLazy

    /**
     * The first call creates the controller if needed and caches its flow, so later calls return
     * that same StateFlow.
     */
    private val onBoardingFlowLazy = lazy { controller.getOnBoardingFlow() }

    /**
     * These vals have no initializer and are set here; myAIService must be assigned before the
     * helper that takes it is built.
     */
    init {
        this.callback = callback
        myAIService = MyAiManager.MyAIManager.getInstance().getMyAIService()
        onBoardingHelper = OnBoardingHelper(config, this.callback, myAIService)
    }

    override fun getOnBoardingFlow(): StateFlow<Boolean> {
        return onBoardingFlowLazy.value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        controller.onActivityResult(requestCode, resultCode, intent)
    }

    override fun showPanel(panel: InlineAIPanel) {
        // Checked on every call, so a completed onboarding lets later calls skip straight to the
        // controller.
        val needOnBoarding = onBoardingHelper.needOnBoarding()
        Log.i(TAG, "needOnBoarding: $needOnBoarding, showPanel: $panel")
        if (needOnBoarding) {
            // The panel is only shown once onboarding has completed
            onBoardingHelper.tryOnBoarding(object : OnBoardingListener {
                override fun onComplete(chatId: String) {
                    Log.i(TAG, "tryOnBoarding onComplete chatId: $chatId")
                    this@InlineAIUISdkImpl.controller.showPanel(panel)
                }

                override fun onError(err: ErrorResult?) {
                    Log.i(TAG, "tryOnBoarding onError err: $err")
                    // A null error becomes -1, for example err == null gives
                    // onOnBoardingAborted(-1); otherwise the error's own code is passed.
                    this@InlineAIUISdkImpl.callback.onOnBoardingAborted(err?.code ?: -1)
                }

                override fun onExit() {
                    Log.i(TAG, "tryOnBoarding onExit")
                    // Leaving onboarding is reported as code 0, and the panel is not shown.
                    this@InlineAIUISdkImpl.callback.onOnBoardingAborted(0)
                }
            })
        } else {
            this.controller.showPanel(panel)
        }
    }

    override fun showSubPromptsPanel(
        promptList: MutableList<PromptGroup>,
        maskTypeTag: String?,
        dismissCallBack: (() -> Unit)?
    ) {
        Log.i(TAG, "showSubPromptsPanel: $promptList, maskType = $maskTypeTag")
        this.controller.showSubPromptsPanel(promptList, maskTypeTag, dismissCallBack)
    }

    override fun hidePanel() {
        Log.i(TAG, "hidePanel")
        this.controller.hidePanel()
    }

    override fun destroy() {
        Log.i(TAG, "destroy")
        this.controller.destroy()
    }

    override fun isPanelShowing(): Boolean {
        return this.controller.isPanelShowing()
    }

}

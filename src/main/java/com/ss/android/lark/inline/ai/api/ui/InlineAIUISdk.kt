package com.ss.android.lark.inline.ai.api.ui

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.StateFlow

/** Drives the inline AI panel of a page. */
interface InlineAIUISdk {
    fun showPanel(panel: InlineAIPanel)

    /** Shows the panel with the given state again. */
    fun render(panel: InlineAIPanel) = showPanel(panel)

    fun hidePanel()

    fun clear() = hidePanel()

    fun onClose() = hidePanel()

    fun isPanelShowing(): Boolean

    fun isShowing(): Boolean = isPanelShowing()

    /** Whether the panel shows now, as a value a page can read. */
    fun getShowingState(): LiveData<Boolean> = MutableLiveData(isPanelShowing())

    fun showSubPromptsPanel(promptList: MutableList<PromptGroup>, maskTypeTag: String?, dismissCallBack: (() -> Unit)?)

    fun showPromptGroups(groups: List<PromptGroup>, maskTypeTag: String?) =
        showSubPromptsPanel(groups.toMutableList(), maskTypeTag, null)

    fun showPrompts(groups: List<PromptGroup>, maskTypeTag: String?) = showPromptGroups(groups, maskTypeTag)

    /** Whether the user still has to go through onboarding. */
    fun getOnBoardingFlow(): StateFlow<Boolean>

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    fun destroy()

    /** Runs a panel command sent by the page, with its params and extra data. */
    fun invoke(payload: Any?, params: Any? = null, extra: Any? = null) {}
}

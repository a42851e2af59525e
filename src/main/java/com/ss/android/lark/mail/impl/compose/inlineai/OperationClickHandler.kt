/*
 * Turns one operation button clicked in the AI panel into an editor action and, for most types, a
 * statistics click report. Replace and insert fetch the compose web view's delta set only in the
 * hard situation, and its callback then runs the operation through the delegate. Adjust reopens a
 * filtered prompt list, retry reruns the current task, quit updates the panel and done scrolls
 * down.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.inline.ai.api.ui.PromptGroup
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOperateType
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.compose.inlineai.helper.InlineAIHelper
import com.ss.android.lark.mail.impl.monitor.NewStatistics

/**
 * 处理 SDK 回调中点击的操作按钮
 */
internal class OperationClickHandler(
    private val operate: Operate,
    private val presenter: InlineAIPresenter
) : (InlineAIState) -> Unit {

    override fun invoke(state: InlineAIState) {
        // Types without a branch here reach the empty else and do nothing.
        val type = InlineAIOperateType.fromOperate(operate)
        when(type) {
            InlineAIOperateType.Replace -> {
                // Outside the hard situation no delta set is fetched here, but the click is still
                // reported below.
                if (state.isHardSituation()) {
                    Log.i("InlineAITracker_InlineAIComponent", "sdk callback, onClickOperation replace, in HARD situation")
                    presenter.composeWebView.getDeltaSet(ReplaceCallback(presenter, state))
                }
                NewStatistics.reportInlineAIClick(
                    presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "replace", null
                )
            }
            // Both insert types share the report name insert_below, but the clicked type itself is
            // passed on to runOperate.
            InlineAIOperateType.InsertBelow, InlineAIOperateType.Insert -> {
                if (state.isHardSituation()) {
                    Log.i("InlineAITracker_InlineAIComponent", "sdk callback, onClickOperation insert below, in HARD situation")
                    presenter.composeWebView.getDeltaSet(InsertBelowCallback(presenter, type, state))
                }
                NewStatistics.reportInlineAIClick(
                    presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "insert_below", null
                )
            }
            InlineAIOperateType.Adjust -> {
                val quickActions = presenter.viewModel.quickActions
                // Keeps quick actions whose second action is ALLOW or ALLOW_CONTINUE; three
                // actions with ALLOW, ALLOW_CONTINUE and another value yield two prompts.
                val prompts = quickActions.filter {
                    listOf(QuickAction.SecondAction.ALLOW, QuickAction.SecondAction.ALLOW_CONTINUE).contains(it.second_action)
                }.map {
                    InlineAIHelper.toPrompt(it)
                }
                // All kept prompts form one group with an empty title, shown in fullScreen mode.
                presenter.inlineAISdk.showPrompts(listOf(PromptGroup("", ArrayList(prompts))), "fullScreen")
                NewStatistics.reportInlineAIClick(
                    presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "adjust", null
                )
            }
            InlineAIOperateType.Retry -> {
                presenter.viewModel.retryCurrentTask()
                NewStatistics.reportInlineAIClick(
                    presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "retry_again", null
                )
            }
            // Quit and done send no statistics report.
            InlineAIOperateType.Quit -> {
                presenter.updatePanel(false, true)
            }
            InlineAIOperateType.Done -> {
                presenter.scrollToBottom(true)
            }
            else -> {}
        }
    }


    /**
     * Hands the fetched delta set and the state's original source text to runOperate, with
     * InsertBelowDone as the completion callback.
     */
    class InsertBelowCallback(
        private val presenter: InlineAIPresenter,
        private val type: InlineAIOperateType,
        private val state: InlineAIState
    ) : InlineAIView.DeltaSetCallback {

        override fun onDelta(deltaSet: String) {
            presenter.delegate.runOperate(
                type,
                deltaSet,
                state.getSource().getOriginText(),
                InsertBelowDone(presenter)
            )
        }
    }
}

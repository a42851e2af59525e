/*
 * Builds a fresh inline AI panel from a state and the loaded quick actions. In completion mode the
 * panel's content is the given scroll view; otherwise it is the text of the shown task's result.
 * Quick-action prompts appear only before any task. Buttons and feedback appear only once the
 * shown task has succeeded.
 */
package com.ss.android.lark.mail.impl.compose.inlineai.helper

import android.widget.ScrollView
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.ss.android.lark.inline.ai.api.ui.Feedback
import com.ss.android.lark.inline.ai.api.ui.InlineAIPanel
import com.ss.android.lark.inline.ai.api.ui.Operate
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOperateType
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAITaskStatus
import com.ss.android.lark.utils.UIHelper

/**
 * Builds what the inline AI panel shows for a state: before the first task the quick actions
 * (those that no other action opens), then the task's answer (in completion mode the editor
 * view that holds it), and once it is done the buttons to use, adjust, retry or quit it.
 */
object InlineAIPanelFactory {

    fun create(state: InlineAIState, scrollView: ScrollView, quickActions: List<QuickAction>): InlineAIPanel {
        val task = state.currentTask
        return InlineAIPanel().apply {
            if (state.isCompletionMode) {
                contentUseCustomView = true
                contentCustomView = scrollView
            } else {
                content = state.currentResult?.content
            }
            if (task == null) {
                // Drops each action whose group_type equals some action's child_type. With A of
                // child_type 5 and B of group_type 5, only A is offered.
                prompts = quickActions.filter { action -> quickActions.none { it.child_type == action.group_type } }
                    .map { InlineAIHelper.toPrompt(it) }
            }
            if (state.status == InlineAITaskStatus.Success) {
                operates = operates(state)
                // A like value of true marks the task liked, false marks it disliked, and null
                // marks neither.
                feedback = Feedback(true, task?.like == true, task?.like == false)
            }
            input = state.userInput
            if (state.tasks.size > 1) {
                // This shows only with two or more tasks. The index is zero-based, so the second
                // of three tasks reads "2/3".
                history = "${state.currentIndex + 1}/${state.tasks.size}"
            }
            conversationId = task?.sessionId
            taskId = task?.seqId?.toString()
        }
    }

    private fun operates(state: InlineAIState): List<Operate> {
        // With an empty source text there is nothing to replace, so the first button inserts below
        // instead; the other three buttons are the same in both cases.
        val use = if (state.getSource().getOriginText().isEmpty()) {
            Operate(UIHelper.getString(R.string.Mail_MyAI_Operation_InsertBelow), InlineAIOperateType.InsertBelow.type)
        } else {
            Operate(UIHelper.getString(R.string.Mail_MyAI_Operation_Replace), InlineAIOperateType.Replace.type)
        }
        return listOf(
            use,
            Operate(UIHelper.getString(R.string.Mail_MyAI_Operation_Adjust), InlineAIOperateType.Adjust.type),
            Operate(UIHelper.getString(R.string.Mail_MyAI_Operation_Retry), InlineAIOperateType.Retry.type),
            Operate(UIHelper.getString(R.string.Mail_MyAI_Operation_Quit), InlineAIOperateType.Quit.type)
        )
    }
}

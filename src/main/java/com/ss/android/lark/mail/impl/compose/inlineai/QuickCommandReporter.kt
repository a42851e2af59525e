/*
 * State callback that reports a quick_command click to statistics, tagged with the given quick
 * action's report name and whether the delegate's input text is non-empty.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.monitor.NewStatistics

internal class QuickCommandReporter(
    private val presenter: InlineAIPresenter,
    private val action: QuickAction
) : (InlineAIState) -> Unit {

    override fun invoke(state: InlineAIState) {
        NewStatistics.reportInlineAIClick(
            presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "quick_command", action.report_name
        )
    }
}

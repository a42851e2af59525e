/*
 * State callback that reports a send click to statistics with the scene type, whether the
 * delegate's input text is non-empty and the state's track info.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState
import com.ss.android.lark.mail.impl.monitor.NewStatistics

internal class SendReporter(
    private val presenter: InlineAIPresenter
) : (InlineAIState) -> Unit {

    override fun invoke(state: InlineAIState) {
        NewStatistics.reportInlineAIClick(
            presenter.sceneType, presenter.delegate.getInputText().isNotEmpty(), state.getTrackInfo(), "send", null
        )
    }
}

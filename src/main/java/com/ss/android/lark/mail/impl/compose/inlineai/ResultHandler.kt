/*
 * Chooses by state: a hard situation only scrolls the presenter to the bottom, passing false,
 * while any other state updates the panel with both flags true.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState

internal class ResultHandler(
    private val presenter: InlineAIPresenter,
) : (InlineAIState) -> Unit {

    override fun invoke(state: InlineAIState) {
        if (state.isHardSituation()) {
            presenter.scrollToBottom(false)
        } else {
            presenter.updatePanel(true, true)
        }
    }

}

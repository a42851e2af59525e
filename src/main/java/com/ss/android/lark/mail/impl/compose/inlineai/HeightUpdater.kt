/*
 * State callback that sets one fixed height on the state's panel first and then on the presenter's
 * delegate.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState

internal class HeightUpdater(
    private val height: Int,
    private val presenter: InlineAIPresenter
) : (InlineAIState) -> Unit {
    override fun invoke(state: InlineAIState) {
        state.getPanel().setHeight(height)
        presenter.delegate.setHeight(height)
    }
}

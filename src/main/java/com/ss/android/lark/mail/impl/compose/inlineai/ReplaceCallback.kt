package com.ss.android.lark.mail.impl.compose.inlineai

import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIOperateType
import com.ss.android.lark.mail.impl.compose.inlineai.entity.InlineAIState

/**
 * Gets the editor's delta of the answer and has the page replace the source text with it.
 */
internal class ReplaceCallback(
    private val presenter: InlineAIPresenter,
    private val state: InlineAIState
) : InlineAIView.DeltaSetCallback {

    override fun onDelta(deltaSet: String) {
        presenter.delegate.runOperate(
            InlineAIOperateType.Replace,
            deltaSet,
            state.getSource().getOriginText(),
            InsertBelowDone(presenter)
        )
    }
}

/** Once the page used the answer, the panel closes. */
internal class InsertBelowDone(private val presenter: InlineAIPresenter) : Runnable {
    override fun run() {
        presenter.updatePanel(false, false)
    }
}

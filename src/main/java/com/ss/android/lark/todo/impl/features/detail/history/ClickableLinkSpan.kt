/*
 * Span for a user name in history text: tapping it sends a user-link event with the user's id and
 * name through the presenter's view model dispatcher, and it is drawn in the link color.
 */
package com.ss.android.lark.todo.impl.features.detail.history

import android.text.TextPaint
import android.view.View
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.features.detail.common.BaseClickableSpan
import com.ss.android.lark.todo.impl.features.detail.viewmodel.UserLinkTarget
import com.ss.android.lark.todo.impl.utils.ColorResolver

/**
 * 历史记录可点击链接 span。
 *
 * 点击时通过 [presenter] 的 dispatcher 派发用户链接事件。
 */
internal class ClickableLinkSpan(
    private val userId: String,
    private val userName: String,
    private val presenter: HistoryPresenter
) : BaseClickableSpan(userId, userName) {

    override fun onClick(widget: View) {
        // The event is dispatched with code 603; what happens next depends on the dispatcher's
        // handlers.
        presenter.viewModelHolder.dispatcher().dispatch(603, UserLinkTarget(userId, userName))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so only the text color is changed on the paint.
        ds.color = ColorResolver.resolveColor(R.color.text_link_normal)
    }
}

package com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.block

import android.view.View
import android.view.ViewGroup
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.chat.open.message.MessageStyleProvider

/** Gives the view the margins that the message type's style asks for; without a style the view keeps its own. */
internal fun View.applyMessageStyle(styleProvider: MessageStyleProvider<out ChatContentVo<*>>?, item: ChatMessage<*>) {
    val style = styleProvider?.getStyle(item) ?: return
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.setMargins(UIUtils.dp2px(context, style.left), UIUtils.dp2px(context, style.top),
        UIUtils.dp2px(context, style.right), UIUtils.dp2px(context, style.bottom))
    layoutParams = lp
}

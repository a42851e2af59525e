package com.ss.android.lark.chat.embedded.thread

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.api.MessageListStyle
import com.ss.android.lark.jxlh.R

/** The message list look of a thread page: its messages on the page's body colour. */
class ThreadMessageListStyle : MessageListStyle {
    override fun apply(list: RecyclerView) {
        list.setBackgroundColor(ContextCompat.getColor(list.context, R.color.bg_body))
    }
}

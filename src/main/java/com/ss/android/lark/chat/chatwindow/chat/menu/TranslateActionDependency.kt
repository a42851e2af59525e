package com.ss.android.lark.chat.chatwindow.chat.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.base.view.vo.message.TranslatableContentVO
import com.ss.android.lark.chat.vo.AbsMessageVO

/** A page that translates (or converts) a message's content and shows the result in its list. */
interface TranslateActionDependency {
    fun translate(anchorView: View?, adapter: RecyclerView.Adapter<*>?, message: AbsMessageVO<TranslatableContentVO<*>>)
}

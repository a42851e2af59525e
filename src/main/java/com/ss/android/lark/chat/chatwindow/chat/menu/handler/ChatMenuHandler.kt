package com.ss.android.lark.chat.chatwindow.chat.menu.handler

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.chatwindow.view.urlpreview.UrlPreviewHelper
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.ClipboardTextUtils

/** The chat window's handling of menu actions on a message: copying it, hiding its URL preview. */
open class ChatMenuHandler(protected val context: Context) {
    /** Copies the text of the message (e.g. of a card) to the clipboard. */
    open fun handle(messageVO: AbsMessageVO<*>) {
        val content = messageVO.contentVO as? ChatContentVo<*>
        val text = content?.getText(messageVO as? com.ss.android.lark.chat.export.vo.ChatMessageVO<*>) ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", ClipboardTextUtils.format(text)))
        UDToast.show(context, R.string.Lark_Legacy_CopyReady)
    }

    /** Hides the message's URL preview, or shows it again. */
    open fun toggleUrlPreview(messageId: String) {
        Log.i("ChatMenuHandler", "url preview of $messageId hidden: ${UrlPreviewHelper.toggle(messageId)}")
    }
}

package com.ss.android.lark.myai.chat.message

import android.content.ClipData
import android.content.Context
import com.bytedance.supervisor.token.Token
import com.obralix.lark.emm.impl.ClipboardManagerProvider

/** Copies an AI message's text through the app's guarded clipboard. */
object MessageCopyHelper {
    fun copyText(context: Context, text: String, token: Token) {
        ClipboardManagerProvider.getInstance().getClipboardManager().setClipData(ClipData.newPlainText("", text), token)
    }
}

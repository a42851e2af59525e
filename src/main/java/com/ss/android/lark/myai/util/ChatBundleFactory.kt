package com.ss.android.lark.myai.util

import android.os.Bundle
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.myai.export.MyAiEntryParams

/** The chat bundle that opens My AI's chat as [MyAiEntryParams] ask. */
object ChatBundleFactory {
    @JvmStatic
    fun create(params: MyAiEntryParams): Bundle {
        val builder = ChatBundle.builder().chatId(params.chatId()).source("my_ai")
        if (params.position() >= 0) {
            builder.position(params.position()).jumpToPosition(true)
        }
        return builder.build().toBundle()
    }
}

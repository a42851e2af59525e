package com.ss.android.lark.chat.embedded.myai

import com.ss.android.lark.myai.export.MyAIChatParams

/** Gives the page's widgets the params the embedded My AI page was opened with. */
interface MyAIParamsProvider {
    fun provideParams(): MyAIChatParams
}

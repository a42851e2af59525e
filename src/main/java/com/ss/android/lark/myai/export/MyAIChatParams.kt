package com.ss.android.lark.myai.export

/** The params of an embedded My AI chat page: the entry params it was opened with. */
typealias MyAIChatParams = MyAiEntryParams

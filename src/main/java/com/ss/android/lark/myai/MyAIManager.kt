package com.ss.android.lark.myai

import com.ss.android.lark.myai.tools.ToolEventCenter

/** The My AI chat's shared parts: its message repository and its tool events. */
class MyAIManager private constructor() {
    val messageRepository: MyAIMessageRepository
        get() = MyAiManager.getInstance().messageRepository()

    val toolEventCenter = ToolEventCenter()

    companion object {
        private val INSTANCE = MyAIManager()

        @JvmStatic
        fun get(): MyAIManager = INSTANCE

        @JvmStatic
        fun getInstance(): MyAIManager = INSTANCE
    }
}

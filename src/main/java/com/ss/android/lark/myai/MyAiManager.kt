package com.ss.android.lark.myai

import com.ss.android.lark.myai.export.MyAIService

/** The My AI module's entry. */
class MyAiManager private constructor() {
    private val messageRepository = MyAIMessageRepository()

    fun getMyAIService(): MyAIService = MyAIService.getInstance()

    /** What the My AI chat page opens with. */
    fun messageRepository(): MyAIMessageRepository = messageRepository

    /** The same entry, under its older name. */
    object MyAIManager {
        @JvmStatic
        fun getInstance(): MyAiManager = INSTANCE
    }

    companion object {
        private val INSTANCE = MyAiManager()

        @JvmStatic
        fun getInstance(): MyAiManager = INSTANCE

        @JvmStatic
        fun instance(): MyAiManager = INSTANCE

        val instance: MyAiManager
            @JvmName("instanceProperty") get() = INSTANCE

        @JvmStatic
        fun getService(): MyAIService = MyAIService.getInstance()
    }
}

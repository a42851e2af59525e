package com.ss.android.lark.myai

import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.export.QuickActionService
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator

/** The My AI module's entry. */
class MyAiManager private constructor() {
    private val messageRepository = MyAIMessageRepository()

    /** The current user's My AI API, from that user's component. */
    fun getMyAIService(): com.ss.android.lark.myai.api.MyAIService {
        val app = LarkContext.getApplication()
        val session = DependencyLocator.get(app, PassportContext::class.java).currentSession()
        val user = DependencyLocator.get(app, PassportAccessor::class.java).getUserComponent(session)
        return DependencyLocator.get(user, com.ss.android.lark.myai.api.MyAIService::class.java)
    }

    /** What the My AI chat page opens with. */
    fun messageRepository(): MyAIMessageRepository = messageRepository

    private val quickActionService = QuickActionService()

    /** The quick actions pages ask the open My AI chat to run. */
    fun quickActionService(): QuickActionService = quickActionService

    /** What the module's chat parts take from the rest of the module. */
    val dependency = Dependency()

    inner class Dependency {
        /** The current user's My AI API. */
        val myAiService: com.ss.android.lark.myai.api.MyAIService
            get() = getMyAIService()
    }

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

package com.ss.android.lark.myai

import com.ss.android.lark.myai.export.MyAIService

/**
 * The My AI module as other modules see it: its settings, such as whether My AI is shown to the
 * user, read from the My AI service once it has started.
 */
object MyAiModule {
    @JvmStatic
    fun getApi(): Api = Api

    object Api {
        fun getSettings(): Settings = Settings
    }

    object Settings {
        /** Whether My AI is shown; false until the My AI service has started. */
        fun getVisibility(): Visibility {
            val service = try {
                MyAIService.getInstance()
            } catch (e: IllegalStateException) {
                null
            }
            return Visibility(runCatching { kotlinx.coroutines.runBlocking { service?.fetchVisibility() } }.getOrNull() ?: false)
        }
    }

    class Visibility(private val visible: Boolean) {
        fun getValue(): Boolean = visible
    }
}

package com.ss.android.lark.widget

import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log

/** What the widgets take from the app: the time, and the messages they show. */
object DependencyProvider {
    interface IWidgetDependency {
        /** The current time in ms, as the server keeps it. */
        val ntpTime: Long

        /** When the message was sent, in seconds; null when it is not known. */
        fun getMessageCreateTimeById(messageId: String?): Long?
    }

    private object DefaultDependency : IWidgetDependency {
        override val ntpTime: Long
            get() = System.currentTimeMillis()

        override fun getMessageCreateTimeById(messageId: String?): Long? {
            if (messageId.isNullOrEmpty()) return null
            return try {
                ChatService.messageService().getMessage(messageId)?.createTime
            } catch (e: IllegalStateException) {
                Log.w("DependencyProvider", "no message service: ${e.message}")
                null
            }
        }
    }

    @JvmStatic
    fun getDependency(): IWidgetDependency = DefaultDependency

    @JvmStatic
    fun get(): IWidgetDependency = DefaultDependency
}

package com.ss.android.lark.keyboard.plugin.tool.voice.processor

/** Who the voice plugin's AI requests are made for: the user and the locale they speak. */
class AudioProcessorBuilder {
    var userId: String = ""
        private set
    var locale: String = ""
        private set

    /** The user the requests are made for. */
    fun setProcessor(userId: String): AudioProcessorBuilder {
        this.userId = userId
        return this
    }

    fun setLocale(locale: String): AudioProcessorBuilder {
        this.locale = locale
        return this
    }
}

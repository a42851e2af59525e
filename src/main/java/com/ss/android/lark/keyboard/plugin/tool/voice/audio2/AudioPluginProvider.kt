/*
 * Function object whose every invocation returns whatever AudioPluginService.getInstance() yields,
 * so callers can take it as a plain supplier.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import com.ss.android.lark.keyboard.plugin.tool.voice.AudioPluginService

object AudioPluginProvider: () -> AudioPluginService {

    override fun invoke(): AudioPluginService {
        val audioPluginService = AudioPluginService.getInstance()
        return audioPluginService
    }
}

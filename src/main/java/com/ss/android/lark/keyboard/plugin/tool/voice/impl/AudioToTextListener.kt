package com.ss.android.lark.keyboard.plugin.tool.voice.impl

/** Told of recognised speech: from a push, or from a request's answer. */
interface AudioToTextListener {
    fun onResult(result: AudioToTextResult, fromPush: Boolean)
}

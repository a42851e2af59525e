/*
 * Keeps a list of speech-to-text listeners and has PushCenter deliver PUSH_AUDIO_TO_TEXT to one
 * shared handler from the first registration until the last listener leaves. Each push is decoded
 * and given to every listener with fromPush true. Both methods are synchronized, so the emptiness
 * check and the list change happen together.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.impl

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushAudioToTextResponse
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.PushCenter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the pushes of recognised speech to the listeners registered; listens to the server while
 * there are listeners.
 */
class Audio2TextPush {
    private val listeners = CopyOnWriteArrayList<AudioToTextListener>()

    private val pushListener = PushCenter.PushListener { data, _, _, _ ->
        val push = try {
            PushAudioToTextResponse.ADAPTER.decode(data)
        } catch (e: Exception) {
            Log.e("Audio2TextPush", "bad push: ${e.message}")
            return@PushListener
        }
        // A missing is_end counts as false, while is_available stays nullable.
        val result = AudioToTextResult(push.source_id, push.sequence_id, push.result, push.is_end == true,
            push.is_available, push.diff_index_slice)
        // The copy-on-write list is iterated as a snapshot, so a listener may unregister itself
        // inside onResult without breaking this loop.
        listeners.forEach { it.onResult(result, true) }
    }

    @Synchronized
    fun registerListener(listener: AudioToTextListener) {
        if (listeners.isEmpty()) PushCenter.getInstance().registerPush(Command.PUSH_AUDIO_TO_TEXT, pushListener)
        listeners.addIfAbsent(listener)
    }

    @Synchronized
    fun unregisterListener(listener: AudioToTextListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) PushCenter.getInstance().unregisterPush(Command.PUSH_AUDIO_TO_TEXT)
    }
}

package com.ss.android.lark.keyboard.plugin.tool.voice

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import com.ss.android.lark.log.Log
import java.lang.ref.WeakReference

/**
 * Lends the microphone to one voice keyboard at a time. A page occupies it before recording and
 * releases it when recording stops; while a phone or VoIP call holds the audio, no page gets it.
 */
class AudioPluginService private constructor() {
    private var holder: WeakReference<Activity>? = null

    /** Takes the microphone for the page; false when a call or another live page holds it. */
    @Synchronized
    fun occupy(activity: Activity): Boolean {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val mode = audioManager?.mode
        if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION) {
            Log.i(TAG, "occupy / audio is held by a call, mode: $mode")
            return false
        }
        val current = holder?.get()
        if (current != null && current !== activity && !current.isFinishing && !current.isDestroyed) {
            Log.i(TAG, "occupy / held by $current")
            return false
        }
        holder = WeakReference(activity)
        return true
    }

    @Synchronized
    fun release() {
        holder = null
    }

    companion object {
        private const val TAG = "AudioPluginService"
        private val INSTANCE by lazy { AudioPluginService() }

        @JvmStatic
        fun getInstance(): AudioPluginService = INSTANCE
    }
}

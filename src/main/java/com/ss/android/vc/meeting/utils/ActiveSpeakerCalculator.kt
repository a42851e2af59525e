package com.ss.android.vc.meeting.utils

import java.util.concurrent.CopyOnWriteArrayList

/** Tells who speaks loudest, among the participants whose volume the RTC engine reports. */
class ActiveSpeakerCalculator {
    fun interface SpeakCallback {
        fun onAsSpeakChanged(asRtcJoinId: String, asSpeak: Boolean)
    }

    private val callbacks = CopyOnWriteArrayList<SpeakCallback>()

    @Volatile
    var activeSpeaker: String? = null
        private set

    fun registerSpeakListener(callback: SpeakCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun unregisterSpeakListener(callback: SpeakCallback) {
        callbacks.remove(callback)
    }

    fun clearSpeakListener() {
        callbacks.clear()
    }

    /** Takes the loudest of the reported volumes (0 to 255) as the speaker; silence clears it. */
    fun onVolumes(volumes: Map<String, Int>) {
        val loudest = volumes.filter { it.value > SPEAK_THRESHOLD }.maxByOrNull { it.value }?.key
        if (loudest == activeSpeaker) return
        activeSpeaker?.let { old -> callbacks.forEach { it.onAsSpeakChanged(old, false) } }
        activeSpeaker = loudest
        loudest?.let { now -> callbacks.forEach { it.onAsSpeakChanged(now, true) } }
    }

    companion object {
        private const val SPEAK_THRESHOLD = 25
    }
}

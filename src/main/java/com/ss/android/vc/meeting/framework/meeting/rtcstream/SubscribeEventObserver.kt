package com.ss.android.vc.meeting.framework.meeting.rtcstream

/** Told of what changed the subscription: voice mode, the screen, the page. */
interface SubscribeEventObserver : StreamObserver {
    enum class Event {
        ON_VOICE_MODE_ON, ON_VOICE_MODE_OFF, ON_SCREEN_OFF, ON_SCREEN_ON, ON_ACTIVITY_RESUME, ON_ACTIVITY_STOP
    }

    fun onSubscribeEvent(unsub: Boolean, event: Event)
}

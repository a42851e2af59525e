package com.ss.android.vc.meeting.module.connection.connectstate

/** How the meeting reacts to a weak network: by its level. */
interface WeakNetworkStrategy {
    enum class WeakNetworkLevel {
        NORMAL, WEAK, VERY_WEAK
    }
}

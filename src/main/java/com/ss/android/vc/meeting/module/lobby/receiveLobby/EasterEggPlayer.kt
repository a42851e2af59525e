package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.dependency.DependencyProvider

interface EasterEggPlayer {
    /** What the lobby page asks of its host: the floating window's way in. */
    interface ViewDependency : DependencyProvider {
    }
}

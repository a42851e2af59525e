/*
 * When run, pushes the current camera switch state and target to the lobby view, if there is one.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

class CameraSwitchNotifier(private val group: SecretGroup) : Runnable {
    override fun run() {
        group.lobbyView?.setCameraSwitchState(
            group.isCameraSwitched(),
            false,
            group.cameraSwitchTarget()
        )
    }
}

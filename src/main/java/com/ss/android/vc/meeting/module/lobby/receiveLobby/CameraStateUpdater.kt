/*
 * When run, switches the camera if the camera is enabled and already switched; otherwise it only
 * pushes the current switch state to the lobby view.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

class CameraStateUpdater(private val group: SecretGroup) : Runnable {
    override fun run() {
        if (group.isCameraEnabled() && group.isCameraSwitched()) {
            group.switchCamera()
        } else {
            group.lobbyView?.setCameraSwitchState(
                group.isCameraSwitched(),
                false,
                group.cameraSwitchTarget()
            )
        }
    }
}

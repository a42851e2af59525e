/*
 * When the dialog is dismissed, clears the group's lobbyDialog reference so a dismissed dialog is
 * not reused.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.vc.meeting.basedialog.BaseDialog2

class LobbyDialogDismissListener(private val group: SecretGroup) : BaseDialog2.Listener {
    override fun onDialogDismissed() {
        group.lobbyDialog = null
    }
}

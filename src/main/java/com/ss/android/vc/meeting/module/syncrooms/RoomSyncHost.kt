package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.basedialog.BaseDialog2

/** Who opened the rooms panel: told when its dialog attaches and of the panel's outcome. */
interface RoomSyncHost {
    /** What the rooms panel of the preview tells its page. */
    interface SyncRoomsCallback : SyncRoomsListener {
        fun onDismissed() {
        }

        fun onUserConnected(user: ByteviewUser?) {
        }

        fun onDisconnected() {
        }

        fun onDialogDismissed() {
        }
    }

    fun attachDialog(dialog: BaseDialog2)
}

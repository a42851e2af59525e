package com.ss.android.vc.meeting.module.syncrooms

import android.view.View
import com.ss.android.vc.meeting.module.syncrooms.state.BaseSyncRoomsState

/** The rooms panel's view: its states shown one at a time. */
interface SyncRoomsViewHolder {
    fun getView(): View?

    fun setVisible(visible: Boolean)

    fun showState(state: BaseSyncRoomsState)
}

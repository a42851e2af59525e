package com.ss.android.vc.meeting.module.syncrooms.state

import android.view.View
import com.ss.android.vc.meeting.module.syncrooms.RoomViewDependency

/** The room found is in use (occupied) or free (available); the button connects either way. */
open class OccupiedOrAvailableState(stateView: View?, viewDependency: RoomViewDependency) : RoomFoundState(stateView, viewDependency)

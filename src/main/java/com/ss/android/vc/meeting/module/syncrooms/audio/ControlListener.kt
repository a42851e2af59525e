package com.ss.android.vc.meeting.module.syncrooms.audio

/** The listener of the rooms audio control: its presenter. */
typealias ControlListener = SyncRoomsPresenter

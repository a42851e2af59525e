package com.ss.android.vc.meeting.basedialog

/** A view that shows one of the meeting's dialogs. */
interface BaseDialogView

package com.ss.android.vc.meeting.basedialog

/** A page that hosts meeting dialogs. */
interface BaseDialogHost

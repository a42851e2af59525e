package com.ss.android.vc.meeting.module.meetingdialog.pstn.country

import android.app.Activity
import com.ss.android.vc.meeting.module.meetingdialog.pstn.PstnDialogParams

/** The country picker on tablets: the same list, as a panel over the page. */
class CountrySelectTabletDialog(activity: Activity, data: PstnDialogParams) : CountrySelectDialog(activity, data) {
    init {
        renderAsFullscreen = false
    }
}

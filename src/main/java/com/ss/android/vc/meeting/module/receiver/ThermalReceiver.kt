package com.ss.android.vc.meeting.module.receiver

interface ThermalReceiver {
    object ThermalInfoHelper {
    }
}

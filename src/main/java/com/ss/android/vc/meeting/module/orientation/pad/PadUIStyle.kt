package com.ss.android.vc.meeting.module.orientation.pad

interface PadUIStyle {
}

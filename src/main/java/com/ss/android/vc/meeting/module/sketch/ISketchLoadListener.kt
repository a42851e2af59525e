package com.ss.android.vc.meeting.module.sketch

interface ISketchLoadListener {
}

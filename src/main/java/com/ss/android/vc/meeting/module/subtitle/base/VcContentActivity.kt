package com.ss.android.vc.meeting.module.subtitle.base

interface VcContentActivity {
}

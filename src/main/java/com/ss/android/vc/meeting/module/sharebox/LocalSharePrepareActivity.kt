package com.ss.android.vc.meeting.module.sharebox

interface LocalSharePrepareActivity {
}

package com.ss.android.vc.meeting.module.tab3.detail

interface VcTab3DetailActivity {
}

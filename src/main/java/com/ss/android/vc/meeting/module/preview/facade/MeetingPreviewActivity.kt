package com.ss.android.vc.meeting.module.preview.facade

/** The meeting preview's activity (pad dialogs lay themselves in it). */
interface MeetingPreviewActivity

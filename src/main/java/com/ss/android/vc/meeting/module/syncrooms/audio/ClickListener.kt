package com.ss.android.vc.meeting.module.syncrooms.audio

/** The view control of the rooms audio (the key its view control is found by). */
interface ClickListener

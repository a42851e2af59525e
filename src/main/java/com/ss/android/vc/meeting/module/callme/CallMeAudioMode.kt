package com.ss.android.vc.meeting.module.callme

/** The audio modes of "call me" (the meeting rings the user's phone): an Int of these values. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class CallMeAudioMode

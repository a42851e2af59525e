package com.ss.android.vc.meeting.module.gridcontent

/** The grid's hidden extras. */
interface SecretGroup {
    interface EasterEggPlayer
}

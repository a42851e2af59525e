/*
 * Holds an empty Callback interface; neither type declares any member.
 */
package com.ss.android.vc.meeting.module.vote

interface VoteView {
    interface Callback {
    }
}

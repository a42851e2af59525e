/*
 * Holds an empty VoteListener interface; neither type declares any member.
 */
package com.ss.android.vc.meeting.module.vote

interface VoteController {
    interface VoteListener {
    }
}

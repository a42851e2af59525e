/*
 * Declares an empty interface holding one nested listener interface, which is also empty.
 */
package com.ss.android.vc.meeting.module.reaction.core

interface ReactionController {
    interface ReactionStateListener {
    }
}

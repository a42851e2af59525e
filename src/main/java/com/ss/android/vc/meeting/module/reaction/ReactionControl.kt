/*
 * Keeps the local user's reactions in a list that can be shared across threads, and turns down new
 * ones while the meeting is restricted. Entering and leaving pure mode only flip a flag.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

open class ReactionControl(meetingService: MeetingService, controlFacade: ReactionControlFacade) :
    MeetingControl<IControlListener, ReactionControlFacade>(meetingService, controlFacade), IReactionControl {
    /**
     * Volatile, so a restriction set on one thread is seen by sendReaction on another.
     */
    @Volatile
    private var restricted = false
    private var pureMode = false

    override fun isRestricted(): Boolean = restricted

    fun setRestricted(restricted: Boolean) {
        this.restricted = restricted
    }

    override fun onEnterPureMode() {
        pureMode = true
    }

    override fun onExitPureMode() {
        pureMode = false
    }

    /**
     * Copy-on-write, so getSentReactions can return this list itself and callers can read it while
     * reactions are added.
     */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The local user's reactions, in the order picked. */
    fun getSentReactions(): List<String> = sent

    /** The local user picked a reaction; a restricted meeting takes none. */
    fun sendReaction(reactionKey: String): Boolean {
        if (restricted) return false
        sent.add(reactionKey)
        return true
    }
}

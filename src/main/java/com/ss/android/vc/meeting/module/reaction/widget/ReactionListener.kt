package com.ss.android.vc.meeting.module.reaction.widget

/** Told which reaction the user picked. */
interface ReactionListener {
    fun onReactionClick(reactionKey: String)
}

package com.ss.android.vc.meeting.module.reaction.view

/** The reactions of the meeting page. */
class ReactionView {
    /** A view of the page that follows the reactions shown. */
    interface ReactionListener
}

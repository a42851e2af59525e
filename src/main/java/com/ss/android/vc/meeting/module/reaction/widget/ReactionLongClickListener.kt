package com.ss.android.vc.meeting.module.reaction.widget

/** Told of long presses on a reaction; the meeting's panel has none. */
interface ReactionLongClickListener

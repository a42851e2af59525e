package com.ss.android.vc.meeting.module.reaction

interface ReactionViewControl {
}

package com.ss.android.vc.module.inmeeting.controlpanel.base

/** The kinds of buttons of the meeting's control panel. */
enum class ControlType {
    Audio, Video, Share, Record, Participant, Chat, Notes, Subtitle, Transcribe, Vote, Security,
    BreakRoom, BreakRoomList, BreakRoomRejoin, CompanyInformation, More
}

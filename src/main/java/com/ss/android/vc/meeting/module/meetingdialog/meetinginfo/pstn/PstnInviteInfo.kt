package com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn

/** A dial-in number of the meeting: the country's name and the number. */
class PstnInviteInfo(@JvmField val name: String?, @JvmField val number: String?) {
    override fun toString(): String = "PstnInviteInfo(name=$name, number=$number)"
}

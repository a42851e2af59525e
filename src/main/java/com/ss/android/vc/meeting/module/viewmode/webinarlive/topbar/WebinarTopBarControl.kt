/*
 * Webinar top bar control contract with no members.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

interface WebinarTopBarControl {
}

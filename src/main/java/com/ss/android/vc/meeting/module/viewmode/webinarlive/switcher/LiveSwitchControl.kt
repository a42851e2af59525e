/*
 * Live switch control contract with no members.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.switcher

interface LiveSwitchControl {
}

/*
 * Top bar data provider contract that declares no members.
 */
package com.ss.android.vc.meeting.module.topbar

interface TopBarDataProvider {
}

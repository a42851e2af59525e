/*
 * The pure mode contract; it declares no members.
 */
package com.ss.android.vc.meeting.module.puremode

interface PureModeContract {
}

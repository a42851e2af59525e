/*
 * Extends MvpControl with one query: whether screen sharing is active.
 */
package com.ss.android.vc.meeting.module.hostsharescreen

import com.ss.android.vc.mvpBase.MvpControl

interface IHostShareScreenControl : MvpControl {
    fun isActive(): Boolean
}

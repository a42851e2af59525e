/*
 * Joins MvpControl with the full screen video query and exit calls.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.mvpBase.MvpControl

interface FullscreenVideoView : MvpControl, FullScreenVideoControl

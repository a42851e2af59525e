/*
 * Names the live stream control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.livestream.control

import com.ss.android.vc.mvpBase.MvpControl

interface ILiveStreamControl : MvpControl

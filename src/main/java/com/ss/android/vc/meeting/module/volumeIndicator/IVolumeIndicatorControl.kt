/*
 * Volume indicator control contract; it adds nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.volumeIndicator

import com.ss.android.vc.mvpBase.MvpControl

interface IVolumeIndicatorControl : MvpControl

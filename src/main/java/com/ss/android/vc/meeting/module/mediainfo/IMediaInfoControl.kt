/*
 * Names the media info control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.mediainfo

import com.ss.android.vc.mvpBase.MvpControl

interface IMediaInfoControl : MvpControl

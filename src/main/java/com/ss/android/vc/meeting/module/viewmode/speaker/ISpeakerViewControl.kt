/*
 * Speaker view control contract, with no members beyond MvpControl.
 */
package com.ss.android.vc.meeting.module.viewmode.speaker

import com.ss.android.vc.mvpBase.MvpControl

interface ISpeakerViewControl : MvpControl

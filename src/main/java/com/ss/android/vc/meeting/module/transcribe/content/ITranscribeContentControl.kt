/*
 * Transcript content control contract; it adds nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.transcribe.content

import com.ss.android.vc.mvpBase.MvpControl

interface ITranscribeContentControl : MvpControl

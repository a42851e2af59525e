/*
 * Transcription status control contract, with nothing beyond MvpControl.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import com.ss.android.vc.mvpBase.MvpControl

interface ITranscribeStatusControl : MvpControl

/*
 * An MvpControl marker for speak requests, declaring no members of its own.
 */
package com.ss.android.vc.meeting.module.speakrequest

import com.ss.android.vc.mvpBase.MvpControl

interface ISpeakRequestControl : MvpControl

package com.ss.android.vc.meeting.module.subtitle.history

import com.ss.android.vc.mvpBase.MvpControl

interface ISubtitleHistoryControl : MvpControl

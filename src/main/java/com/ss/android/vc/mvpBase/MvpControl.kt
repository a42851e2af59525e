package com.ss.android.vc.mvpBase

/** A control: the data and logic side of one meeting feature. */
interface MvpControl

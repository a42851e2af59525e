package com.ss.android.vc.mvpBase

/** What a control tells the presenter that listens to it; MvpControlListener is the usual kind. */
interface IControlListener

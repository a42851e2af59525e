package com.ss.android.vc.mvpBase

/** The ids and event logging that presenters and dialogs of one meeting share. */
interface MvpContext

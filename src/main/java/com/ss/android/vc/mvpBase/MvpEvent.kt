package com.ss.android.vc.mvpBase

/** An event passed from the root view control down to its view controls. */
interface MvpEvent

package com.ss.android.vc.mvpBase

/** A view side of the MVP triple. */
interface MvpView

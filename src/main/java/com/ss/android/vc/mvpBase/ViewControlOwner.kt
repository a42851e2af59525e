package com.ss.android.vc.mvpBase

/** A view control that registers itself as the owner of a view control type. */
interface ViewControlOwner

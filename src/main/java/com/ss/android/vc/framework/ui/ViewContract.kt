package com.ss.android.vc.framework.ui

/** A view contract of the meeting page. */
interface ViewContract

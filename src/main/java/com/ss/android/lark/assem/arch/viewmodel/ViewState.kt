package com.ss.android.lark.assem.arch.viewmodel

/** The view-side state (such as visibility) that view state subscribers receive. */
interface ViewState

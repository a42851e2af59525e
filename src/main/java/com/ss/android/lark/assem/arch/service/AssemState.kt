package com.ss.android.lark.assem.arch.service

/** The data that an observable service holds, read by its subscribers' selected properties. */
interface AssemState

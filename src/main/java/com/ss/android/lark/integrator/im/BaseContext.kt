package com.ss.android.lark.integrator.im

/** The context a meeting message cell is bound in. */
interface BaseContext

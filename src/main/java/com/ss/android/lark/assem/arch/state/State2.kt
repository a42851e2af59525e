package com.ss.android.lark.assem.arch.state

/** The state of a view component, as its subscribers receive it. */
interface State2

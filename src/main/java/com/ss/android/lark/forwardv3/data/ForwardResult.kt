package com.ss.android.lark.forwardv3.data

/** A forward that went through. */
class ForwardResult

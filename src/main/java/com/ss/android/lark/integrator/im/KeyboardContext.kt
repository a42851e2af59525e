package com.ss.android.lark.integrator.im

/** The keyboard context of meeting messages, registered with the message action interceptors; it intercepts no action. */
class KeyboardContext

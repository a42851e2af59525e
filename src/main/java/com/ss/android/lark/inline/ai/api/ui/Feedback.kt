package com.ss.android.lark.inline.ai.api.ui

/** Whether the feedback buttons show, and which one is on. */
class Feedback(val show: Boolean, val like: Boolean, val unlike: Boolean)

package com.ss.android.lark.inline.ai.api.ui

/** One parameter of a quick action filled in by the user. */
class ParamResultDetail(val key: String, val name: String, val placeHolder: String, val value: String, val text: String)

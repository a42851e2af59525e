package com.ss.android.lark.inline.ai.api.ui

/** What the user sent when a quick action with parameters was filled in. */
class TextResultContentList {
    var displayName: String? = null
    var displayContent: String? = null
    var paramDetails: MutableList<ParamResultDetail>? = null
}

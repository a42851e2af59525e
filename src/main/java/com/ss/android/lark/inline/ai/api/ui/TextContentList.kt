package com.ss.android.lark.inline.ai.api.ui

/** A quick action's text put into the input: its name and the parameters the user fills in. */
class TextContentList {
    var displayName: String? = null
    var paramDetails: MutableList<ParamDetail>? = null

    class ParamDetail(val key: String?, val name: String?, val placeHolder: String?, val userInput: String?)
}

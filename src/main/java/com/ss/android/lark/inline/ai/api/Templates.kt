package com.ss.android.lark.inline.ai.api

/** A parameter of a quick action that the user fills in: its name, hint and key. */
class Template(val templateName: String, val placeHolder: String?, val key: String?, val defaultUserInput: String? = null)

/** The parameters of a quick action, shown after the prefix in the input. */
class Templates(val templatePrefix: String, val templateList: List<Template>)

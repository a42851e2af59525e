package com.ss.android.lark.biz.im.api.extension.message

/** The message menu's entries under the name the extension API gives them. */
typealias MessageAction = com.ss.android.lark.biz.im.extension.message_action.MessageAction

package com.ss.android.lark.biz.im.api.message.extension

/** Data or behaviour that a chat window hands its message list, registered by its class. */
interface MessageExtension

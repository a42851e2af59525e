package com.ss.android.lark.chat.export.vo

/** A message's content view object, under the name the menu actions give it. */
typealias ContentVO<T> = ChatContentVo<T>

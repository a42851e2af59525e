package com.ss.android.lark.chat.model

import com.ss.android.lark.chat.vo.AbsMessageVO

/** A message's view object, under the name the message menu's interceptors take it by. */
typealias MessageVO = AbsMessageVO<*>

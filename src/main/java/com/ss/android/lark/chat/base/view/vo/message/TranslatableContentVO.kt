package com.ss.android.lark.chat.base.view.vo.message

import com.ss.android.lark.chat.export.vo.ChatContentVo

/** A content view object whose text can be translated or converted. */
abstract class TranslatableContentVO<T>(content: T) : ChatContentVo<T>(content)

package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view

import android.content.Context

/** What pin cards are made in. */
class PinViewContext(val context: Context)

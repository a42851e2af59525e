package com.ss.android.lark.integrator.im.chatsetting

/** The meeting module's item of the chat settings; it adds no row. */
class ChatSettingItem

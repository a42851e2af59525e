package com.ss.android.lark.chat.entity.chat

/** How a chat's avatar is drawn, as the server gives it. */
class AvatarMeta


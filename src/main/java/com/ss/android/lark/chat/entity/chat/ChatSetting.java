package com.ss.android.lark.chat.entity.chat;

import java.io.Serializable;

/** A chat's settings, as a settings change answers them (the feed's mute changes answer none). */
public class ChatSetting implements Serializable {
}

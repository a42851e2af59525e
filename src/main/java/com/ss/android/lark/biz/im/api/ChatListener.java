package com.ss.android.lark.biz.im.api;

/** Told by a chat window's services when a push changes how the chat is translated. */
public interface ChatListener {
    /** The push (a translation language or scope notice) that changed the chat's translation. */
    void onTranslateSettingPushed(Object notice);
}

package com.ss.android.lark.biz.im.api;

/** How a user may ask to join a chat. */
public class ChatSettingApplyWay {
}

package com.ss.android.lark.biz.im.extension.message_action;

/** Hides entries from the grouped menu (the menu asks every one of them, on any page). */
public interface HideActionInterceptor extends MessageActionInterceptor {
}

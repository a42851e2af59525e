package com.ss.android.lark.biz.im.extension.message_action;

/** The menu's side of an action's work: its entry shows the work under way until done. */
public interface MessageActionOperateCallback extends MessageActionCallback {
}

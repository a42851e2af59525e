package com.ss.android.lark.biz.im.extension.message_action;

/** Told by a menu action when its work starts and when it is done. */
public interface MessageActionCallback {
    void operateStart();

    void operateDone();
}

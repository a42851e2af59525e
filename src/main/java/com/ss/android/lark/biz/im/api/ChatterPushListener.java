package com.ss.android.lark.biz.im.api;

import com.ss.android.lark.chat.entity.chatter.Chatter;

/** Told when the server pushes a changed chatter. */
public interface ChatterPushListener {
    void onPushChatter(Chatter chatter);
}

package com.ss.android.lark.biz.im.api;

/** Data shared into the app, to be forwarded to chats. */
public class ShareDataForwardData {
}

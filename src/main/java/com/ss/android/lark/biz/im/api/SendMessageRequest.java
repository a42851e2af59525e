package com.ss.android.lark.biz.im.api;

/** A request to send a message. */
public class SendMessageRequest {
}

package com.ss.android.lark.biz.im.api;

/** A message to send, as plain data. */
public class SendMessageData {
}

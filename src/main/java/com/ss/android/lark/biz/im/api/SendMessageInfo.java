package com.ss.android.lark.biz.im.api;

/** A message to send, with where it goes. */
public class SendMessageInfo {
}

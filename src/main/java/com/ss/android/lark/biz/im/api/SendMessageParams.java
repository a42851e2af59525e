package com.ss.android.lark.biz.im.api;

/** A message to send, built by the caller. */
public class SendMessageParams {
}

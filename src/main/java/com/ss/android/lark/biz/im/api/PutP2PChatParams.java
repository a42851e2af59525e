package com.ss.android.lark.biz.im.api;

/** Options for creating a one-to-one chat. */
public class PutP2PChatParams {
}
